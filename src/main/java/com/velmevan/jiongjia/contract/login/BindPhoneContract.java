/*
 * MVP pair for binding a mobile number and code to an openId; success hands the View a Login bean,
 * the same type LoginContract returns, and failure an error string.
 */
package com.velmevan.jiongjia.contract.login;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.login.Login;

/**
 * @Description: 绑定手机号
 */
public interface BindPhoneContract {

    interface View extends BaseContract.BaseView {

        void postBindMobileSuccess(Login login);

        void postBindMobileFail(String err);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 绑定手机号
         *
         * @param openId
         * @param mobile
         * @param code
         */
        void postBindMobile(String openId, String mobile, String code);

    }
}
