/*
 * A mutable record filled through setters by TrackingRecorder and other callers, then printed
 * whole by toString into each log line of TrackingLogUtil. Only the placement id and unit id can
 * be read back individually; every other field is visible only through toString.
 */
package com.umeng.ad.pro;

/**
 * What the framework records about one request and show of an ad source.
 */
public class TrackingInfo {
    /**
     * requestType and scenario are public fields set directly; TrackingRecorder puts its extraInfo
     * into scenario.
     */
    public int requestType;
    public String scenario;
    private String unitId;
    private String placementId;
    private int networkFirmId;
    private String format;
    private String adSourceId;
    private String requestLevel;
    private boolean defaultSource;
    private String networkName;
    private String showId;
    private long fillDuration;

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setNetworkFirmId(int networkFirmId) {
        this.networkFirmId = networkFirmId;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    public void setRequestLevel(String requestLevel) {
        this.requestLevel = requestLevel;
    }

    public void setDefaultSource(boolean defaultSource) {
        this.defaultSource = defaultSource;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public void setFillDuration(long fillDuration) {
        this.fillDuration = fillDuration;
    }

    public String getPlacementId() {
        return placementId;
    }

    /** The unit group the source belongs to. */
    public String getUnitGroupId() {
        // Reads the field set by setUnitId, so the unit group id and the unit id are the same
        // value.
        return unitId;
    }

    @Override
    public String toString() {
        // Null fields print as the word null, and unset numbers and flags as 0 or false.
        return "placement=" + placementId + " unit=" + unitId + " format=" + format + " source=" + adSourceId
                + " firm=" + networkFirmId + " network=" + networkName + " level=" + requestLevel
                + " default=" + defaultSource + " type=" + requestType + " scenario=" + scenario
                + " show=" + showId + " fill=" + fillDuration;
    }
}
