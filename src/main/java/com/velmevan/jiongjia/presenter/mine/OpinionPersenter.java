/*
 * Submits a feedback text and reports the outcome to the view, which also serves as the Context.
 * Only the reply code matters: 0 leads to postSaveFeedbackSuccess and 2 to goLogin. Any other
 * code, or a transport error, leads to postSaveFeedbackFail with a message.
 */
package com.velmevan.jiongjia.presenter.mine;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.mine.OpinionContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

public class OpinionPersenter extends RxPresenter<OpinionContract.View> implements OpinionContract.Presenter<OpinionContract.View> {
    /*
    意见反馈
     */
    @Override
    public void postSaveFeedback(String feedbackContent) {
        ISubscriberOnNextListener requestListener = new ISubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult HttpResult) {
                // The parameter is named HttpResult, so HttpResult.getCode() reads the reply
                // object, not a static member of the type.
                if (HttpResult.getCode() == 0) {
                    mView.postSaveFeedbackSuccess();
                } else if (HttpResult.getCode() == 2) {
                    mView.goLogin();
                }else {
                    mView.postSaveFeedbackFail(HttpResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                mView.postSaveFeedbackFail(error);
            }
        };
        // feedbackContent is sent as given; its length and emptiness are not checked here.
        HttpMethods.getInstance((Context) mView).postSaveFeedback(new ProgressSubscriber<HttpResult>(requestListener, (Context) mView, true),feedbackContent);
    }
}
