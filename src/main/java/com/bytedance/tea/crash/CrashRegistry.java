/*
 * Collects what the SDK consults when a crash is handled: per-CrashType param providers, custom
 * string params merged in through CrashSdk.addParams, four listener lists and an optional
 * CrashFilter. The listener lists are CopyOnWriteArrayList, so they can be iterated while other
 * threads add to them without a ConcurrentModificationException. The two maps are plain HashMaps.
 */
package com.bytedance.tea.crash;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CrashRegistry {

    private Map<CrashType, List<CustomParamsProvider>> providersByType;

    private Map<String, String> customParams;

    private final List<CrashListener> startListeners;

    private final List<CrashListener> crashListeners;

    private final List<CrashListener> endListeners;

    private final List<CrashListener> anrListeners;

    private CrashFilter filter;

    public CrashRegistry() {
        providersByType = new HashMap<CrashType, List<CustomParamsProvider>>();
        customParams = new HashMap<String, String>();
        startListeners = new CopyOnWriteArrayList<CrashListener>();
        crashListeners = new CopyOnWriteArrayList<CrashListener>();
        endListeners = new CopyOnWriteArrayList<CrashListener>();
        anrListeners = new CopyOnWriteArrayList<CrashListener>();
        filter = null;
    }

    /**
     * Returns null when no list has been registered for that type.
     */
    public List<CustomParamsProvider> getProviders(CrashType ct) {
        return providersByType.get(ct);
    }

    /**
     * putAll lets a later value replace an earlier one for the same key; for example, adding
     * {"k":"a"} and then {"k":"b"} leaves "b".
     */
    void addCustomParams(Map<? extends String, ? extends String> params) {
        customParams.putAll(params);
    }

    /**
     * Returns the live map itself, so callers see later additions and can change it.
     */
    public Map<String, String> getCustomParams() {
        return customParams;
    }

    public List<CrashListener> getCrashListeners() {
        return crashListeners;
    }

    public List<CrashListener> getAnrListeners() {
        return anrListeners;
    }

    void setFilter(CrashFilter filter) {
        this.filter = filter;
    }

    /**
     * Null until setFilter is called.
     */
    public CrashFilter getFilter() {
        return filter;
    }
}
