/*
 * Submits a refund for an id along with image, reason, refundId, amount, token and amountStrId
 * values; the view gets a success with no data or a failure message.
 */
package com.velmevan.jiongjia.contract.order;

import com.velmevan.jiongjia.base.BaseContract;

import java.io.File;

public interface RefundContract {

    interface View extends BaseContract.BaseView {
        void postRefundSuccess();

        void postRefundFail(String msg);

    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void postRefund(String id, Long image, File reason, String refundId, String amount, String token, String amountStrId);

    }
}
