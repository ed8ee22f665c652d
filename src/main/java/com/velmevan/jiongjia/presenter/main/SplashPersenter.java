/*
 * Requests three kinds of Splash data: a single startup item, a market list and a guide list. All
 * three share one routing pattern: code 0 hands the data to a method-specific success callback,
 * code 2 calls goLogin, and other codes or transport errors go to the matching failure callback.
 * The calls are independent and the presenter keeps no state between them, so the view decides
 * their order.
 */
package com.velmevan.jiongjia.presenter.main;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.main.SplashContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.main.Splash;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

import java.util.List;

public class SplashPersenter extends RxPresenter<SplashContract.View> implements SplashContract.Presenter<SplashContract.View> {

    /**
     * The view must be a Context, since the same cast supplies both the HttpMethods instance and
     * the ProgressSubscriber.
     */
    @Override
    public void postQuerySysStartup() {
        //订阅者和回调方法
        ISubscriberOnNextListener<HttpResult<Splash>> querySysStartupSubscriberOnNext = new ISubscriberOnNextListener<HttpResult<Splash>>() {
            @Override
            public void onNext(HttpResult<Splash> data) {
                if (data.getCode() == 0) {//成功返回
                    mView.postQuerySysStartupSuccess(data.getData());
                } else if (data.getCode() == 2) {//跳转登录
                    mView.goLogin();
                } else {
                    mView.postQuerySysStartupFail(data.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                mView.postQuerySysStartupFail(message);
            }
        };
        //并将这些参数穿件到HttpMethods全局调用方法里面
        HttpMethods.getInstance((Context)mView)
                .postQuerySysStartup(new ProgressSubscriber(querySysStartupSubscriberOnNext,
                        ((Context) mView),true));
    }

    /**
     * Unlike the other two requests, this one passes false as the ProgressSubscriber's third
     * argument; the routing of the reply is otherwise identical.
     */
    @Override
    public void postQueryMarketList() {
        ISubscriberOnNextListener<HttpResult<List<Splash>>> queryMarketListSubscriberOnNext = new ISubscriberOnNextListener<HttpResult<List<Splash>>>() {
            @Override
            public void onNext(HttpResult<List<Splash>> data) {
                // The list is forwarded as data.getData() without any check for null or empty, so
                // the view's success callback must cope with both.
                if (data.getCode() == 0) {//成功返回
                    mView.postQueryMarketListSuccess(data.getData());
                } else if (data.getCode() == 2) {//跳转登录
                    mView.goLogin();
                } else {
                    mView.postQueryMarketListFail(data.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                mView.postQueryMarketListFail(message);
            }
        };
        //并将这些参数穿件到HttpMethods全局调用方法里面
        HttpMethods.getInstance((Context)mView)
                .postQueryMarketList(new ProgressSubscriber(queryMarketListSubscriberOnNext,
                        ((Context) mView),false));
    }

    /**
     * Identical in shape to postQuerySysStartup except that the reply data is a list and the view
     * callbacks are the guide-list pair.
     */
    @Override
    public void postQuerySysGuideList() {
        //订阅者和回调方法
        ISubscriberOnNextListener<HttpResult<List<Splash>>> querySysGuideListSubscriberOnNext = new ISubscriberOnNextListener<HttpResult<List<Splash>>>() {
            @Override
            public void onNext(HttpResult<List<Splash>> data) {
                if (data.getCode() == 0) {//成功返回
                    mView.postQuerySysGuideListSuccess(data.getData());
                } else if (data.getCode() == 2) {//跳转登录
                    mView.goLogin();
                } else {
                    mView.postQuerySysGuideListFail(data.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                mView.postQuerySysGuideListFail(message);
            }
        };
        //并将这些参数穿件到HttpMethods全局调用方法里面
        HttpMethods.getInstance((Context)mView)
                .postQuerySysGuideList(new ProgressSubscriber(querySysGuideListSubscriberOnNext,
                        ((Context) mView),true));
    }

}
