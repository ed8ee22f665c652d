/*
 * MVP pair for sending a message to a mobile number; type is passed as a string, and success
 * returns the raw result string rather than a bean.
 */
package com.velmevan.jiongjia.contract.login;

import com.velmevan.jiongjia.base.BaseContract;

/**
 * @Description: 发送短息
 */
public interface SendSMSContract {

    interface View extends BaseContract.BaseView {

        void postSendSMSSuccess(String result);

        void postSendSMSFail(String err);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 发送短息
         *
         * @param mobile
         * @param type
         */
        void postSendSMS(String mobile, String type);
    }
}
