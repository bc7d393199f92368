/* Stand-in for the Sigmob WindAd SDK, which is not served: called members only; every load answers "no ad". */
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdError;

public interface WindSplashADListener {
    void onSplashAdSuccessPresentScreen();
    void onSplashAdFailToPresent(WindAdError error, String placementId);
    void onSplashAdClicked();
    void onSplashClosed();
}
