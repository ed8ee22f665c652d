// Stand-in for Umeng's push/analytics SDK: the served one (com.umeng.umsdk) fails bytecode verification
// under Robolectric, and the push service cannot run here. Only the calls this app makes; nothing is sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void setSecret(Context context, String secret) {
    }
}
