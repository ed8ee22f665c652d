/*
 * Requests one page of the food index for a shop and routes the reply to the view: code 0 passes
 * the FoodIndex on, code 2 triggers login, and other codes or transport errors report failure.
 */
package com.velmevan.jiongjia.presenter.jiongjia;

import android.support.v4.app.Fragment;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.jiongjia.JiongJiaContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.jiongjia.FoodIndex;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

public class JiongJiaPersenter extends RxPresenter<JiongJiaContract.View> implements JiongJiaContract.Presenter<JiongJiaContract.View> {

    /**
     * shopId, page and pageSize are forwarded unchanged to HttpMethods.postFoodIndex. The view
     * must be a Fragment, not a Context: its getContext() feeds both the HttpMethods instance and
     * the ProgressSubscriber, and Android returns null from it when the fragment is not attached.
     */
    @Override
    public void postFoodIndex(Long shopId,int page,int pageSize) {
        //订阅者和回调方法
        ISubscriberOnNextListener<HttpResult<FoodIndex>> postFoodIndexSubscriberOnNext = new ISubscriberOnNextListener<HttpResult<FoodIndex>>() {
            @Override
            public void onNext(HttpResult<FoodIndex> data) {
                if (data.getCode() == 0) {//成功返回
                    mView.postFoodIndexSuccess(data.getData());
                } else if (data.getCode() == 2) {//跳转登录
                    mView.goLogin();
                } else {
                    mView.postFoodIndexFail(data.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                mView.postFoodIndexFail(message);
            }
        };
        //并将这些参数穿件到HttpMethods全局调用方法里面
        HttpMethods.getInstance(((Fragment) mView).getContext())
                .postFoodIndex(new ProgressSubscriber(postFoodIndexSubscriberOnNext, ((Fragment) mView).getContext(),true),shopId,page,pageSize);
    }
}
