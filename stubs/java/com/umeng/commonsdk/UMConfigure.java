// Stand-in for Umeng's push/analytics SDK: the served one (com.umeng.umsdk) fails bytecode verification
// under Robolectric, and the push service cannot run here. Only the calls this app makes; nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
