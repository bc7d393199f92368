/*
 * A process-wide map from placement id to its current request id; putRequestId overwrites any
 * earlier id stored for the same placement.
 */
package com.umeng.ad.pro;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The current shared request of each placement.
 */
public class RequestIdCache {
    private static final RequestIdCache INSTANCE = new RequestIdCache();
    private final Map<String, String> ids = new ConcurrentHashMap<>();

    public static RequestIdCache getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null when no id was stored for the placement; a null placementId throws, as
     * ConcurrentHashMap rejects null keys.
     */
    public String getRequestId(String placementId) {
        return ids.get(placementId);
    }

    void putRequestId(String placementId, String requestId) {
        ids.put(placementId, requestId);
    }
}
