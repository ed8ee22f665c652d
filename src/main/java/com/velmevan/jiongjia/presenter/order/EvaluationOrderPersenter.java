/*
 * Presenter that submits a buyer's evaluation of a finished order through the HttpMethods
 * singleton. It uses the same flow as the other presenters: a listener maps the reply, a
 * ProgressSubscriber built on the cast view carries it, and the view receives success, goLogin or
 * a fail message. Nothing is checked or reshaped before the request.
 */
package com.velmevan.jiongjia.presenter.order;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.order.EvaluationOrderContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

import net.sf.json.JSONArray;

/**
 * Posts an order evaluation with the delivery and quality scores and a JSON array of per-goods
 * evaluations, all forwarded unchanged.
 */
public class EvaluationOrderPersenter extends RxPresenter<EvaluationOrderContract.View> implements EvaluationOrderContract.Presenter<EvaluationOrderContract.View> {

    @Override
    public void postEvaluationOrder(String orderNo, String deliveryService, String goodsQuality, JSONArray evaluationDetail) {
        // A successful evaluation returns no data to the view. Code 2 takes the login path instead
        // of reporting a failure.
        ISubscriberOnNextListener onNextListener = new ISubscriberOnNextListener<HttpResult>() {

            @Override
            public void onNext(HttpResult result) {
                if (result.getCode() == 0) {
                    mView.postEvaluationOrderSuccess();
                } else if (result.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postEvaluationOrderFail(result.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                mView.postEvaluationOrderFail(e);
            }
        };
        ProgressSubscriber<HttpResult> httpSubscriber = new ProgressSubscriber<HttpResult>(onNextListener, (Context) mView, true);
        HttpMethods.getInstance((Context) mView).postEvaluationOrder(httpSubscriber, orderNo, deliveryService, goodsQuality, evaluationDetail);
    }
}
