/*
 * Load request for splash ads. It forwards load success and failure to a SplashListener and passes
 * its timeout to each CustomSplashAdapter before loading. SplashAdLoader.createRequest fills
 * listener and timeoutMs. release and clearListener null the listener, so later results reach no
 * one.
 */
package com.umeng.ad.pro;

import android.content.Context;

public final class SplashAdWrapper extends AdLoadRequest {

    SplashListener listener;
    int timeoutMs;

    protected SplashAdWrapper(Context context) {
        super(context);
    }

    @Override
    protected final void onAdapterLoadFailed(BaseAdAdapter adapter, AdError error) {
        // Runs the base failure handling first, then clears the failed custom adapter's impression
        // listener.
        super.onAdapterLoadFailed(adapter, error);
        if (adapter instanceof CustomSplashAdapter) {
            ((CustomSplashAdapter) adapter).cleanImpressionListener();
        }
    }

    @Override
    public final void onLoadSuccess() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public final void onLoadFailed(AdError error) {
        if (listener != null) {
            listener.onAdFailed(error);
        }
    }

    @Override
    public final void prepareAdapter(BaseAdAdapter adapter) {
        if (adapter instanceof CustomSplashAdapter) {
            ((CustomSplashAdapter) adapter).setFetchAdTimeout(timeoutMs);
        }
    }

    @Override
    public final void release() {
        super.release();
        listener = null;
    }

    @Override
    public final void clearListener() {
        listener = null;
    }

    /**
     * Builds tracking info from the inherited request fields and reports the fetch timeout.
     * SplashAdLoader.onTimeout calls this just before release.
     */
    public final void onFetchTimeout() {
        ErrorReporter.report(TrackingRecorder.createTrackingInfo(requestId, placementId, format, placeStrategy, "", placeStrategy.getGroupId(), extraInfo), AdErrorFactory.create("2001", "", "Splash FetchAd Timeout."));
    }
}
