/*
 * Single debug-level Logcat call under the tag "adpoymer", the same tag DebugLog uses.
 */
package com.my.adpoymer.util;

import android.util.Log;

/** Debug log of the managers. */
public class Logger {
    public static void d(String message) {
        Log.d("adpoymer", message);
    }
}
