/*
 * MVP contract for the main screen. The presenter requests an equipment code and binds a push
 * device token to a user and an equipment code. Each request pairs a success callback taking
 * BindDeviceToken with a failure callback taking a message.
 */
package com.velmevan.jiongjia.contract;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.BindDeviceToken;

public interface MainContract {
    interface View extends BaseContract.BaseView {
        void postCreateEquipmentCodeSuccess(BindDeviceToken bindDeviceToken);

        void postCreateEquipmentCodeFail(String msg);

        void postBindDeviceTokenSuccess(BindDeviceToken bindDeviceToken);

        void postBindDeviceTokenFail(String msg);
    }


    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void postCreateEquipmentCode();

        /**
         * 绑定推送token
         *
         * @param deviceToken
         */
        void postBindDeviceToken(String deviceToken, String userId, String equipmentCode);
    }
}
