/*
 * Loads and shows splash ads for one placement. loadSplash packs its arguments into a
 * SplashRequest and passes it to the inherited load. The overridden hooks cast that request back,
 * either to build a SplashAdWrapper or to start a SplashFetcher for a custom source, and forward
 * load results to the request's listener. showSplash takes a cached ad, preferring the fetcher's
 * unshown one, records the show on a background task, then calls the adapter's internalShow on the
 * main thread. release and onTimeout drop the fetcher and the placement's current request.
 */
package com.umeng.ad.pro;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

public final class SplashAdLoader extends AdLoadManager {

    /**
     * Set only by startCustomLoad and cleared by release and onTimeout. getCachedAd and isLoading
     * read it.
     */
    SplashFetcher fetcher;

    public SplashAdLoader(Context c, String pid) {
        super(c, pid);
    }

    public final void loadSplash(Context context, AdSourceConfig adSource, SplashListener listener, int timeout) {
        SplashRequest request = new SplashRequest();
        request.context = context;
        request.listener = listener;
        request.adSourceConfig = adSource;
        request.timeout = timeout;
        // Passes the loader's own context and placement id. The caller's context travels inside
        // the SplashRequest instead.
        super.load(mContext, "4", mPlacementId, request);
    }

    @Override
    protected final AdCacheInfo getCachedAd(Context context, boolean z) {
        AdCacheInfo cache = null;
        // The fetched ad is offered only while its show count is zero or less. Once showSplash
        // increments the count, lookups fall through to the inherited cache.
        if (fetcher != null && fetcher.cachedAd != null && fetcher.cachedAd.getShowCount() <= 0) {
            cache = fetcher.cachedAd;
        }
        if (cache != null) {
            return cache;
        }
        return super.getCachedAd(context, z);
    }

    @Override
    public final void notifyLoaded(LoadParams base) {
        // Assumes the params were built by loadSplash. Any other LoadParams subtype throws
        // ClassCastException here and in the other hooks.
        SplashRequest request = (SplashRequest) base;
        if (request.listener != null) {
            request.listener.onAdLoaded();
        }
    }

    @Override
    public final void notifyLoadFailed(LoadParams base, AdError error) {
        SplashRequest request = (SplashRequest) base;
        if (request.listener != null) {
            request.listener.onAdFailed(error);
        }
    }

    @Override
    public final AdLoadRequest createRequest(LoadParams base) {
        SplashRequest request = (SplashRequest) base;
        // Copies the timeout and listener onto the wrapper, so its adapters and callbacks use the
        // same values as the request.
        SplashAdWrapper ad = new SplashAdWrapper(request.context);
        ad.timeoutMs = request.timeout;
        ad.listener = request.listener;
        return ad;
    }

    @Override
    public final boolean startCustomLoad(String unitGroupId, String unitId, LoadParams base) {
        SplashRequest request = (SplashRequest) base;
        // Each call creates a new fetcher that replaces the previous one. The method returns true
        // in every case.
        fetcher = new SplashFetcher(mContext);
        fetcher.fetch(request.context, unitGroupId, unitId, request.adSourceConfig, request.listener, request.timeout);
        return true;
    }

    /**
     * Synchronized, so concurrent show calls on this loader cannot both read the same cached ad
     * before its show count is bumped. Ads whose adapter is not a CustomSplashAdapter are skipped
     * without any callback.
     */
    public final synchronized void showSplash(final Activity activity, final ViewGroup container, final SplashListener listener) {
        final AdCacheInfo ad = getCachedAd(activity, true);
        if (ad == null) {
            return;
        }
        if (ad.getBaseAdapter() instanceof CustomSplashAdapter) {
            onShowStart(ad);
            afterShow();
            // Incremented before the background work starts, so getCachedAd stops picking the
            // fetcher's ad at once.
            ad.setShowCount(ad.getShowCount() + 1);

            // Tracking and show-cap bookkeeping run off the main thread. The adapter's display is
            // posted back to the main thread once they finish.
            TaskExecutor.getInstance().execute(new Runnable() {
                public final void run() {
                    final CustomSplashAdapter splashAd = (CustomSplashAdapter) ad.getBaseAdapter();
                    if (activity != null) {
                        splashAd.refreshActivityContext(activity);
                    }
                    TrackingInfo tracker = ad.getBaseAdapter().getTrackingInfo();
                    // One timestamp feeds both the show id and the event report, so the two match.
                    long responseTime = System.currentTimeMillis();
                    if (tracker != null) {
                        tracker.scenario = SplashAdLoader.this.mScenario;
                        tracker.setShowId(TrackingLogUtil.createShowId(tracker.getPlacementId(), tracker.getUnitGroupId(), responseTime));
                        TrackingRecorder.recordShow(SplashAdLoader.this.mContext, tracker);
                    }
                    if (splashAd.getmUnitgroupInfo() != null) {
                        ShowCapManager.getInstance().recordShow(SplashAdLoader.this.mContext, ad);
                    }
                    EventReporter.getInstance(SplashAdLoader.this.mContext).report(13, tracker, responseTime);
                    SdkContext.getInstance().runOnMainThread(new Runnable() {
                        public final void run() {
                            // Wraps the caller's listener so tracking and reporting run before
                            // each of its callbacks.
                            splashAd.internalShow(activity, container, new SplashCallbackAdapter(splashAd, listener));
                        }
                    });
                }
            });
        }
    }

    @Override
    public final boolean isLoading() {
        // True only while a fetcher exists and reports that it is loading.
        return fetcher != null && fetcher.isLoading();
    }

    /**
     * Resets and drops the fetcher, then releases the request that RequestIdCache holds for this
     * placement, if there is one.
     */
    public final void release() {
        if (fetcher != null) {
            fetcher.reset();
            fetcher = null;
        }
        String id = RequestIdCache.getInstance().getRequestId(mPlacementId);
        if (!TextUtils.isEmpty(id)) {
            AdLoadRequest ad = mRequests.get(id);
            if (ad != null) {
                ad.release();
            }
        }
    }

    /**
     * Reports a fetch timeout for the fetcher if one exists and drops it. It then reports the
     * timeout for the current request and releases it. A request that is not a SplashAdWrapper is
     * left untouched.
     */
    public final void onTimeout() {
        if (fetcher != null) {
            TrackingInfo tracker = new TrackingInfo();
            tracker.setUnitId(fetcher.unitId);
            tracker.setPlacementId(fetcher.placementId);
            tracker.setFormat("4");
            tracker.setRequestLevel("0");
            tracker.setDefaultSource(true);
            ErrorReporter.report(tracker, AdErrorFactory.create("2001", "", "Splash FetchAd Timeout."));
            fetcher.reset();
            fetcher = null;
        }
        String id = RequestIdCache.getInstance().getRequestId(mPlacementId);
        if (!TextUtils.isEmpty(id)) {
            AdLoadRequest ad = mRequests.get(id);
            if (ad instanceof SplashAdWrapper) {
                ((SplashAdWrapper) ad).onFetchTimeout();
                ad.release();
            }
        }
    }
}
