/*
 * Looks the package up in AdDownloader.downloadingAds and fires its tracking URLs through
 * TrackingUtil; a package missing from that map is ignored.
 */
package com.my.adpoymer.util;

import android.content.Context;

import com.my.adpoymer.core.AdDownloader;
import com.my.adpoymer.model.AdTrackInfo;

/**
 * Reports an event of an app-download ad by its package name (4 = installed).
 */
public class PackageTracker {
    public static void track(String packageName, int event, Context context) {
        AdTrackInfo ad = AdDownloader.downloadingAds.get(packageName);
        if (ad != null) {
            // Event 4 is sent as tracking type "3"; any other event keeps its own number, so 2
            // stays "2".
            TrackingUtil.report(ad.getTrackings(), event == 4 ? "3" : String.valueOf(event), context);
        }
    }
}
