/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which is not served: called members only; splash loads answer "no ad", the content page is empty. */
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

public interface KsSplashScreenAd {
    Fragment getFragment(SplashScreenAdInteractionListener listener);

    interface SplashScreenAdInteractionListener {
        void onAdClicked();
        void onAdShowError(int code, String msg);
        void onAdShowEnd();
        void onAdShowStart();
        void onSkippedAd();
    }
}
