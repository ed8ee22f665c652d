/*
 * Fetches the shopping-cart count and passes it to the view. A code-0 reply delivers the
 * ShopCartNum, other non-zero codes and transport errors report failure, and code 2 is dropped
 * without any view callback.
 */
package com.velmevan.jiongjia.presenter.main;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.main.MainContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.main.ShopCartNum;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

public class MainPersenter extends RxPresenter<MainContract.View> implements MainContract.Presenter<MainContract.View>{

    @Override
    public void postBindDeviceToken(String token, String deviceType, String token2) {

    }

    /**
     * Takes no arguments; the request carries only the subscriber, and the view is cast to Context
     * to build it.
     */
    @Override
    public void postShoppingCartNum() {
        //订阅者和回调方法
        ISubscriberOnNextListener<HttpResult<ShopCartNum>> shoppingCartNumSubscriberOnNext = new ISubscriberOnNextListener<HttpResult<ShopCartNum>>() {
            @Override
            public void onNext(HttpResult<ShopCartNum> data) {
                // Code 2 falls into an empty branch, so unlike most presenters here this reply
                // neither triggers login nor reports failure; the view hears nothing for it.
                if (data.getCode() == 0) {//成功返回
                    mView.postShoppingCartNumSuccess(data.getData());
                } else if (data.getCode() == 2) {//code 2 不处理

                } else {
                    mView.postShoppingCartNumFail(data.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                mView.postShoppingCartNumFail(message);
            }
        };
        //并将这些参数穿件到HttpMethods全局调用方法里面
        HttpMethods.getInstance((Context)mView)
                .postShoppingCartNum(new ProgressSubscriber(shoppingCartNumSubscriberOnNext, ((Context) mView),true));
    }
}
