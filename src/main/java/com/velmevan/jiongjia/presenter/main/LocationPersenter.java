/*
 * Defines how a location-info reply is routed to the view: code 0 passes the LocationInfo on, code
 * 2 sends the user to login, and other codes or transport errors report failure.
 */
package com.velmevan.jiongjia.presenter.main;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.main.LocationContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.main.LocationInfo;
import com.velmevan.library.http.ISubscriberOnNextListener;

public class LocationPersenter extends RxPresenter<LocationContract.View> implements LocationContract.Presenter<LocationContract.View> {

    @Override
    public void postLocationInfo(String lnglatX) {
        //订阅者和回调方法
        ISubscriberOnNextListener<HttpResult<LocationInfo>> locationInfoSubscriberOnNext = new ISubscriberOnNextListener<HttpResult<LocationInfo>>() {
            @Override
            public void onNext(HttpResult<LocationInfo> data) {
                // These branches mirror the other presenters, so the view implementation has to
                // handle goLogin as well as the success and failure callbacks.
                if (data.getCode() == 0) {//成功返回
                    mView.postLocationInfoSuccess(data.getData());
                } else if (data.getCode() == 2) {//跳转登录
                    mView.goLogin();
                } else {
                    mView.postLocationInfoFail(data.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                mView.postLocationInfoFail(message);
            }
        };
    }
}
