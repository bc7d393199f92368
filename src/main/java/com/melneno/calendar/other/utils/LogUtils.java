/*
 * Thin wrappers over android.util.Log that prefix debug and error messages with a fixed marker.
 */
package com.melneno.calendar.other.utils;

import android.util.Log;

public class LogUtils {

    public static void logDebug(String tag, String msg) {
        Log.d(tag, "☠☠☠☠☠☠: " + msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, "✖✖✖✖✖✖: " + msg);
    }

}
