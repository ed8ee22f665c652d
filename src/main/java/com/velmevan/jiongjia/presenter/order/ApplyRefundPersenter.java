/*
 * Presenter that asks for the refund data of one order. postApplyRefund sends the order id through
 * the HttpMethods singleton and maps the reply onto the view. Code 0 delivers a list, code 2 leads
 * to login, and any other code or a transport error reports a message. The view doubles as the
 * Context for the request.
 */
package com.velmevan.jiongjia.presenter.order;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.order.ApplyRefundContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.order.ApplyRefund;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

import java.util.List;

public class ApplyRefundPersenter extends RxPresenter<ApplyRefundContract.View> implements ApplyRefundContract.Presenter<ApplyRefundContract.View> {
    @Override
    public void postApplyRefund(String orderId) {
        // On code 0 the view gets the List<ApplyRefund> from getData exactly as returned, with no
        // filtering or sorting here.
        ISubscriberOnNextListener onNextListener = new ISubscriberOnNextListener<HttpResult<List<ApplyRefund>>>() {

            @Override
            public void onNext(HttpResult<List<ApplyRefund>> result) {
                if (result.getCode() == 0) {
                    mView.postApplyRefundSuccess(result.getData());
                } else if (result.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postApplyRefundFail(result.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                mView.postApplyRefundFail(e);
            }
        };
        ProgressSubscriber<HttpResult<List<ApplyRefund>>> httpSubscriber = new ProgressSubscriber<HttpResult<List<ApplyRefund>>>(onNextListener, (Context) mView, true);
        HttpMethods.getInstance((Context) mView).postApplyRefund(httpSubscriber, orderId);
    }
}
