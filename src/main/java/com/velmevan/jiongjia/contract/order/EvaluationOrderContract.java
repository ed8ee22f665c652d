/*
 * Submits an order evaluation made of an order number, delivery-service and goods-quality strings
 * and a JSON array of details; the view gets a success with no data or a failure message.
 */
package com.velmevan.jiongjia.contract.order;

import com.velmevan.jiongjia.base.BaseContract;

import net.sf.json.JSONArray;

public interface EvaluationOrderContract {

    interface View extends BaseContract.BaseView {
        void postEvaluationOrderSuccess();

        void postEvaluationOrderFail(String msg);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void postEvaluationOrder(String orderNo, String deliveryService, String goodsQuality, JSONArray evaluationDetail);
    }
}
