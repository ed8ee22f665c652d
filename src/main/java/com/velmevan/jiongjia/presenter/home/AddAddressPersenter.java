/*
 * Sends new or edited addresses through HttpMethods and reports the result to the AddAddress view.
 * Both methods follow the same path. Each builds a listener that maps code 0 to a success callback
 * with no data, code 2 to goLogin, and anything else to the matching fail callback with the server
 * message. It then passes that listener in a ProgressSubscriber along with the address fields. The
 * view doubles as the Context, so it must be a Context subclass.
 */
package com.velmevan.jiongjia.presenter.home;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.home.AddAddressContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

public class AddAddressPersenter extends RxPresenter<AddAddressContract.View> implements AddAddressContract.Persenter<AddAddressContract.View> {

    @Override
    public void postAddAddress(String receiverName, String phone, String province, String city, String region, String receiverAddress, int isdefault, String zipCode, String alias) {
        // The response is a raw HttpResult because only the code and message are read; no payload
        // reaches the view on success.
        ISubscriberOnNextListener<HttpResult> subscriberOnNextListener = new ISubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult response) {
                if (response.getCode() == 0) {
                    mView.postAddAddressSuccess();
                } else if (response.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postAddAddressFail(response.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                mView.postAddAddressFail(e);
            }
        };
        // The arguments are forwarded in the order they were received, and isdefault is passed as
        // the given int without any range check.
        HttpMethods.getInstance((Context) mView).postAddAddress(new ProgressSubscriber<HttpResult>(subscriberOnNextListener, (Context) mView, true), receiverName, phone, province, city, region, receiverAddress, isdefault, zipCode, alias);
    }

    @Override
    public void postUpdateAddress(String receiverName, String phone, String province, String city, String region, String receiverAddress, int isdefault, String zipCode, String alias, Long id) {
        ISubscriberOnNextListener<HttpResult> subscriberOnNextListener = new ISubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult response) {
                if (response.getCode() == 0) {
                    mView.postUpdateAddressSuccess();
                } else if (response.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postUpdateAddressFail(response.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                mView.postUpdateAddressFail(e);
            }
        };
        // This has the same argument order as postAddAddress plus the trailing id, so changing the
        // order here would send values to the wrong parameters of the HttpMethods call.
        HttpMethods.getInstance((Context) mView).postUpdateAddress(new ProgressSubscriber<HttpResult>(subscriberOnNextListener, (Context) mView, true), receiverName, phone, province, city, region, receiverAddress, isdefault, zipCode, alias, id);
    }
}
