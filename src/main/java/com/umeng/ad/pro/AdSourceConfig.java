/*
 * Describes one ad source: the network firm id, the source id, the adapter class name that
 * AdapterFactory loads, and the request parameters.
 */
package com.umeng.ad.pro;

import java.util.HashMap;
import java.util.Map;

/**
 * One ad source of a placement: the network firm, the source id, the adapter class and the
 * network's request parameters.
 */
public class AdSourceConfig {
    private final int networkFirmId;
    private final String adSourceId;
    private final String className;
    /**
     * The getter returns this map itself, so entries a caller puts in are what internalLoad later
     * receives for this source.
     */
    private final Map<String, Object> requestParamMap = new HashMap<>();
    private String format;

    public AdSourceConfig(int networkFirmId, String adSourceId, String className) {
        this.networkFirmId = networkFirmId;
        this.adSourceId = adSourceId;
        this.className = className;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public String getClassName() {
        return className;
    }

    public Map<String, Object> getRequestParamMap() {
        return requestParamMap;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
