/*
 * Writes an info log under the tag "splash", with the five values joined by spaces, only when
 * SdkContext.isDebug() is true.
 */
package com.umeng.ad.pro;

import android.util.Log;

/**
 * Logs the app's calls into the framework when the SDK's log switch is on.
 */
public class ApiLogUtil {
    public static void logApiCall(String placementId, String api, String action, String result, String extra) {
        if (SdkContext.isDebug()) {
            Log.i("splash", placementId + " " + api + " " + action + " " + result + " " + extra);
        }
    }
}
