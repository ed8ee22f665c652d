/*
 * Loads one page of the user's coupons, filtered by a status string, and reports the result to a
 * view that is a fragment. postCoupon builds a listener, wraps it in a ProgressSubscriber and
 * passes it to HttpMethods together with the paging arguments. The listener's onNext splits
 * replies by code into success, login and failure callbacks.
 */
package com.velmevan.jiongjia.presenter.mine;

import android.support.v4.app.Fragment;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.mine.CouponContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.mine.Coupon;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

import java.util.List;

public class CouponPersenter extends RxPresenter<CouponContract.View> implements CouponContract.Presenter<CouponContract.View> {
    /*
    我的优惠券
     */
    @Override
    public void postCoupon(int pageNo, int pageSize, String status) {
        ISubscriberOnNextListener requestListener = new ISubscriberOnNextListener<HttpResult<List<Coupon>>>() {
            @Override
            public void onNext(HttpResult<List<Coupon>> httpResult) {
                // Code 0 hands the coupon list on as received. Code 2 goes to goLogin instead of
                // postCouponFail. Every other code forwards the server's message.
                if (httpResult.getCode() == 0) {
                    mView.postCouponSuccess(httpResult.getData());
                } else if (httpResult.getCode() == 2) {
                    mView.goLogin();
                }else {
                    mView.postCouponFail(httpResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                mView.postCouponFail(error);
            }
        };
        // Here the view is cast to a support Fragment, and its getContext() supplies the Context
        // for both HttpMethods and the subscriber. pageNo, pageSize and status follow the
        // subscriber unchanged.
        HttpMethods.getInstance(((Fragment)mView).getContext()).postListCoupon(new ProgressSubscriber<HttpResult<List<Coupon>>>(requestListener, ((Fragment)mView).getContext(), true),pageNo,pageSize,status);
    }
}
