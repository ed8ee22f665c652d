/*
 * Sends order requests and passes each reply to the attached view: paging the order list,
 * cancelling, deleting, confirming receipt, and adding goods to the cart in one batch. Each public
 * method builds an anonymous listener, wraps it in a ProgressSubscriber and hands it to the
 * HttpMethods singleton, so results arrive later through the listener rather than as return
 * values. Every listener branches the same way on the reply code: 0 passes the data or success to
 * the view, 2 calls goLogin, and any other code sends the server message to the matching failure
 * callback.
 */
package com.velmevan.jiongjia.presenter.order;

import android.support.v4.app.Fragment;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.order.OrderContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.order.OrderList;
import com.velmevan.library.bean.shopcart.AddShopCart;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

import net.sf.json.JSONArray;

/**
 * The view in mView must be a support Fragment, because each request casts it to Fragment to get a
 * Context; any other view type fails with ClassCastException.
 */
public class OrderPersenter extends RxPresenter<OrderContract.View> implements OrderContract.Presenter<OrderContract.View> {
    @Override
    public void postOrderList( int page,int pageSize, String status) {
        ISubscriberOnNextListener subscriberOnNextListener = new ISubscriberOnNextListener<HttpResult<java.util.List<OrderList>>>() {
            @Override
            public void onNext(HttpResult<java.util.List<OrderList>> result) {
                if (result.getCode() == 0) {
                    // result.getData() is handed on unchecked, so the view gets whatever list the
                    // reply carried, possibly null or empty.
                    mView.postOrderListSuccess(result.getData());
                } else if (result.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postOrderListFail(result.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                // Request errors arrive here as a message string and use the same failure callback
                // as a non-zero server code, so the view cannot tell the two apart.
                mView.postOrderListFail(message);
            }
        };
        // A support Fragment's getContext() returns null while it is detached, so this call relies
        // on the view still being attached; the same Context goes to both the singleton and the
        // subscriber.
        HttpMethods.getInstance(((Fragment) mView).getContext()).postOrderList(new ProgressSubscriber<HttpResult<java.util.List<OrderList>>>(subscriberOnNextListener, ((Fragment) mView).getContext(), true), page,pageSize, status);
    }

    @Override
    public void postCancleOrder(String orderId) {
        ISubscriberOnNextListener subscriberOnNextListener = new ISubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                if (result.getCode() == 0) {
                    mView.postCancleOrderSuccess();
                } else if (result.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postCancleOrderFail(result.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                mView.postCancleOrderFail(message);
            }
        };
        HttpMethods.getInstance(((Fragment) mView).getContext()).postCancleOrder(new ProgressSubscriber<HttpResult>(subscriberOnNextListener, ((Fragment) mView).getContext(), true), orderId);
    }

    @Override
    public void postDeleteOrder(String orderId) {
        ISubscriberOnNextListener subscriberOnNextListener = new ISubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                if (result.getCode() == 0) {
                    mView.postDeleteOrderSuccess();
                } else if (result.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postDeleteOrderFail(result.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                mView.postDeleteOrderFail(message);
            }
        };
        HttpMethods.getInstance(((Fragment) mView).getContext()).postDeleteOrder(new ProgressSubscriber<HttpResult>(subscriberOnNextListener, ((Fragment) mView).getContext(), true),orderId);
    }

    @Override
    public void postReceiveOrder(String orderId) {
        ISubscriberOnNextListener subscriberOnNextListener = new ISubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                if (result.getCode() == 0) {
                    mView.postReceiveOrderSuccess();
                } else if (result.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postReceiveOrderFail(result.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                mView.postReceiveOrderFail(message);
            }
        };
        HttpMethods.getInstance(((Fragment) mView).getContext()).postReceiveOrder(new ProgressSubscriber<HttpResult>(subscriberOnNextListener, ((Fragment) mView).getContext(), true),orderId);
    }

    @Override
    public void postBatchAddShoppingCart( JSONArray goods, Long shopId, String typeList) {
        ISubscriberOnNextListener subscriberOnNextListener = new ISubscriberOnNextListener<HttpResult<AddShopCart>>() {
            @Override
            public void onNext(HttpResult<AddShopCart> result) {
                if (result.getCode() == 0) {
                    mView.postBatchAddShoppingCartSuccess(result.getData());
                } else if (result.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postBatchAddShoppingCartFail(result.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                mView.postBatchAddShoppingCartFail(message);
            }
        };
        HttpMethods.getInstance(((Fragment) mView).getContext()).postBatchAddShoppingCart(new ProgressSubscriber<>(subscriberOnNextListener, ((Fragment) mView).getContext(), true), goods,shopId,typeList);
    }

}
