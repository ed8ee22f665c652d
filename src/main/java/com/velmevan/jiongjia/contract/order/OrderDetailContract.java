/*
 * Offers the same cancel, delete, receive and batch cart actions as OrderContract, for a single
 * order whose detail is loaded by id and delivered as one OrderDetail bean. Every request again
 * has a matching success and failure callback, and only the detail and cart callbacks carry data.
 */
package com.velmevan.jiongjia.contract.order;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.order.OrderDetail;
import com.velmevan.library.bean.shopcart.AddShopCart;

import net.sf.json.JSONArray;

public interface OrderDetailContract {

    interface View extends BaseContract.BaseView {
        void postOrderDetailSuccess(OrderDetail refundReasons);

        void postOrderDetailFail(String msg);

        void postCancleOrderSuccess();

        void postCancleOrderFail(String msg);

        void postDeleteOrderSuccess();

        void postDeleteOrderFail(String msg);

        void postBatchAddShoppingCartSuccess(AddShopCart addShopCart);

        void postBatchAddShoppingCartFail(String msg);

        void postReceiveOrderSuccess();

        void postReceiveOrderFail(String msg);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void postOrderDetail(String id);//订单详情

        void postCancleOrder(String id);//废除订单

        void postDeleteOrder(String id);//删除订单

        void postReceiveOrder(String id);//确认收货

        /**
         * Takes the ids as a JSON array with a shop id and a type list string; on success the view
         * receives an AddShopCart bean.
         */
        void postBatchAddShoppingCart(JSONArray ids, Long shopId, String typeList);//添加到购物车
    }
}
