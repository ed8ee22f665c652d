/*
 * Implements the MainContract presenter's device-token bind and equipment-code calls; both bodies
 * are empty, so each call returns at once and never touches the view.
 */
package com.velmevan.jiongjia.presenter;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.MainContract;

public class MainPersenter extends RxPresenter<MainContract.View> implements MainContract.Presenter<MainContract.View> {
    @Override
    public void postBindDeviceToken(String token, String account, String appkey) {

    }

    @Override
    public void postCreateEquipmentCode() {

    }
}
