/*
 * Load and display callbacks for one splash ad request.
 */
package com.umeng.ad.pro;

public interface SplashListener {

    void onAdLoaded();

    void onAdShown(AdInfo ad);

    void onAdFailed(AdError error);

    void onAdClicked(AdInfo ad);

    void onAdClosed(AdInfo ad);

}
