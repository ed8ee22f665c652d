/*
 * Static wrappers that send debug and info messages to Logcat under one fixed tag.
 */
package com.velmevan.library.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "jiongjia";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
