/*
 * Runs the shared load over a strategy's sources, one at a time. start queues the sources.
 * loadNext creates each source's adapter by class name, gives it tracking info, lets the subclass
 * prepare it and calls internalLoad. A load error is reported, the adapter is destroyed and the
 * next source is tried. Success ends in onLoadSuccess on the main thread. release stops all
 * further steps.
 */
package com.umeng.ad.pro;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * One load of a placement on the shared path: tries the placement's ad sources in order, moving to
 * the next when one fails, and ends in onLoadSuccess or, when none filled, onLoadFailed.
 */
public abstract class AdLoadRequest {
    protected final Context context;
    String requestId;
    String placementId;
    String format;
    PlaceStrategy placeStrategy;
    String extraInfo = "";
    private final List<AdSourceConfig> pending = new ArrayList<>();
    private BaseAdAdapter current;
    private boolean released;

    protected AdLoadRequest(Context context) {
        this.context = context;
    }

    /** Starts with the strategy's first source. */
    void start(PlaceStrategy strategy) {
        placeStrategy = strategy;
        pending.addAll(strategy.sources);
        // This seed error is what onLoadFailed receives when the strategy has no sources: code
        // 4006 with the description "No fill.".
        loadNext(AdErrorFactory.create("4006", "", ""));
    }

    private void loadNext(AdError lastError) {
        if (released) {
            return;
        }
        // Each failure passes its error forward, so onLoadFailed receives the last source's error,
        // not the first.
        if (pending.isEmpty()) {
            onLoadFailed(lastError);
            return;
        }
        AdSourceConfig source = pending.remove(0);
        final BaseAdAdapter adapter;
        try {
            adapter = AdapterFactory.createAdapter(source.getClassName());
        } catch (Exception e) {
            // A class that can't be loaded, built or cast is skipped with a 2002 error, and the
            // next source is tried at once.
            loadNext(AdErrorFactory.create("2002", "", e.getMessage()));
            return;
        }
        current = adapter;
        TrackingInfo tracker = TrackingRecorder.createTrackingInfo(requestId, placementId, format, placeStrategy, source.getAdSourceId(), placeStrategy.getGroupId(), extraInfo);
        adapter.setTrackingInfo(tracker);
        prepareAdapter(adapter);
        adapter.internalLoad(context, source.getRequestParamMap(), AdManagerRegistry.getInstance().getServiceExtras(placeStrategy.getGroupId()), new AdLoadListener() {
            @Override
            public void onAdLoaded(BaseAd... ads) {
                // Success is handled on the main thread, and released is checked there because
                // release may run between the adapter's callback and this step.
                SdkContext.getInstance().runOnMainThread(() -> {
                    if (!released) {
                        onLoadSuccess();
                    }
                });
            }

            @Override
            public void onAdLoadError(String code, String message) {
                // The network's own code becomes platformCode inside a 4001 error.
                AdError error = AdErrorFactory.create("4001", code, message);
                onAdapterLoadFailed(adapter, error);
                loadNext(error);
            }

            @Override
            public void onAdDataLoaded() {
            }
        });
    }

    protected void onAdapterLoadFailed(BaseAdAdapter adapter, AdError error) {
        ErrorReporter.report(adapter.getTrackingInfo(), error);
        adapter.destory();
    }

    public abstract void onLoadSuccess();

    public abstract void onLoadFailed(AdError error);

    public abstract void prepareAdapter(BaseAdAdapter adapter);

    public void release() {
        released = true;
        pending.clear();
        if (current != null) {
            current.destory();
            current = null;
        }
    }

    public abstract void clearListener();
}
