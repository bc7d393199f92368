/*
 * Decides for one placement whether a load is answered from the cache, by a subclass's custom
 * source or by a new AdLoadRequest. Subclasses supply the result callbacks, request creation and
 * custom loading. onShowStart records the ad that later serves as the cache. Each shared request
 * is stored under a random id, both in mRequests and in RequestIdCache under its placement, which
 * is how resetLoadState finds it.
 */
package com.umeng.ad.pro;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads ads for one placement. A load needs the SDK initialised (else 9999), then first takes a valid cached ad, then the caller's own default
 * source (custom path), else runs a shared request over the placement's ad sources. The placement's
 * sources come from the framework's settings service, which serves none here, so the shared
 * request ends in "no fill" (4006).
 */
public abstract class AdLoadManager {
    protected Context mContext;
    protected final String mPlacementId;
    protected String mScenario = "";
    protected final Map<String, AdLoadRequest> mRequests = new ConcurrentHashMap<>();
    private AdCacheInfo lastShown;

    public AdLoadManager(Context context, String placementId) {
        mContext = context.getApplicationContext();
        mPlacementId = placementId;
    }

    public void refreshContext(Context context) {
        mContext = context.getApplicationContext();
    }

    public void load(Context context, String format, String placementId, LoadParams params) {
        SdkContext sdk = SdkContext.getInstance();
        // This check comes first, so an SDK that isn't initialised fails at once with 9999, even
        // when a cached ad exists.
        if (sdk.getContext() == null || TextUtils.isEmpty(sdk.getAppId()) || TextUtils.isEmpty(sdk.getAppKey())) {
            notifyLoadFailed(params, AdErrorFactory.create("9999", "", "sdk init error"));
            return;
        }
        // isLoading is always false in this class. A subclass can override it so that a repeated
        // call returns with no callback.
        if (isLoading()) {
            return;
        }
        AdCacheInfo cached = getCachedAd(context, false);
        if (cached != null) {
            notifyLoaded(params);
            return;
        }
        // The custom path is tried only when the params carry an ad source config, and it ends the
        // load only if startCustomLoad returns true. A false result falls through to the shared
        // request.
        if (params.adSourceConfig != null && startCustomLoad("0", placementId, params)) {
            return;
        }
        AdLoadRequest request = createRequest(params);
        request.requestId = UUID.randomUUID().toString();
        request.placementId = placementId;
        request.format = format;
        mRequests.put(request.requestId, request);
        RequestIdCache.getInstance().putRequestId(placementId, request.requestId);
        EventReporter.getInstance(context).report(10, TrackingRecorder.createTrackingInfo(request.requestId, placementId, format, null, "", "0", ""));
        request.start(new PlaceStrategy("0"));
    }

    /** The ad to show, or null; a shared request keeps none here. */
    protected AdCacheInfo getCachedAd(Context context, boolean forShow) {
        // lastShown is returned only while its show count is 0 or less and isValid holds; forShow
        // doesn't change the choice.
        return lastShown != null && lastShown.getShowCount() <= 0 && lastShown.isValid() ? lastShown : null;
    }

    public abstract void notifyLoaded(LoadParams params);

    public abstract void notifyLoadFailed(LoadParams params, AdError error);

    public abstract AdLoadRequest createRequest(LoadParams params);

    public abstract boolean startCustomLoad(String unitGroupId, String unitId, LoadParams params);

    public boolean isLoading() {
        return false;
    }

    /** A show of the cached ad begins. */
    protected void onShowStart(AdCacheInfo ad) {
        lastShown = ad;
    }

    /** After a show the placement's requests are done with. */
    protected void afterShow() {
        mRequests.clear();
    }

    /** Lets a new load start after a failure. */
    public void resetLoadState() {
        // Looks up the latest request id stored for mPlacementId. It finds a request only when
        // load was called with the manager's own placement id.
        String id = RequestIdCache.getInstance().getRequestId(mPlacementId);
        if (id != null) {
            mRequests.remove(id);
        }
    }
}
