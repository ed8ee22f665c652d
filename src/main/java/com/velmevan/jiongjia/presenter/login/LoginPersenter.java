/*
 * Logs in with a mobile number and SMS captcha, passing the server's Login to the view on code 0
 * and a failure message otherwise.
 */
package com.velmevan.jiongjia.presenter.login;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.login.LoginContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.login.Login;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

public class LoginPersenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter<LoginContract.View> {

    /**
     * The view must be a Context, since it is cast to one to build the request.
     */
    @Override
    public void postLoginByCode(String mobile, String captcha) {
        //订阅者和回调方法
        ISubscriberOnNextListener<HttpResult<Login>> postLoginByCodeSubscriberOnNext = new ISubscriberOnNextListener<HttpResult<Login>>() {
            @Override
            public void onNext(HttpResult<Login> data) {
                // Any non-zero code, 2 included, goes to postLoginByCodeFail with the server
                // message; onError reuses the same callback, so the view cannot tell a rejected
                // captcha from a network error by callback alone.
                if (data.getCode() == 0) {//成功返回
                    mView.postLoginByCodeSuccess(data.getData());
                } else {
                    mView.postLoginByCodeFail(data.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                mView.postLoginByCodeFail(message);
            }
        };
        //并将这些参数穿件到HttpMethods全局调用方法里面
        HttpMethods.getInstance((Context)mView)
                .postLoginByCode(new ProgressSubscriber(postLoginByCodeSubscriberOnNext, (Context) mView,true),mobile,captcha);
    }
}
