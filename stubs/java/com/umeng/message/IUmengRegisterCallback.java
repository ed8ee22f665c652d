// Stand-in for Umeng's push/analytics SDK: the served one (com.umeng.umsdk) fails bytecode verification
// under Robolectric, and the push service cannot run here.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
