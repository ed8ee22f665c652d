/*
 * Pairs a presenter request keyed by an id string with view callbacks that receive either a list
 * of ApplyRefund items or a failure message.
 */
package com.velmevan.jiongjia.contract.order;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.order.ApplyRefund;

import java.util.List;

public interface ApplyRefundContract {

    interface View extends BaseContract.BaseView {
        void postApplyRefundSuccess(List<ApplyRefund> list);

        void postApplyRefundFail(String msg);

    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void postApplyRefund(String id);

    }
}
