/*
 * Runs a paged keyword search for goods in one shop and gives the resulting list, or a failure
 * message, to the view. The request goes through the HttpMethods singleton with an anonymous
 * listener wrapped in a ProgressSubscriber, and the listener decides the outcome from the reply
 * code: 0 succeeds, 2 calls goLogin, anything else fails.
 */
package com.velmevan.jiongjia.presenter.search;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.searchz.SearchListContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.home.GoodPageListBean;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

public class SearchListActivPersenter extends RxPresenter<SearchListContract.View> implements SearchListContract.Persenter<SearchListContract.View> {


    @Override
    public void postSearchList(int page, int pageSize, Long shopId, String keyword) {
        ISubscriberOnNextListener subscriberOnNextListener = new ISubscriberOnNextListener<HttpResult<java.util.List<GoodPageListBean>>>() {
            @Override
            public void onNext(HttpResult<java.util.List<GoodPageListBean>> result) {
                if (result.getCode() == 0) {
                    mView.postSearchListSuccess(result.getData());
                } else if (result.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postSearchListFail(result.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                mView.postSearchListFail(message);
            }
        };
        // The view is cast straight to Context, which is what sets this presenter apart from
        // SearchListPersenter; it suits a view that is itself a Context, not a Fragment.
        HttpMethods.getInstance(((Context) mView)).postSearchList(new ProgressSubscriber<HttpResult<java.util.List<GoodPageListBean>>>(subscriberOnNextListener, ((Context) mView), true), page, pageSize, shopId, keyword);
    }
}
