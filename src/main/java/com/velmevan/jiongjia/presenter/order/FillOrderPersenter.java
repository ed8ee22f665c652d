/*
 * Presenter that sends the current cart selection to the server to get a filled-in order, such as
 * totals and applicable coupons, before the order is created. One method builds the usual
 * code-based listener, wraps it in a ProgressSubscriber on the cast view, and calls the
 * HttpMethods singleton.
 */
package com.velmevan.jiongjia.presenter.order;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.order.FillOrderContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.order.FillOrderList;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

import net.sf.json.JSONArray;

/**
 * Asks the server to fill in an order from the delivery type, shop, coupon, goods and price.
 */
public class FillOrderPersenter extends RxPresenter<FillOrderContract.View> implements FillOrderContract.Presenter<FillOrderContract.View> {

    @Override
    public void postFillOrder(String distributionType, Long shopId, String userCouponID, JSONArray goodsList, String goodsPrice, String receivingCouponId) {
        // Code 0 passes the FillOrderList payload on, code 2 leads to login, and other codes pass
        // the server message to the fail callback.
        ISubscriberOnNextListener onNextListener = new ISubscriberOnNextListener<HttpResult<FillOrderList>>() {

            @Override
            public void onNext(HttpResult<FillOrderList> result) {
                if (result.getCode() == 0) {
                    mView.postFillOrderSuccess(result.getData());
                } else if (result.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postFillOrderFail(result.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                mView.postFillOrderFail(e);
            }
        };
        ProgressSubscriber<HttpResult<FillOrderList>> httpSubscriber = new ProgressSubscriber<HttpResult<FillOrderList>>(onNextListener, (Context) mView, true);
        // The HttpMethods method is postFillOrderList, and the six arguments are forwarded in the
        // order received, with shopId as a Long here.
        HttpMethods.getInstance((Context) mView).postFillOrderList(httpSubscriber, distributionType, shopId, userCouponID, goodsList, goodsPrice, receivingCouponId);
    }

}
