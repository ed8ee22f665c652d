/*
 * Sends a refund request for one order, with an image file and contact details, and reports the
 * outcome to the view. The listener routes code 0 to postRefundSuccess and code 2 to goLogin, and
 * sends any other code or request error to postRefundFail with its message.
 */
package com.velmevan.jiongjia.presenter.order;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.order.RefundContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

import java.io.File;

public class RefundPersenter extends RxPresenter<RefundContract.View> implements RefundContract.Presenter<RefundContract.View> {
    @Override
    public void postRefund(String orderId, Long userId, File image, String reason, String reasonDetail, String phone, String contacts) {
        ISubscriberOnNextListener subscriberOnNextListener = new ISubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                if (result.getCode() == 0) {
                    mView.postRefundSuccess();
                } else if (result.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postRefundFail(result.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                mView.postRefundFail(message);
            }
        };

        // The view is cast directly to Context, so it must itself be a Context such as an Activity
        // and not a Fragment; all seven arguments are passed through unchanged.
        HttpMethods.getInstance((Context) mView).postRefund(new ProgressSubscriber<>(subscriberOnNextListener, ((Context) mView), true), orderId, userId, image, reason, reasonDetail, phone, contacts);
    }

}
