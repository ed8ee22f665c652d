/*
 * Posts a cart change for one good in one shop and reports it to the view. Code 0 passes the
 * returned AddShopCart data, code 2 calls goLogin, and other codes or transport errors call
 * postAddShopCartFail.
 */
package com.velmevan.jiongjia.presenter.home;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.home.AddShopCartContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.shopcart.AddShopCart;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

public class AddShopCartPersenter extends RxPresenter<AddShopCartContract.View> implements AddShopCartContract.Presenter<AddShopCartContract.View> {

    @Override
    public void postAddShopCart(Long shopId, String type, Long goodId, String number) {
        // The type is reduced to a code before sending: exactly "ADD" (case-sensitive) becomes
        // "1", and any other value, such as "add" or "SUB", becomes "2". A null type throws
        // NullPointerException here, before any request is made.
        String typeCode = type.equals("ADD")?"1":"2";
        ISubscriberOnNextListener<HttpResult<AddShopCart>> subscriberOnNextListener = new ISubscriberOnNextListener<HttpResult<AddShopCart>>() {
            @Override
            public void onNext(HttpResult<AddShopCart> response) {
                if (response.getCode() == 0) {
                    mView.postAddShopCartSuccess(response.getData());
                }else if(response.getCode()==2) {
                    mView.goLogin();
                } else {
                    mView.postAddShopCartFail(response.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                mView.postAddShopCartFail(e);
            }
        };
        // number is sent as the caller's string, unparsed, next to the converted typeCode.
        HttpMethods.getInstance((Context) mView).postAddShopCart(new ProgressSubscriber<HttpResult<AddShopCart>>(subscriberOnNextListener, (Context) mView, true), shopId, typeCode, goodId, number);
    }

}
