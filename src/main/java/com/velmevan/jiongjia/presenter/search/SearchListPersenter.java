/*
 * Runs the same paged goods search in one shop as SearchListActivPersenter, but for a view that is
 * a support Fragment. One anonymous listener, wrapped in a ProgressSubscriber and passed to the
 * HttpMethods singleton, maps reply code 0 to postSearchListSuccess and code 2 to goLogin, and
 * sends other codes and request errors to postSearchListFail.
 */
package com.velmevan.jiongjia.presenter.search;

import android.support.v4.app.Fragment;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.searchz.SearchListContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.home.GoodPageListBean;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

public class SearchListPersenter extends RxPresenter<SearchListContract.View> implements SearchListContract.Persenter<SearchListContract.View> {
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
        // The Context comes from the Fragment's getContext(), which is null while the fragment is
        // detached, so the search should only be started while it is attached.
        HttpMethods.getInstance(((Fragment) mView).getContext()).postSearchList(new ProgressSubscriber<HttpResult<java.util.List<GoodPageListBean>>>(subscriberOnNextListener, ((Fragment) mView).getContext(), true), page, pageSize, shopId, keyword);
    }
}
