/*
 * MVP pair for logging in with a login name and validation code; the View receives a Login bean on
 * success or an error string on failure.
 */
package com.velmevan.jiongjia.contract.login;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.login.Login;

/**
 * @Description: 登录
 */
public interface LoginContract {

    interface View extends BaseContract.BaseView {

        void postLoginByCodeSuccess(Login login);

        void postLoginByCodeFail(String err);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 登录
         *
         * @param loginName
         * @param validateCode
         */
        void postLoginByCode(String loginName, String validateCode);
    }
}
