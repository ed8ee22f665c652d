/*
 * Presenter for creating and paying orders. It covers a recharge request, order creation, and
 * three ways to pay a bill: WeChat, Alipay and account balance. Every method builds a listener
 * that maps code 0 to a success callback with the payload, code 2 to goLogin, and any other code
 * or an error string to a method-specific fail callback. It then wraps that listener in a
 * ProgressSubscriber and calls the HttpMethods singleton with the cast view as Context. Only
 * postCreateOrder reshapes its input before sending. The other methods pass their arguments
 * straight through.
 */
package com.velmevan.jiongjia.presenter.order;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.order.CreateOrderContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.PayOrder;
import com.velmevan.library.bean.order.AliPay;
import com.velmevan.library.bean.order.CreateOrder;
import com.velmevan.library.bean.order.Recharge;
import com.velmevan.library.bean.order.WeChat;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

import net.sf.json.JSONArray;

public class CreateOrderPersenter extends RxPresenter<CreateOrderContract.View> implements CreateOrderContract.Presenter<CreateOrderContract.View> {

    @Override
    public void postRecharge(String userPhone, String channel, String goodsName, Long origPrice, String rechargePhone, Long sellPrice, String receiveAddress, String receiveName, String receivePhone) {
        // On code 0 the Recharge payload goes to the view. All nine arguments are forwarded in
        // their given order.
        ISubscriberOnNextListener onNextListener = new ISubscriberOnNextListener<HttpResult<Recharge>>() {

            @Override
            public void onNext(HttpResult<Recharge> result) {
                if (result.getCode() == 0) {
                    mView.postRechargeSuccess(result.getData());
                } else if (result.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postRechargeFail(result.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                mView.postRechargeFail(e);
            }
        };
        ProgressSubscriber<HttpResult<Recharge>> httpSubscriber = new ProgressSubscriber<HttpResult<Recharge>>(onNextListener, (Context) mView, true);
        HttpMethods.getInstance((Context) mView).postRecharge(httpSubscriber, userPhone, channel, goodsName, origPrice, rechargePhone, sellPrice, receiveAddress, receiveName, receivePhone);
    }

    @Override
    public void postCreateOrder(String shopId, String receiveAddress, String remark, Long receiveName, String receivePhone, Long receiveMobile, String shipName, String shipPhone, String shipAddress, JSONArray goods, String invoice, String source) {
        ISubscriberOnNextListener onNextListener = new ISubscriberOnNextListener<HttpResult<CreateOrder>>() {

            @Override
            public void onNext(HttpResult<CreateOrder> result) {
                if (result.getCode() == 0) {
                    mView.postCreateOrderSuccess(result.getData());
                } else if (result.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postCreateOrderFail(result.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                mView.postCreateOrderFail(e);
            }
        };
        // shopId may hold two ids joined by a comma. The first part becomes the main shop id, and
        // the second, if present, goes in the last argument. For example, "12,34" gives "12" and
        // "34", while "12" gives "12" and an empty second id. Java's split drops trailing empty
        // parts, so "12," also yields length 1, and anything after a second comma is ignored. A
        // null shopId throws here, before any request is made.
        String[] temp = shopId.split(",");
        String shopId1 = "";
        if (temp.length > 1) {
            shopId1 = temp[1];
        }
        ProgressSubscriber<HttpResult<CreateOrder>> httpSubscriber = new ProgressSubscriber<HttpResult<CreateOrder>>(onNextListener, (Context) mView, true);
        // temp[0] always exists, because split returns at least one element, and the extra shop id
        // is appended after source, not placed next to the main id.
        HttpMethods.getInstance((Context) mView).postCreateOrder(httpSubscriber, temp[0], receiveAddress, remark, receiveName, receivePhone, receiveMobile, shipName, shipPhone, shipAddress, goods, invoice, source, shopId1);
    }

    @Override
    public void postPayOrderWX(String billId, String token) {
        // On code 0 the view receives a PayOrder typed to WeChat, which it uses to continue the
        // WeChat payment.
        ISubscriberOnNextListener onNextListener = new ISubscriberOnNextListener<HttpResult<PayOrder<WeChat>>>() {

            @Override
            public void onNext(HttpResult<PayOrder<WeChat>> result) {
                if (result.getCode() == 0) {
                    mView.postPayOrderWXSuccess(result.getData());
                } else if (result.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postPayOrderWXFail(result.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                mView.postPayOrderWXFail(e);
            }
        };
        ProgressSubscriber<HttpResult<PayOrder<WeChat>>> httpSubscriber = new ProgressSubscriber<HttpResult<PayOrder<WeChat>>>(onNextListener, (Context) mView, true);
        HttpMethods.getInstance((Context) mView).postPayOrderWX(httpSubscriber, billId, token);
    }

    @Override
    public void postPayOrderAlipay(String billId, String token) {
        // Same flow as the WeChat payment, but the payload is typed as PayOrder<AliPay> and goes
        // to the Alipay callbacks.
        ISubscriberOnNextListener onNextListener = new ISubscriberOnNextListener<HttpResult<PayOrder<AliPay>>>() {

            @Override
            public void onNext(HttpResult<PayOrder<AliPay>> result) {
                if (result.getCode() == 0) {
                    mView.postPayOrderAlipaySuccess(result.getData());
                } else if (result.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postPayOrderAlipayFail(result.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                mView.postPayOrderAlipayFail(e);
            }
        };
        ProgressSubscriber<HttpResult<PayOrder<AliPay>>> httpSubscriber = new ProgressSubscriber<HttpResult<PayOrder<AliPay>>>(onNextListener, (Context) mView, true);
        HttpMethods.getInstance((Context) mView).postPayOrderAlipay(httpSubscriber, billId, token);
    }

    @Override
    public void postPayOrderBalance(String id, String payPassword) {
        // Balance payment sends the bill id with the pay password. Its PayOrder payload is
        // untyped, unlike the WeChat and Alipay variants.
        ISubscriberOnNextListener onNextListener = new ISubscriberOnNextListener<HttpResult<PayOrder>>() {

            @Override
            public void onNext(HttpResult<PayOrder> result) {
                if (result.getCode() == 0) {
                    mView.postPayOrderBalanceSuccess(result.getData());
                } else if (result.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postPayOrderBalanceFail(result.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                mView.postPayOrderBalanceFail(e);
            }
        };
        ProgressSubscriber<HttpResult<PayOrder>> httpSubscriber = new ProgressSubscriber<HttpResult<PayOrder>>(onNextListener, (Context) mView, true);
        HttpMethods.getInstance((Context) mView).postPayOrderBalance(httpSubscriber, id, payPassword);
    }

}
