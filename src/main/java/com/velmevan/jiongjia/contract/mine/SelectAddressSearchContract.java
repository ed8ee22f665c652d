/*
 * MVP pair for searching addresses by city and keyword; the View receives a list of SelectAddress
 * beans, the same type SelectAddressContract returns, or an error string.
 */
package com.velmevan.jiongjia.contract.mine;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.mine.SelectAddress;

import java.util.List;

/**
 * @Description: 选择地址搜索
 */
public interface SelectAddressSearchContract {

    interface View extends BaseContract.BaseView {
        void postSelectAddressSuccess(List<SelectAddress> selectAddressList);

        void postSelectAddressFail(String err);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 选择地址
         * @param city
         * @param keyword
         */
        void postSelectAddress(String city, String keyword);

    }
}
