/*
 * Callbacks an adapter calls to report the result of internalLoad.
 */
package com.umeng.ad.pro;

/**
 * An adapter's answer to internalLoad.
 */
public interface AdLoadListener {
    void onAdLoaded(BaseAd... ads);

    void onAdLoadError(String code, String message);

    void onAdDataLoaded();
}
