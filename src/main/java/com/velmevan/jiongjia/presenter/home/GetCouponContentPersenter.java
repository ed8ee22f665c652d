/*
 * Posts a coupon request for the given id string and reports only the outcome. Code 0 calls
 * postGetCouponSuccess with no data, code 2 calls goLogin, and other codes or transport errors
 * call postGetCouponFail.
 */
package com.velmevan.jiongjia.presenter.home;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.home.GetCouponContentContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

public class GetCouponContentPersenter extends RxPresenter<GetCouponContentContract.View> implements GetCouponContentContract.Persenter<GetCouponContentContract.View> {

    @Override
    public void postGetCoupon(String id) {
        // The raw HttpResult type is used since the payload is never read; only getCode and
        // getMessage are used.
        ISubscriberOnNextListener<HttpResult> subscriberOnNextListener = new ISubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult response) {
                if(response.getCode()==0){
                    mView.postGetCouponSuccess();
                }else if (response.getCode() == 2) {
                    mView.goLogin();
                }else{
                    mView.postGetCouponFail(response.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                mView.postGetCouponFail(e);
            }
        };
        // The view is cast to Context twice, once for the HttpMethods instance and once for the
        // subscriber, so it must be a Context subclass.
        HttpMethods.getInstance((Context) mView).postGetCoupon(new ProgressSubscriber<HttpResult> (subscriberOnNextListener,(Context) mView,true),id);

    }
}
