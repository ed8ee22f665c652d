/*
 * MVP pair for location: the Presenter sends the current location as a single string, and the View
 * gets a LocationInfo bean or an error string.
 */
package com.velmevan.jiongjia.contract.main;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.main.LocationInfo;

/**
 * @Description: 定位
 */
public interface LocationContract {

    interface View extends BaseContract.BaseView {

        void postLocationInfoSuccess(LocationInfo locationInfo);

        void postLocationInfoFail(String err);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 定位
         *
         * @param currentLocation
         */
        void postLocationInfo(String currentLocation);
    }
}
