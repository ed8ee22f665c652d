/*
 * Fetches GoodsDetail for a good id and shop id and hands it to the view. Code 0 delivers the
 * data, code 2 calls goLogin, and other codes or transport errors call postGoodsDetailFail with a
 * message.
 */
package com.velmevan.jiongjia.presenter.home;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.home.GoodsDetailContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.home.GoodsDetail;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

public class GoodsDetailPersenter extends RxPresenter<GoodsDetailContract.View> implements GoodsDetailContract.Persenter<GoodsDetailContract.View> {

    @Override
    public void postGoodsDetail(Long goodId, Long shopId) {
        ISubscriberOnNextListener<HttpResult<GoodsDetail>> subscriberOnNextListener = new ISubscriberOnNextListener<HttpResult<GoodsDetail>>() {
            @Override
            public void onNext(HttpResult<GoodsDetail> response) {
                // The checks run in order, so a code such as 5 skips both earlier branches and
                // reaches postGoodsDetailFail with the server message.
                if (response.getCode() == 0) {
                    mView.postGoodsDetailSuccess(response.getData());
                } else if (response.getCode() == 2) {
                    mView.goLogin();
                } else {
                    mView.postGoodsDetailFail(response.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                mView.postGoodsDetailFail(e);
            }
        };
        // The view must be a Context subclass, since it is cast to one for both HttpMethods and
        // the ProgressSubscriber.
        HttpMethods.getInstance((Context) mView).postGoodsDetail(new ProgressSubscriber<HttpResult<GoodsDetail>>(subscriberOnNextListener, (Context) mView, true), goodId, shopId);

    }
}
