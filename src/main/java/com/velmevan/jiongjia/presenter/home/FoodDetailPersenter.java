/*
 * Fetches the FoodDetail for a food id and shop id and hands it to the view. Code 0 delivers the
 * data, code 2 calls goLogin, and other codes or transport errors call postFoodDetailFail with a
 * message.
 */
package com.velmevan.jiongjia.presenter.home;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.home.FoodDetailContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.home.FoodDetail;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

public class FoodDetailPersenter extends RxPresenter<FoodDetailContract.View> implements FoodDetailContract.Persenter<FoodDetailContract.View> {

    @Override
    public void postFoodDetail(Long foodId, Long shopId) {
        ISubscriberOnNextListener<HttpResult<FoodDetail>> subscriberOnNextListener = new ISubscriberOnNextListener<HttpResult<FoodDetail>>() {
            @Override
            public void onNext(HttpResult<FoodDetail> response) {
                if (response.getCode() == 0) {
                    mView.postFoodDetailSuccess(response.getData());
                } else if (response.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postFoodDetailFail(response.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                mView.postFoodDetailFail(e);
            }
        };
        // The view serves as the Context for both HttpMethods.getInstance and the
        // ProgressSubscriber, so it must be a Context subclass; both ids are forwarded unchanged
        // as boxed Long values.
        HttpMethods.getInstance((Context) mView).postFoodDetail(new ProgressSubscriber<HttpResult<FoodDetail>>(subscriberOnNextListener, (Context) mView, true), foodId, shopId);
    }
}
