/*
 * Base for splash adapters. internalShow stores the impression listener before calling the
 * subclass's show, so callbacks fired during show can reach it. setFetchAdTimeout fills
 * fetchTimeout before loading, and cleanImpressionListener drops the listener.
 */
package com.umeng.ad.pro;

import android.app.Activity;
import android.view.ViewGroup;

public abstract class CustomSplashAdapter extends BaseAdAdapter {
    public int fetchTimeout;
    public SplashImpressionListener impressionListener;

    public final void internalShow(Activity activity, ViewGroup container, SplashImpressionListener listener) {
        impressionListener = listener;
        show(activity, container);
    }

    public final void setFetchAdTimeout(int i) {
        fetchTimeout = i;
    }

    public abstract void show(Activity activity, ViewGroup container);

    public final void cleanImpressionListener(){
        impressionListener = null;
    }

}
