/*
 * Binds a mobile number to the account behind openId using an SMS captcha, and reports the outcome
 * to the view through a success and a failure callback.
 */
package com.velmevan.jiongjia.presenter.login;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.login.BindPhoneContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.login.Login;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

public class BindPhonePersenter extends RxPresenter<BindPhoneContract.View> implements BindPhoneContract.Presenter<BindPhoneContract.View> {

    @Override
    public void postBindMobile(String mobile, String captcha, String openId) {
        //订阅者和回调方法
        ISubscriberOnNextListener<HttpResult<Login>> postBindMobileSubscriberOnNext = new ISubscriberOnNextListener<HttpResult<Login>>() {
            @Override
            public void onNext(HttpResult<Login> data) {
                // Only code 0 yields the Login; there is no code-2 branch here, so a code of 2 is
                // reported as a bind failure with the server's message, like any other non-zero
                // code or a transport error passed to onError.
                if (data.getCode() == 0) {//成功返回
                    mView.postBindMobileSuccess(data.getData());
                } else {
                    mView.postBindMobileFail(data.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                mView.postBindMobileFail(message);
            }
        };
        //并将这些参数穿件到HttpMethods全局调用方法里面
        HttpMethods.getInstance((Context)mView)
                .postBindMobile(new ProgressSubscriber(postBindMobileSubscriberOnNext, (Context) mView,true),mobile,captcha,openId);
    }
}
