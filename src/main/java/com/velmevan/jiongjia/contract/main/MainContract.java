/*
 * MVP pair for the main screen with two unrelated requests: binding a device token from alias,
 * deviceId and regType strings, and fetching the shopping cart count as a ShopCartNum bean, each
 * with its own success and failure callbacks.
 */
package com.velmevan.jiongjia.contract.main;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.main.BindDeviceToken;
import com.velmevan.library.bean.main.ShopCartNum;

public interface MainContract {

    interface View extends BaseContract.BaseView {

        void postBindDeviceTokenSuccess(BindDeviceToken bindDeviceToken);
        void postBindDeviceTokenFail(String err);

        void postShoppingCartNumSuccess(ShopCartNum shopCartNum);
        void postShoppingCartNumFail(String err);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 标题: 绑定设备码
         * @param alias
         * @param deviceId
         * @param regType
         */
        void postBindDeviceToken(String alias, String deviceId, String regType);

        /**
         * 购物车数量
         */
        void postShoppingCartNum();
    }
}
