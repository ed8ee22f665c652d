/*
 * Builds a response listener for a location post. A code of 0 passes the LocationInfo data to
 * postLocationInfoSuccess, any other code passes the server message to postLocationInfoFail, and a
 * transport error string goes to the same fail callback.
 */
package com.velmevan.jiongjia.presenter;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.LocationContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.LocationInfo;
import com.velmevan.library.http.ISubscriberOnNextListener;

public class LocationPersenter extends RxPresenter<LocationContract.View> implements LocationContract.Presenter<LocationContract.View> {


    @Override
    public void postLocationInfo(String url) {
        ISubscriberOnNextListener<HttpResult<LocationInfo>> subscriberOnNextListener = new ISubscriberOnNextListener<HttpResult<LocationInfo>>() {
            @Override
            public void onNext(HttpResult<LocationInfo> response) {
                // Only code 0 counts as success, and there is no code 2 branch here, so a code of
                // 2 is reported through postLocationInfoFail like any other code.
                if(response.getCode()==0){
                    mView.postLocationInfoSuccess(response.getData());
                }else{
                    mView.postLocationInfoFail(response.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                mView.postLocationInfoFail(e);
            }
        };
    }
}
