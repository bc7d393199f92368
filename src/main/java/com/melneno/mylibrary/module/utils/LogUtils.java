/*
 * Thin wrappers over android.util.Log that write only while the enabled flag is true; debug and
 * error use the fixed TAG, the others take the caller's tag.
 */
package com.melneno.mylibrary.module.utils;

import android.util.Log;

public class LogUtils {
    /**
     * Public and mutable, so any caller can switch every method here on or off at runtime.
     */
    public static boolean enabled = true;

    public static void debug(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void error(String message) {
        if (enabled) {
            Log.e(TAG, message);
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    public static void debugWithTag(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public static void errorWithTag(String tag, String message) {
        if (enabled) {
            Log.e(tag, message);
        }
    }

    public final static String TAG = "LogUtils";
}
