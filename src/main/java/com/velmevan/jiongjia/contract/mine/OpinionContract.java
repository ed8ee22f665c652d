/*
 * MVP pair for submitting feedback as one content string; success carries no data, and failure
 * reports an error string to the View.
 */
package com.velmevan.jiongjia.contract.mine;

import com.velmevan.jiongjia.base.BaseContract;

/**
 *@Description: 意见反馈
 */
public interface OpinionContract {

    interface View extends BaseContract.BaseView {

        void postSaveFeedbackSuccess();
        void postSaveFeedbackFail(String err);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 意见反馈
         * @param content
         */
        void postSaveFeedback(String content);
    }
}
