/*
 * Routes MPermissions results for AddressActivity: request code 1 goes to requestSdcardSuccess on
 * grant and to requestSdcardFailed on denial, and other codes are ignored. needShowRationale
 * always returns false, and rationale does nothing.
 */
package com.velmevan.jiongjia.ui.address;

import com.zhy.m.permission.PermissionProxy;

public class AddressActivity$$PermissionProxy implements PermissionProxy<AddressActivity> {


    @Override
    public void grant(AddressActivity activity, int requestCode) {
        if (requestCode == 1)
            activity.requestSdcardSuccess();
    }

    @Override
    public void denied(AddressActivity activity, int requestCode) {
        if (requestCode == 1)
            activity.requestSdcardFailed();
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

    @Override
    public void rationale(AddressActivity activity, int requestCode) {
    }
}
