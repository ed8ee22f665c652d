/*
 * MVP pair for saved addresses: listing them for a user id, deleting one by address id, and
 * choosing one from consignee, mobile and location strings, each with its own success and failure
 * callbacks.
 */
package com.velmevan.jiongjia.contract.mine;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.mine.ChoiceAddress;
import com.velmevan.library.bean.mine.MyAddress;

import java.util.List;

public interface MyAddressContract {

    interface View extends BaseContract.BaseView {
        void postAddressListSuccess(List<MyAddress> addressList);

        void postAddressListFail(String err);

        /**
         * Deletion success carries no data, unlike the list and choice callbacks, which return
         * beans.
         */
        void postDeleteAddressSuccess();

        void postDeleteAddressFail(String err);

        void postChoiceAddressSuccess(ChoiceAddress choiceAddress);

        void postChoiceAddressFail(String err);
    }

    /**
     * postChoiceAddress takes no district, unlike the requests in AddAddressContract.
     */
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 地址列表
         * @param userId
         */
        void postAddressList(Long userId);

        /**
         * 删除地址
         * @param addressId
         */
        void postDeleteAddress(Long addressId);

        /**
         * 选择地址
         * @param consignee
         * @param mobile
         * @param province
         * @param city
         * @param address
         */
        void postChoiceAddress(String consignee, String mobile, String province, String city, String address);
    }
}
