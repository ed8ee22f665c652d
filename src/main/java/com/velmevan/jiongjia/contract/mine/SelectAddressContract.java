package com.velmevan.jiongjia.contract.mine;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.mine.SelectAddress;

import java.util.List;

/**
 * @Description: 选择地址
 */
public interface SelectAddressContract {

    interface View extends BaseContract.BaseView {
        void postSelectAroundSuccess(List<SelectAddress> selectAddressList);

        void postSelectAroundFail(String err);
    }

    /**
     * Coordinates are Strings with lat before lng; results share the SelectAddress bean with the
     * keyword search.
     */
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 选择地址
         * @param lat
         * @param lng
         * @param name
         * @param province
         * @param city
         * @param district
         */
        void postSelectAround(String lat, String lng, String name, String province, String city, String district);
    }
}
