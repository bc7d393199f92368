/*
 * Creates tracking records for requests and logs show starts through TrackingLogUtil.
 */
package com.umeng.ad.pro;

import android.content.Context;

/**
 * Builds the tracking record of a shared request and records shows.
 */
public class TrackingRecorder {
    public static TrackingInfo createTrackingInfo(String requestId, String placementId, String format, PlaceStrategy strategy,
                                                  String adSourceId, String unitGroupId, String extraInfo) {
        // Fills placement, format, source id, unit group and scenario from the arguments and sets
        // the request level to 0; all other fields keep their defaults.
        TrackingInfo info = new TrackingInfo();
        info.setPlacementId(placementId);
        info.setFormat(format);
        info.setAdSourceId(adSourceId);
        info.setUnitId(unitGroupId);
        info.setRequestLevel("0");
        info.scenario = extraInfo;
        return info;
    }

    public static void recordShow(Context context, TrackingInfo info) {
        // Logs a show/start line with an empty extra field.
        TrackingLogUtil.logEvent(info, Constants.Event.SHOW, Constants.Event.START, "");
    }
}
