/*
 * Asks the server to send an SMS to a mobile number, with type forwarded unchanged, and reports
 * the outcome to the view.
 */
package com.velmevan.jiongjia.presenter.login;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.login.SendSMSContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

public class SendSMSPersenter extends RxPresenter<SendSMSContract.View> implements SendSMSContract.Presenter<SendSMSContract.View> {

    @Override
    public void postSendSMS(String mobile,String type) {
        //订阅者和回调方法
        ISubscriberOnNextListener<HttpResult> postSendSMSSubscriberOnNext = new ISubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult data) {
                // The reply is a raw HttpResult with no data type, so success hands the view the
                // server's message text rather than a payload; failure reads the same message
                // field, and onError passes the transport error text.
                if (data.getCode() == 0) {//成功返回

                    mView.postSendSMSSuccess(data.getMessage());
                } else {
                    mView.postSendSMSFail(data.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                mView.postSendSMSFail(message);
            }
        };
        //并将这些参数穿件到HttpMethods全局调用方法里面
        HttpMethods.getInstance((Context)mView)
                .postSendSMS(new ProgressSubscriber(postSendSMSSubscriberOnNext, (Context) mView,true),mobile,type);
    }
}
