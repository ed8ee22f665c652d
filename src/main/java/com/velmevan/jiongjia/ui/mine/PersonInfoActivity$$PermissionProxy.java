/*
 * Routes permission results for PersonInfoActivity by request code. Code 2 maps a grant to
 * requestSdcardSuccess and a denial to requestSdcardFailed. rationale does nothing, and
 * needShowRationale returns false for every code.
 */
package com.velmevan.jiongjia.ui.mine;

import com.zhy.m.permission.PermissionProxy;

public class PersonInfoActivity$$PermissionProxy implements PermissionProxy<PersonInfoActivity> {
    @Override
    public void grant(PersonInfoActivity source, int requestCode) {
        // Only code 2 is handled here; any other code falls to default and is ignored.
        switch (requestCode) {
            case 2:
                source.requestSdcardSuccess();
                break;
                default:
                    break;
        }
        }

        @Override
        public void denied(PersonInfoActivity source,int requestCode){
        switch (requestCode) {
            case 2:
                source.requestSdcardFailed();
                break;
                default:
                    break;
        }
        }

        @Override
        public void rationale(PersonInfoActivity source,int requestCode){
        switch (requestCode) {
                        default:
                            break;
                    }
                    }

                    @Override
                    public boolean needShowRationale(int requestCode){
                    // No code asks for a rationale, so a request is never paused to explain why it
                    // is needed.
                    switch (requestCode) {
                                    default:
                                        return false;
                                }
                                }
                                }
