/*
 * A process-wide store, created eagerly, that maps placement ids to their load managers and unit
 * group ids to service extras.
 */
package com.umeng.ad.pro;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The load manager of each placement, and the service extras of each unit group.
 */
public class AdManagerRegistry {
    private static final AdManagerRegistry INSTANCE = new AdManagerRegistry();
    /**
     * ConcurrentHashMap rejects null keys, so a null placement id throws NullPointerException.
     */
    private final Map<String, AdLoadManager> managers = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> serviceExtras = new ConcurrentHashMap<>();

    public static AdManagerRegistry getInstance() {
        return INSTANCE;
    }

    public AdLoadManager getManager(String placementId) {
        return managers.get(placementId);
    }

    public void putManager(String placementId, AdLoadManager manager) {
        managers.put(placementId, manager);
    }

    public Map<String, Object> getServiceExtras(String unitGroupId) {
        Map<String, Object> extras = serviceExtras.get(unitGroupId);
        // A group without extras gets a new empty map on every call, so changes made to that map
        // are not kept.
        return extras == null ? new HashMap<>() : extras;
    }
}
