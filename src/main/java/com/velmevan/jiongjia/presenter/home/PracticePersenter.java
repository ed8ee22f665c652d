/*
 * Sends an open-party request for a given party id and turns the reply into one of three view
 * callbacks: code 0 delivers the returned OpeningParty, code 2 sends the user to login, and any
 * other code or a transport error reports failure with a message.
 */
package com.velmevan.jiongjia.presenter.home;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.home.PracticeContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.home.OpeningParty;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

public class PracticePersenter extends RxPresenter<PracticeContract.View> implements PracticeContract.Persenter<PracticeContract.View> {


    @Override
    public void postOpenParty(Long partyId) {
        ISubscriberOnNextListener<HttpResult<OpeningParty>> postOpenPartySubscriberOnNext = new ISubscriberOnNextListener<HttpResult<OpeningParty>>() {
            @Override
            public void onNext(HttpResult<OpeningParty> data) {
                if (data.getCode() == 0) {//成功返回
                    mView.postOpenPartySuccess(data.getData());
                } else if (data.getCode() == 2) {//跳转登录
                    mView.goLogin();
                } else {
                    mView.postOpenPartyFail(data.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                mView.postOpenPartyFail(message);
            }
        };
        // mView is cast straight to Context for both the HttpMethods instance and the
        // ProgressSubscriber, so the attached view must be a Context subclass or this throws
        // ClassCastException.
        HttpMethods.getInstance((Context)mView)
                .postOpeningParty(new ProgressSubscriber(postOpenPartySubscriberOnNext, (Context) mView,true),partyId);
    }
}
