/*
 * MVP pair for the personal center: a no-argument request yields a UserCenter bean on the View or
 * an error string on failure.
 */
package com.velmevan.jiongjia.contract.mine;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.mine.UserCenter;

/**
 * @Description: 个人中心
 */
public interface MineContract {

    interface View extends BaseContract.BaseView {

        void postUserCenterSuccess(UserCenter userCenter);

        void postUserCenterFail(String err);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 个人中心
         */
        void postUserCenter();

    }
}
