/*
 * Claims a coupon by id through HttpMethods, tells the user the outcome with a toast or the login
 * screen, and calls the caller's listener only on success.
 */
package com.velmevan.jiongjia.utils;

import android.content.Context;

import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;
import com.velmevan.library.utils.ToastUtils;

public class GetYHJUtils {
    public static void getYhj(Context context, String couponId, OnGetYHJUtilsListener onGetYHJUtilsListener) {
        ISubscriberOnNextListener<HttpResult> resultISubscriberOnNextListener = new ISubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                // Code 0 shows a success toast and then calls onSuccess. Code 2 opens the login
                // screen, and any other code shows the server's message. Network errors only show
                // a toast, so the listener hears nothing about failures.
                if (httpResult.getCode()==0){
                    ToastUtils.showToast(context,"领取成功");
                    onGetYHJUtilsListener.onSuccess();
                }else if (httpResult.getCode()==2) {
                    BaseUtils.goLoginIntent(context);
                } else {
                    ToastUtils.showToast(context,httpResult.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils.showToast(context,message);
            }
        };
        HttpMethods.getInstance(context).postGetCoupon(new ProgressSubscriber<HttpResult>(resultISubscriberOnNextListener,context, true),couponId);
    }

    public interface OnGetYHJUtilsListener {
        void onSuccess();
    }
}
