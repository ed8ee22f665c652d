/*
 * Fetches NewTry data for one shop id and forwards it to the view. Code 0 delivers the data, code
 * 2 calls goLogin, and other codes or transport errors call postNewTryFail with a message.
 */
package com.velmevan.jiongjia.presenter.home;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.home.NewTryContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.home.NewTry;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

public class NewTryPersenter extends RxPresenter<NewTryContract.View> implements NewTryContract.Persenter<NewTryContract.View> {

    @Override
    public void postNewTry(Long shopId) {
        ISubscriberOnNextListener<HttpResult<NewTry>> subscriberOnNextListener = new ISubscriberOnNextListener<HttpResult<NewTry>>() {
            @Override
            public void onNext(HttpResult<NewTry> response) {
                // Whatever getData returns, null included, is passed on to the view without a
                // check.
                if (response.getCode() == 0) {
                    mView.postNewTrySuccess(response.getData());
                } else if (response.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postNewTryFail(response.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                mView.postNewTryFail(e);
            }
        };
        // shopId is forwarded unchanged as a boxed Long, and the view must be a Context subclass
        // for both casts.
        HttpMethods.getInstance((Context) mView).postNewTry(new ProgressSubscriber<HttpResult<NewTry>>(subscriberOnNextListener, (Context) mView, true), shopId);
    }
}
