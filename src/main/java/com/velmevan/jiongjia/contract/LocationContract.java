/*
 * MVP contract for location: postLocationInfo takes a code; the view receives either a
 * LocationInfo or a failure message.
 */
package com.velmevan.jiongjia.contract;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.LocationInfo;

public interface LocationContract {
    interface View extends BaseContract.BaseView {
        void postLocationInfoSuccess(LocationInfo locationInfo);

        void postLocationInfoFail(String msg);
    }


    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void postLocationInfo(String code);
    }
}
