/*
 * Builds show ids by joining placement, unit group and time with underscores, and writes event
 * lines only while the SdkContext debug flag is on.
 */
package com.umeng.ad.pro;

import android.util.Log;

/**
 * Show ids and the event log of tracked requests and shows.
 */
public class TrackingLogUtil {
    public static String createShowId(String placementId, String unitGroupId, long time) {
        // For example, p1, g2 and 1000 give p1_g2_1000.
        return placementId + "_" + unitGroupId + "_" + time;
    }

    public static void logEvent(TrackingInfo info, String event, String result, String extra) {
        if (SdkContext.isDebug()) {
            Log.i("splash", event + " " + result + " " + extra + " " + info);
        }
    }
}
