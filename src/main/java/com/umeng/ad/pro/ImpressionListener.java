/*
 * Callbacks for a shown ad: display, error, dismissal, click, close, skip and timeout.
 */
package com.umeng.ad.pro;

public interface ImpressionListener {

    void onAdDisplayed();

    void onAdError(String cause, String message);

    void onAdDismissed(boolean bValid);

    void onAdClicked();

    void onAdClosed();

    void onAdSkipped();

    void onAdTimeout();
}
