/*
 * Handles the delivery-address calls: submitting an address, listing addresses and deleting one by
 * id. Each method pairs a new listener with a ProgressSubscriber that uses the view as the
 * Context, then passes it to the matching HttpMethods request. All three listeners share one rule:
 * code 0 succeeds, code 2 calls goLogin instead of the failure callback, and other codes or errors
 * report a message.
 */
package com.velmevan.jiongjia.presenter.mine;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.mine.MyAddressContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.mine.ChoiceAddress;
import com.velmevan.library.bean.mine.MyAddress;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

import java.util.List;

public class MyAddressPersenter extends RxPresenter<MyAddressContract.View> implements MyAddressContract.Presenter<MyAddressContract.View> {
    /*
    收货地址
     */
    @Override
    public void postChoiceAddress(String getUserName,String getUserMobile,String getUserAddress,String getRegionAll,String getRegionId) {
        // On code 0 the returned ChoiceAddress goes back to the view. Any code other than 0 or 2
        // reports the server's message through postChoiceAddressFail.
        ISubscriberOnNextListener requestListener = new ISubscriberOnNextListener<HttpResult<ChoiceAddress>>() {
            @Override
            public void onNext(HttpResult<ChoiceAddress> httpResult) {
                if (httpResult.getCode() == 0) {
                    mView.postChoiceAddressSuccess(httpResult.getData());
                } else if (httpResult.getCode() == 2) {
                    mView.goLogin();
                }else {
                    mView.postChoiceAddressFail(httpResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                mView.postChoiceAddressFail(error);
            }
        };
        // The five strings are passed by position in the order received, so reordering them here
        // would put values in the wrong slots. Their get-prefixed names are only parameter names.
        HttpMethods.getInstance((Context) mView).postChoiceAddress(new ProgressSubscriber<HttpResult<ChoiceAddress>>(requestListener, (Context) mView, true),getUserName,getUserMobile,getUserAddress,getRegionAll,getRegionId);
    }
    /*
    收货地址列表
     */
    @Override
    public void postAddressList(Long id) {
        // The listing is keyed by a Long id and returns a List of MyAddress, which reaches the
        // view as received.
        ISubscriberOnNextListener requestListener = new ISubscriberOnNextListener<HttpResult<List<MyAddress>>>() {
            @Override
            public void onNext(HttpResult<List<MyAddress>> httpResult) {
                if (httpResult.getCode() == 0) {
                    mView.postAddressListSuccess(httpResult.getData());
                } else if (httpResult.getCode() == 2) {
                    mView.goLogin();
                }else {
                    mView.postAddressListFail(httpResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                mView.postAddressListFail(error);
            }
        };
        // The id is forwarded unchanged after the subscriber; a null id is not caught here.
        HttpMethods.getInstance((Context) mView).postAddressList(new ProgressSubscriber<HttpResult<List<MyAddress>>>(requestListener, (Context) mView, true),id);
    }
    /*
    删除地址
     */
    @Override
    public void postDeleteAddress(Long id) {
        // Deleting reports only success or failure; any data in the reply is ignored.
        ISubscriberOnNextListener requestListener = new ISubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                if (httpResult.getCode() == 0) {
                    mView.postDeleteAddressSuccess();
                } else if (httpResult.getCode() == 2) {
                    mView.goLogin();
                }else {
                    mView.postDeleteAddressFail(httpResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                mView.postDeleteAddressFail(error);
            }
        };
        // Like the other two methods, this one casts mView to Context, so the view must be a
        // Context.
        HttpMethods.getInstance((Context) mView).postDeleteAddress(new ProgressSubscriber<HttpResult>(requestListener, (Context) mView, true),id);
    }
}
