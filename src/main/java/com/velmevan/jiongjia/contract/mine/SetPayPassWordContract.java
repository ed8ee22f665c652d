/*
 * MVP pair for setting a payment password from a password and its confirmation; success carries no
 * data and failure an error string.
 */
package com.velmevan.jiongjia.contract.mine;

import com.velmevan.jiongjia.base.BaseContract;

/**
 * @Description: 设置支付密码
 */
public interface SetPayPassWordContract {

    interface View extends BaseContract.BaseView {

        void postSetPayPassWordSuccess();

        void postSetPayPassWordFail(String err);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 设置支付密码
         * @param pwd
         * @param confirmPwd
         */
        void postSetPayPassWord(String pwd, String confirmPwd);
    }
}
