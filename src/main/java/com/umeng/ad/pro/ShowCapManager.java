/*
 * Keeps an in-memory show count per placement id, starting from nothing at process start.
 */
package com.umeng.ad.pro;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Counts the shows of each placement for its show cap.
 */
public class ShowCapManager {
    private static final ShowCapManager INSTANCE = new ShowCapManager();
    private final Map<String, Integer> shows = new ConcurrentHashMap<>();

    public static ShowCapManager getInstance() {
        return INSTANCE;
    }

    public void recordShow(Context context, AdCacheInfo ad) {
        // Without tracking info all such shows share one fallback key; merge then adds 1
        // atomically, so a placement shown twice holds 2.
        String key = ad.getBaseAdapter().getTrackingInfo() == null ? "" : ad.getBaseAdapter().getTrackingInfo().getPlacementId();
        shows.merge(key, 1, Integer::sum);
    }
}
