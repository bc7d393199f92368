/*
 * Base for network adapters, which AdapterFactory builds by class name. AdLoadRequest sets the
 * tracking info before calling internalLoad, and calls destory when a load fails or the request is
 * released.
 */
package com.umeng.ad.pro;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * The adapter of one ad network source: loads through the network's SDK and reports back to an
 * {@link AdLoadListener}. Subclasses are created by class name through {@link AdapterFactory}.
 */
public abstract class BaseAdAdapter {
    /**
     * Null until AdLoadRequest sets it; the error report and AdInfo read it back.
     */
    private TrackingInfo trackingInfo;
    protected Activity activity;
    protected Object mUnitgroupInfo;

    public TrackingInfo getTrackingInfo() {
        return trackingInfo;
    }

    public void setTrackingInfo(TrackingInfo trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    public abstract String getNetworkName();

    public abstract void internalLoad(Context context, Map<String, Object> requestParams, Map<String, Object> serviceExtras, AdLoadListener listener);

    public abstract void destory();

    public void refreshActivityContext(Activity activity) {
        this.activity = activity;
    }

    /** The unit group's show cap settings; null when the source has none. */
    public Object getmUnitgroupInfo() {
        return mUnitgroupInfo;
    }

    /**
     * Reports ready unless a subclass overrides it.
     */
    public boolean isAdReady() {
        return true;
    }
}
