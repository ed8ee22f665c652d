// Stand-in for Baidu Mobstat's StatService: the served SDK (mtj-sdk-circle 4.0.7.5) fails bytecode
// verification under Robolectric. An analytics service: it only keeps the settings and sends nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    private static String appKey;
    private static boolean debugOn;
    private static boolean startType;

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setStartType(boolean withSplash) {
        startType = withSplash;
    }

    public static void autoTrace(Context context) {
    }

    public static void onPageEnd(Context context, String page) {
    }
}
