/*
 * All three write to Logcat under the tag "adpoymer"; log and debug are identical debug-level
 * calls, logError uses error level.
 */
package com.my.adpoymer.util;

import android.util.Log;

/** Debug log of the adapters and views. */
public class DebugLog {
    public static void log(String message) {
        Log.d("adpoymer", message);
    }

    public static void debug(String message) {
        Log.d("adpoymer", message);
    }

    public static void logError(String message) {
        Log.e("adpoymer", message);
    }
}
