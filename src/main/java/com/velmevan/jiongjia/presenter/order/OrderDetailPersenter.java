/*
 * Presenter for the order detail screen. It loads one order, cancels, deletes or confirms receipt
 * of an order, and puts an order's goods back into the shopping cart in one batch. Every method
 * follows the same steps: build a listener that maps code 0 to success, code 2 to goLogin and
 * anything else to failure, wrap it in a ProgressSubscriber on the view cast to Context, and call
 * the HttpMethods singleton. Only the detail load and the batch cart add return a payload. The
 * three state-changing calls report bare success.
 */
package com.velmevan.jiongjia.presenter.order;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.order.OrderDetailContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.order.OrderDetail;
import com.velmevan.library.bean.shopcart.AddShopCart;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

import net.sf.json.JSONArray;

public class OrderDetailPersenter extends RxPresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter<OrderDetailContract.View> {

    @Override
    public void postOrderDetail(String id) {
        // On code 0 the OrderDetail payload goes to the view for the given id, passed unchanged.
        ISubscriberOnNextListener onNextListener = new ISubscriberOnNextListener<HttpResult<OrderDetail>>() {

            @Override
            public void onNext(HttpResult<OrderDetail> result) {
                if (result.getCode() == 0) {
                    mView.postOrderDetailSuccess(result.getData());
                } else if (result.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postOrderDetailFail(result.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                mView.postOrderDetailFail(e);
            }
        };
        ProgressSubscriber<HttpResult<OrderDetail>> httpSubscriber = new ProgressSubscriber<HttpResult<OrderDetail>>(onNextListener, (Context) mView, true);
        HttpMethods.getInstance((Context) mView).postOrderDetail(httpSubscriber, id);
    }

    @Override
    public void postCancleOrder(String id) {
        // Cancel, delete and receive share one shape. Each sends only the order id, and on code 0
        // calls a success callback without data, so the view has to refresh itself if it needs new
        // state.
        ISubscriberOnNextListener onNextListener = new ISubscriberOnNextListener<HttpResult>() {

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
            public void onError(String e) {
                mView.postCancleOrderFail(e);
            }
        };
        ProgressSubscriber<HttpResult> httpSubscriber = new ProgressSubscriber<HttpResult>(onNextListener, (Context) mView, true);
        HttpMethods.getInstance((Context) mView).postCancleOrder(httpSubscriber, id);
    }

    @Override
    public void postDeleteOrder(String id) {
        // Deletion uses its own fail callback, so the view can tell which action failed from the
        // method called.
        ISubscriberOnNextListener onNextListener = new ISubscriberOnNextListener<HttpResult>() {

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
            public void onError(String e) {
                mView.postDeleteOrderFail(e);
            }
        };
        ProgressSubscriber<HttpResult> httpSubscriber = new ProgressSubscriber<HttpResult>(onNextListener, (Context) mView, true);
        HttpMethods.getInstance((Context) mView).postDeleteOrder(httpSubscriber, id);
    }

    @Override
    public void postReceiveOrder(String id) {
        // Confirming receipt follows the same mapping, with postReceiveOrderSuccess on code 0.
        ISubscriberOnNextListener onNextListener = new ISubscriberOnNextListener<HttpResult>() {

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
            public void onError(String e) {
                mView.postReceiveOrderFail(e);
            }
        };
        ProgressSubscriber<HttpResult> httpSubscriber = new ProgressSubscriber<HttpResult>(onNextListener, (Context) mView, true);
        HttpMethods.getInstance((Context) mView).postReceiveOrder(httpSubscriber, id);
    }

    @Override
    public void postBatchAddShoppingCart(JSONArray goods, Long shopId, String typeList) {
        // The batch add sends the goods array, the shop id and typeList as given. On code 0 the
        // AddShopCart payload returned by the server is handed to the view.
        ISubscriberOnNextListener onNextListener = new ISubscriberOnNextListener<HttpResult<AddShopCart>>() {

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
            public void onError(String e) {
                mView.postBatchAddShoppingCartFail(e);
            }
        };
        ProgressSubscriber<HttpResult<AddShopCart>> httpSubscriber = new ProgressSubscriber<HttpResult<AddShopCart>>(onNextListener, (Context) mView, true);
        // Argument order is goods, shopId, typeList, matching the HttpMethods call by position.
        HttpMethods.getInstance((Context) mView).postBatchAddShoppingCart(httpSubscriber, goods, shopId, typeList);
    }

}
