/*
 * Writes debug messages to Logcat under one fixed tag so they can be filtered together.
 */
package com.xj.watermanagement.cn.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "watermanagement";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
