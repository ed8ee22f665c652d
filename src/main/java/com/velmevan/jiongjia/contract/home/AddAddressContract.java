package com.velmevan.jiongjia.contract.home;

import com.velmevan.jiongjia.base.BaseContract;

/**
 * @Description: 添加地址管理
 */
public interface AddAddressContract {

    /**
     * Screen side of adding or editing an address; each request below reports back through its own
     * success and fail pair.
     */
    interface View extends BaseContract.BaseView {

        /**
         * Carries no data, so a screen that needs the saved address has to reload it.
         */
        void postAddAddressSuccess();

        void postAddAddressFail(String err);

        void postUpdateAddressSuccess();

        void postUpdateAddressFail(String err);
    }

    /**
     * lat and lng travel as Strings, and addressId is a boxed Long that may be null; unboxing it
     * without a check throws.
     */
    interface Persenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 添加地址
         *
         * @param consignee
         * @param mobile
         * @param province
         * @param city
         * @param district
         * @param address
         * @param isDefault 是否将该地址作为默认收货地址(0 否  1 是)
         */
        void postAddAddress(String consignee, String mobile,
                            String province, String city, String district,
                            String address, int isDefault, String lat, String lng);

        /**
         * 更新地址
         *
         * @param consignee
         * @param mobile
         * @param province
         * @param city
         * @param district
         * @param address
         * @param isDefault 是否将该地址作为默认收货地址(0 否  1 是)
         * @param addressId 地址id参数传递地址id为本条新增地址， 否则为更改指定id地址内容
         */
        void postUpdateAddress(String consignee, String mobile,
                               String province, String city, String district,
                               String address, int isDefault, String lat, String lng, Long addressId);
    }
}
