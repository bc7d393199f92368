/*
 * Loads one splash ad directly from a configured ad source class. fetch creates the adapter by
 * class name, fills tracking info and starts the adapter's load with a FetchCallback. That
 * callback routes to onFetchSuccess, which wraps the adapter in the AdCacheInfo kept in cachedAd,
 * or to onFetchFailure, which destroys the adapter. The finished flag lets only the first result
 * through. The SplashListener is called once on the main thread and then dropped. SplashAdLoader
 * reads cachedAd and isLoading and calls reset.
 */
package com.umeng.ad.pro;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

public final class SplashFetcher {

    /**
     * Ties load callbacks to the adapter that produced them, so the result handlers can track,
     * cache or destroy that same adapter.
     */
    private final class FetchCallback implements AdLoadListener {
        CustomSplashAdapter adapter;

        public FetchCallback(CustomSplashAdapter splashAd) {
            adapter = splashAd;
        }

        public final void onAdLoaded(BaseAd... ads) {
            onFetchSuccess(adapter);
        }

        public final void onAdLoadError(String code, String message) {
            onFetchFailure(adapter, AdErrorFactory.create("4001", code, message));
        }

        /**
         * Data-loaded events are ignored. Only onAdLoaded and onAdLoadError end the fetch.
         */
        public final void onAdDataLoaded() {
        }
    }

    SplashListener listener;
    String placementId;
    private Context context;
    /**
     * Set once a result has been handled. Any later success or failure call returns early.
     */
    boolean finished;
    AdCacheInfo cachedAd;
    private boolean loading;
    String unitId;
    long startTime;

    public SplashFetcher(Context c) {
        // Keeps the application context rather than the caller's; event reporting uses it.
        context = c.getApplicationContext();
    }

    public final void fetch(Context context, String unitGroupId, String unitId, AdSourceConfig adSource, SplashListener listener, int timeout) {
        this.listener = listener;
        // placementId takes the unitId argument and unitId takes unitGroupId, matching the
        // tracker's setPlacementId and setUnitId below.
        placementId = unitId;
        this.unitId = unitGroupId;
        final TrackingInfo tracker = new TrackingInfo();
        tracker.setUnitId(unitGroupId);
        tracker.setPlacementId(unitId);
        tracker.setNetworkFirmId(adSource.getNetworkFirmId());
        tracker.setFormat("4");
        // An empty ad source id is reported as "0".
        tracker.setAdSourceId(TextUtils.isEmpty(adSource.getAdSourceId()) ? "0" : adSource.getAdSourceId());
        tracker.setRequestLevel("0");
        tracker.setDefaultSource(true);
        // Any throw while creating or starting the adapter reaches the listener as an error
        // instead of propagating. That includes the wrong-class case, and the callback then runs
        // on the calling thread, not the main thread.
        try {
            BaseAdAdapter adapter = AdapterFactory.createAdapter(adSource.getClassName());
            if (!(adapter instanceof CustomSplashAdapter)) {
                throw new Exception("The class isn't instanceof CustomSplashAdapter");
            }
            final CustomSplashAdapter splashAd = (CustomSplashAdapter) adapter;
            splashAd.setFetchAdTimeout(timeout);

            loading = true;
            finished = false;
            // onFetchSuccess subtracts this value to get the fill duration.
            startTime = SystemClock.elapsedRealtime();
            tracker.setNetworkName(splashAd.getNetworkName());
            tracker.requestType = 2;
            splashAd.setTrackingInfo(tracker);
            TrackingLogUtil.logEvent(tracker, Constants.Event.REQUEST, Constants.Event.START, "");
            EventReporter.getInstance(this.context).report(10, tracker);
            EventReporter.getInstance(this.context).report(1, tracker);
            splashAd.internalLoad(context, adSource.getRequestParamMap(), AdManagerRegistry.getInstance().getServiceExtras(unitGroupId), new FetchCallback(splashAd));
        } catch (Throwable e) {
            if (this.listener != null) {
                this.listener.onAdFailed(AdErrorFactory.create("2002", "", e.getMessage()));
            }
        }
    }

    protected final boolean isLoading() {
        return this.loading;
    }

    public final void onFetchFailure(final CustomSplashAdapter splashAd, final AdError error) {
        // Lets only the first result through, so a later callback cannot destroy the adapter or
        // call the listener a second time.
        if (finished) {
            return;
        }
        if (splashAd != null) {
            TrackingLogUtil.logEvent(splashAd.getTrackingInfo(), Constants.Event.REQUEST_RESULT, Constants.Event.FAIL, error.getDesc());
        }
        finished = true;
        loading = false;
        // Adapter teardown and the listener call run on the main thread. The listener is dropped
        // afterwards, so it fires at most once.
        SdkContext.getInstance().runOnMainThread(new Runnable() {
            public final void run() {
                if (splashAd != null) {
                    splashAd.destory();
                }
                if (SplashFetcher.this.listener != null) {
                    SplashFetcher.this.listener.onAdFailed(error);
                }
                listener = null;
            }
        });
    }

    public final void onFetchSuccess(CustomSplashAdapter splashAd) {
        if (finished) {
            return;
        }
        if (splashAd != null) {
            // Both ends use elapsedRealtime, so wall-clock changes during the load do not affect
            // the duration.
            splashAd.getTrackingInfo().setFillDuration(SystemClock.elapsedRealtime() - startTime);
            TrackingLogUtil.logEvent(splashAd.getTrackingInfo(), Constants.Event.REQUEST_RESULT, Constants.Event.SUCCESS, "");
            EventReporter.getInstance(context).report(12, splashAd.getTrackingInfo());
            EventReporter.getInstance(context).report(2, splashAd.getTrackingInfo());
            // Wraps the adapter at level 0 with cache and show expiry values.
            // SplashAdLoader.getCachedAd returns it while its show count is not above zero.
            AdCacheInfo adWrapper = new AdCacheInfo();
            adWrapper.setLevel(0);
            adWrapper.setBaseAdapter(splashAd);
            adWrapper.setCacheTime(System.currentTimeMillis());
            adWrapper.setCacheExpireTime(600000L);
            adWrapper.setPlacementId(splashAd.getTrackingInfo().getPlacementId());
            adWrapper.setShowExpireTime(600000L);
            cachedAd = adWrapper;
        }
        finished = true;
        loading = false;
        SdkContext.getInstance().runOnMainThread(new Runnable() {
            public final void run() {
                if (SplashFetcher.this.listener != null) {
                    SplashFetcher.this.listener.onAdLoaded();
                }
                listener = null;
            }
        });
    }

    /**
     * Drops only the cached ad and the listener; loading and finished keep their values.
     */
    public final void reset() {
        cachedAd = null;
        listener = null;
    }

}
