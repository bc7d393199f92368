package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for AnyThink's native ad renderer: the app creates the ad's view and fills it from
 * the ad.
 */
public interface ATNativeAdRenderer<T> {
    View createView(Context context, int networkFirmId);

    void renderAdView(View view, T ad);
}
