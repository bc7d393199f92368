/*
 * Thin wrappers around android.util.Log that all check one static switch first, so setting enabled
 * to false silences every level at once.
 */
package com.umeng.ad.pro;

import android.util.Log;

/**
 * The helpers' log facade over android.util.Log, one method per level.
 */
public class LogUtil {
    public static boolean enabled = true;

    public static void v(String tag, String msg) {
        if (enabled) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    /**
     * An alias that writes at debug level through d, so it obeys the same switch.
     */
    public static void log(String tag, String msg) {
        d(tag, msg);
    }
}
