/*
 * A splash view that adds nothing to RecommendSplashView: its constructor passes every argument
 * through unchanged, so the layout, countdown and reports are all the parent's.
 */
package com.my.adpoymer.view;

import android.content.Context;
import android.view.ViewGroup;

import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.model.ConfigResponse;

/**
 * The feed-style splash (draw type 1): the same card, countdown and reports as
 * {@link RecommendSplashView} (draw type 4).
 */
public class SplashFeedView extends RecommendSplashView {
    public SplashFeedView(Context context, ConfigResponse.AdSpaceConfig adInfo, ViewGroup container, String adType, Object adData, SpreadListener listener) {
        super(context, adInfo, container, adType, adData, listener);
    }
}
