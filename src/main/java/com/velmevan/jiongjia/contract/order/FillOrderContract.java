/*
 * Sends a distribution type, a shop id, two coupon id strings, a JSON array of goods and a goods
 * price string; the view receives one FillOrderList bean or a failure message.
 */
package com.velmevan.jiongjia.contract.order;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.order.FillOrderList;

import net.sf.json.JSONArray;

public interface FillOrderContract {

    interface View extends BaseContract.BaseView {
        void postFillOrderSuccess(FillOrderList fillOrderList);

        void postFillOrderFail(String msg);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void postFillOrder(String distributionType, Long shopId, String userCouponID, JSONArray goodsList, String goodsPrice, String receivingCouponId);
    }
}
