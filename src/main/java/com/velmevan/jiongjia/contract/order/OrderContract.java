/*
 * Pages through orders by index, size and title, and acts on single orders by id through cancel,
 * delete and receive requests; it can also add goods back to the cart in one batch. Each request
 * has its own success and failure callback on the view. The list and cart callbacks carry data,
 * while the id-based actions report success without a payload.
 */
package com.velmevan.jiongjia.contract.order;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.order.OrderList;
import com.velmevan.library.bean.shopcart.AddShopCart;

import java.util.List;

import net.sf.json.JSONArray;

public interface OrderContract {

    interface View extends BaseContract.BaseView {
        void postOrderListSuccess(List<OrderList> refundReasons);

        void postOrderListFail(String msg);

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
        void postOrderList(int pageIndex, int pageSize, String title);

        void postCancleOrder(String id);

        void postDeleteOrder(String id);

        void postBatchAddShoppingCart(JSONArray ids, Long shopId, String typeList);

        void postReceiveOrder(String id);
    }
}
