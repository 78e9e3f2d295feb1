package com.common.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        // Log rejects a null message, so it is printed as "null".
        Log.i(tag, String.valueOf(msg));
    }
}
