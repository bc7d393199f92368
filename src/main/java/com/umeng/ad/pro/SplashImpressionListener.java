/*
 * Callbacks a custom splash adapter fires when shown, dismissed, clicked or closed.
 */
package com.umeng.ad.pro;

public interface SplashImpressionListener {

    void onAdShown();

    void onAdDismissed(boolean success);

    void onAdClicked();

    void onAdClosed();

}
