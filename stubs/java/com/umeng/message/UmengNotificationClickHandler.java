// Stand-in for Umeng's push/analytics SDK: the served one (com.umeng.umsdk) fails bytecode verification
// under Robolectric, and the push service cannot run here.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage msg) {
    }

    public void launchApp(Context context, UMessage msg) {
    }
}
