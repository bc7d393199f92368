/*
 * SplashListener that also receives each dismissal's boolean flag.
 */
package com.umeng.ad.pro;

public interface SplashFlagListener extends SplashListener {

    void onAdLoadedWithFlag(AdInfo ad, boolean flag);

}
