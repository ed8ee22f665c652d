/*
 * Fetches a QuerySysMember result with no arguments and passes it to the view. Code 0 delivers the
 * data, code 2 calls goLogin, and other codes or transport errors call postQuerySysMemberFail.
 */
package com.velmevan.jiongjia.presenter.home;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.home.MemberCodeContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.home.QuerySysMember;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

public class MemberCodePersenter extends RxPresenter<MemberCodeContract.View> implements MemberCodeContract.Persenter<MemberCodeContract.View> {

    @Override
    public void postQuerySysMember() {
        // The anonymous listener reads the mView field when a response arrives, not when it is
        // built, so it reports to whatever view is attached at that moment.
        ISubscriberOnNextListener<HttpResult<QuerySysMember>> subscriberOnNextListener = new ISubscriberOnNextListener<HttpResult<QuerySysMember>>() {
            @Override
            public void onNext(HttpResult<QuerySysMember> response) {
                if (response.getCode() == 0) {
                    mView.postQuerySysMemberSuccess(response.getData());
                } else if (response.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postQuerySysMemberFail(response.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                mView.postQuerySysMemberFail(e);
            }
        };
        // The request takes only the subscriber, and the view must be a Context subclass for both
        // casts.
        HttpMethods.getInstance((Context) mView).postQuerySysMember(new ProgressSubscriber<HttpResult<QuerySysMember>>(subscriberOnNextListener, (Context) mView, true));
    }
}
