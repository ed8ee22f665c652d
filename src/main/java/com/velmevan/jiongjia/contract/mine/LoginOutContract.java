/*
 * MVP pair for logging out: no arguments are sent, and success carries no data while failure
 * carries an error string.
 */
package com.velmevan.jiongjia.contract.mine;

import com.velmevan.jiongjia.base.BaseContract;

/**
 * 退出登录
 */
public interface LoginOutContract {

    interface View extends BaseContract.BaseView {

        void postLoginOutSuccess();

        void postLoginOutFail(String err);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 退出登录
         */
        void postLoginOut();
    }
}
