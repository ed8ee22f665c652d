/*
 * Fetches a Meber result through postUserNo with no arguments and forwards it to the view. Code 0
 * delivers the data, code 2 calls goLogin, and other codes or transport errors call
 * postUserNoFail.
 */
package com.velmevan.jiongjia.presenter.home;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.home.MembershipCodeContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.home.Meber;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

public class MembershipCodePersenter extends RxPresenter<MembershipCodeContract.View> implements MembershipCodeContract.Persenter<MembershipCodeContract.View> {

    @Override
    public void postUserNo() {
        ISubscriberOnNextListener<HttpResult<Meber>> subscriberOnNextListener = new ISubscriberOnNextListener<HttpResult<Meber>>() {
            @Override
            public void onNext(HttpResult<Meber> response) {
                // The branches are exclusive: a reply with code 2 calls only goLogin and never the
                // fail callback.
                if (response.getCode() == 0) {
                    mView.postUserNoSuccess(response.getData());
                } else if (response.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postUserNoFail(response.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                mView.postUserNoFail(e);
            }
        };
        // The view is cast to Context for HttpMethods and the ProgressSubscriber, so it must be a
        // Context subclass.
        HttpMethods.getInstance((Context) mView).postUserNo(new ProgressSubscriber<HttpResult<Meber>>(subscriberOnNextListener, (Context) mView, true));
    }

}
