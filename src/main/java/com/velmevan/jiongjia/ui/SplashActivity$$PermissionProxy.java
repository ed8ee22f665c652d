/*
 * Sends permission results for request code 1, the value of WRITE_STORAGE in SplashActivity, to
 * its grant and deny methods. needShowRationale returns false for every code, and other codes are
 * ignored.
 */
package com.velmevan.jiongjia.ui;

import com.zhy.m.permission.PermissionProxy;

public class SplashActivity$$PermissionProxy implements PermissionProxy<SplashActivity> {
    @Override
    public void denied(SplashActivity o, int arg1) 
    {
        switch(arg1){
        case 1:
            o.requestSdcardFailed();
            break;
        default:
            break;
        }
    }

    @Override
    public boolean needShowRationale(int arg1) 
    {
        switch(arg1){
        case 1:{
            return false;}
        default:
            break;
        }
        return false;
    }

    @Override
    public void grant(SplashActivity o, int arg1) 
    {
        switch(arg1){
        case 1:
            o.requestSdcardSuccess();
            break;
        default:
            break;
        }
    }

    @Override
    public void rationale(SplashActivity o, int arg1) 
    {
        // rationale does nothing for code 1 or any other code.
        switch(arg1){
        case 1:{
            break;}
        default:
            break;
        }
    }
}
