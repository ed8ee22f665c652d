/*
 * Sends three kinds of shopping-cart request to the shared HTTP singleton and passes each server
 * reply back to the attached view: one lists a page of the cart, one adds or changes an item, one
 * deletes. Every method builds a listener that checks the result code, wraps it in a progress
 * subscriber, and hands it to the singleton together with a context taken from the view. A code of
 * 0 passes the data to a success callback. For add and delete, a code of 2 calls goLogin, and any
 * other code or transport error reaches the matching fail callback. The view must be attached
 * first and must be either a support Fragment or a Context.
 */
package com.velmevan.jiongjia.presenter.shopcart;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.shopcart.ShopCartContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.shopcart.AddShopCart;
import com.velmevan.library.bean.shopcart.ShopCart;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

public class ShopCartPersenter extends RxPresenter<ShopCartContract.View> implements ShopCartContract.Presenter<ShopCartContract.View> {

    @Override
    public void postShopCart(final Long userId, final int pageNo, final int pageSize) {
        ISubscriberOnNextListener<HttpResult<ShopCart>> mSubscriberOnNextListener = new ISubscriberOnNextListener<HttpResult<ShopCart>>() {
            @Override
            public void onNext(HttpResult<ShopCart> shopCartHttpResult) {
                // A reply with code 2 is dropped here with no callback, unlike add and delete,
                // which call goLogin. Every other non-zero code reports the server message.
                if (shopCartHttpResult.getCode()==0){
                    mView.postShopCartSuccess(shopCartHttpResult.getData());
                }else if (shopCartHttpResult.getCode()!=2){
                    mView.postShopCartFail(shopCartHttpResult.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                mView.postShopCartFail(msg);
            }
        };

        // Both the HTTP helper and the progress subscriber need a Context. A Fragment view
        // supplies its host context, and any other view is cast directly, which throws
        // ClassCastException if it is neither.
        if (mView instanceof Fragment) {
            HttpMethods.getInstance(((Fragment) mView).getContext()).postShopCart(new ProgressSubscriber<HttpResult<ShopCart>>(mSubscriberOnNextListener, ((Fragment) mView).getContext(), true), userId,pageNo, pageSize);
        } else {
            HttpMethods.getInstance((Context) mView).postShopCart(new ProgressSubscriber<HttpResult<ShopCart>>(mSubscriberOnNextListener, (Context) mView, true), userId,pageNo, pageSize);
        }
    }

    @Override
    public void postAddShopCart(final Long goodsId, String type, final Long shoppingCartId, final String attributeIds) {
        String actionType;
        // type must not be null because equals is called on it. "ADD" maps to action "1", and
        // every other value maps to "2", including lowercase "add".
        if (type.equals("ADD")){
            actionType = "1";
        }else {
            actionType = "2";
        }
        ISubscriberOnNextListener<HttpResult<AddShopCart>> mSubscriberOnNextListener = new ISubscriberOnNextListener<HttpResult<AddShopCart>>() {
            @Override
            public void onNext(HttpResult<AddShopCart> shopCartHttpResult) {
                if (shopCartHttpResult.getCode()==0){
                    mView.postAddShopCartSuccess(shopCartHttpResult.getData());
                }else if (shopCartHttpResult.getCode()==2){
                    // Code 2 opens login instead of showing the server message, so for any one
                    // reply the view gets either goLogin or a fail callback, never both.
                    mView.goLogin();
                }else {
                    mView.postAddShopCartFail(shopCartHttpResult.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                mView.postAddShopCartFail(msg);
            }
        };
        if (mView instanceof Fragment) {
            HttpMethods.getInstance(((Fragment) mView).getContext()).postAddShopCart(new ProgressSubscriber<HttpResult<AddShopCart>>(mSubscriberOnNextListener, ((Fragment) mView).getContext(), true),goodsId, actionType,shoppingCartId, attributeIds);
        } else {
            HttpMethods.getInstance((Context) mView).postAddShopCart(new ProgressSubscriber<HttpResult<AddShopCart>>(mSubscriberOnNextListener, (Context) mView, true), goodsId,actionType,shoppingCartId, attributeIds);
        }
    }

    @Override
    public void postDeleteShopCart(String id, String accessToken) {
        // Delete replies reuse the AddShopCart result type and follow the same code rules as
        // adding: 0 succeeds, 2 opens login, anything else fails with the server message.
        ISubscriberOnNextListener<HttpResult<AddShopCart>> mSubscriberOnNextListener = new ISubscriberOnNextListener<HttpResult<AddShopCart>>() {
            @Override
            public void onNext(HttpResult<AddShopCart> shopCartHttpResult) {
                if (shopCartHttpResult.getCode()==0){
                    mView.postDeleteSuccess(shopCartHttpResult.getData());
                }else if (shopCartHttpResult.getCode()==2){
                    mView.goLogin();
                }else {
                    mView.postDeleteFail(shopCartHttpResult.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                mView.postDeleteFail(msg);
            }
        };
        if (mView instanceof Fragment) {
            // id and accessToken are passed through as given, with no checks at this level.
            HttpMethods.getInstance(((Fragment) mView).getContext()).postDeleteShopCart(new ProgressSubscriber<HttpResult<AddShopCart>>(mSubscriberOnNextListener, ((Fragment) mView).getContext(), true), id,accessToken);
        } else {
            HttpMethods.getInstance((Context) mView).postDeleteShopCart(new ProgressSubscriber<HttpResult<AddShopCart>>(mSubscriberOnNextListener, (Context) mView, true), id,accessToken);
        }
    }
}
