/*
 * Looks up addresses around a location and returns the list to the view; the location is given as
 * latitude and longitude strings plus province, city, district and street. The anonymous listener
 * is passed inside a ProgressSubscriber to the HttpMethods singleton. It forwards the list on code
 * 0, calls goLogin on code 2, and otherwise passes the message to postSelectAroundFail.
 */
package com.velmevan.jiongjia.presenter.search;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.mine.SelectAddressContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.mine.SelectAddress;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

import java.util.List;

public class SelectAddressPersenter extends RxPresenter<SelectAddressContract.View> implements SelectAddressContract.Presenter<SelectAddressContract.View> {
    @Override
    public void postSelectAround(String latitude, String longitude, String province, String city, String district, String street) {
        ISubscriberOnNextListener subscriberOnNextListener = new ISubscriberOnNextListener<HttpResult<List<SelectAddress>>>() {
            @Override
            public void onNext(HttpResult<List<SelectAddress>> result) {
                if (result.getCode() == 0) {
                    mView.postSelectAroundSuccess(result.getData());
                } else if (result.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postSelectAroundFail(result.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                mView.postSelectAroundFail(message);
            }
        };
        // The view must be a Context, since it is cast directly both to get the HttpMethods
        // instance and to build the subscriber.
        HttpMethods.getInstance((Context) mView).postSelectAround(new ProgressSubscriber<HttpResult<List<SelectAddress>>>(subscriberOnNextListener, (Context) mView, true), latitude, longitude, province, city, district, street);
    }
}
