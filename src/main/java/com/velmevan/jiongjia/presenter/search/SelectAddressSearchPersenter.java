/*
 * Searches addresses by keyword within a city and gives the matching list to the view. One request
 * goes through the HttpMethods singleton with an anonymous listener inside a ProgressSubscriber.
 * Reply code 0 sends the data to postSelectAddressSuccess and code 2 calls goLogin; any other code
 * or request error reaches postSelectAddressFail.
 */
package com.velmevan.jiongjia.presenter.search;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.mine.SelectAddressSearchContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.mine.SelectAddress;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

import java.util.List;

public class SelectAddressSearchPersenter extends RxPresenter<SelectAddressSearchContract.View> implements SelectAddressSearchContract.Presenter<SelectAddressSearchContract.View> {
    @Override
    public void postSelectAddress( String keyword,String city) {
        ISubscriberOnNextListener subscriberOnNextListener = new ISubscriberOnNextListener<HttpResult<List<SelectAddress>>>() {
            @Override
            public void onNext(HttpResult<List<SelectAddress>> result) {
                if (result.getCode() == 0) {
                    // result.getData() is passed on unchecked, so on success the view must handle
                    // a null or empty list.
                    mView.postSelectAddressSuccess(result.getData());
                } else if (result.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postSelectAddressFail(result.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                mView.postSelectAddressFail(message);
            }
        };
        // The view is cast directly to Context, so it must itself be a Context for both the
        // singleton lookup and the subscriber.
        HttpMethods.getInstance((Context) mView).postSelectAddress(new ProgressSubscriber<HttpResult<List<SelectAddress>>>(subscriberOnNextListener, (Context) mView, true),keyword,city);
    }
}
