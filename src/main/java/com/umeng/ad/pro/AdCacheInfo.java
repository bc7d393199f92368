/*
 * Holds a loaded ad's adapter, its show count and its timing limits. isValid compares the time
 * since caching with the smaller of the two expiry limits, all in System.currentTimeMillis
 * milliseconds.
 */
package com.umeng.ad.pro;

/**
 * A loaded ad waiting to be shown, with its level and expiry.
 */
public class AdCacheInfo {
    private int showCount;
    private BaseAdAdapter baseAdapter;
    private int level;
    private long cacheTime;
    private long cacheExpireTime;
    private long showExpireTime;
    private String placementId;

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public BaseAdAdapter getBaseAdapter() {
        return baseAdapter;
    }

    public void setBaseAdapter(BaseAdAdapter baseAdapter) {
        this.baseAdapter = baseAdapter;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setCacheExpireTime(long cacheExpireTime) {
        this.cacheExpireTime = cacheExpireTime;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setShowExpireTime(long showExpireTime) {
        this.showExpireTime = showExpireTime;
    }

    /** True while the cached ad may still be shown. */
    boolean isValid() {
        // Example: an ad cached at time T with a cache limit of 1,800,000 and a show limit of
        // 600,000 stays valid until T+600,000. A limit of 0 makes it invalid at once while the
        // clock runs forward.
        return System.currentTimeMillis() - cacheTime < Math.min(cacheExpireTime, showExpireTime);
    }
}
