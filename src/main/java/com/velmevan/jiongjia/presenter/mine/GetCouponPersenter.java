/*
 * Claims a coupon identified by a key and tells the view, a fragment, whether the claim worked.
 * The presenter uses no payload from the reply, so success is a bare callback. Code 2 sends the
 * user to login, and other codes or transport errors become failure messages.
 */
package com.velmevan.jiongjia.presenter.mine;

import android.support.v4.app.Fragment;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.mine.GetCouponContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

public class GetCouponPersenter extends RxPresenter<GetCouponContract.View> implements GetCouponContract.Presenter<GetCouponContract.View> {
    /*
    领取优惠券
     */
    @Override
    public void postGetCoupon(String key) {
        ISubscriberOnNextListener requestListener = new ISubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                // Only the reply code is inspected; any data in the reply is ignored.
                if (httpResult.getCode() == 0) {
                    mView.postGetCouponSuccess();
                } else if (httpResult.getCode() == 2) {
                    mView.goLogin();
                }else {
                    mView.postGetCouponFail(httpResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                mView.postGetCouponFail(error);
            }
        };
        // The key follows the subscriber unchanged. The view must be a support Fragment for the
        // cast to succeed.
        HttpMethods.getInstance(((Fragment)mView).getContext()).postGetCoupon(new ProgressSubscriber<HttpResult>(requestListener, ((Fragment)mView).getContext(), true),key);
    }
}
