/* Stand-in for the Sigmob WindAd SDK, which is not served: called members only; every load answers "no ad". */
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;

/** Loads and shows on construction; the stand-in answers "no ad". */
public class WindSplashAD {
    public WindSplashAD(Activity activity, ViewGroup container, WindSplashAdRequest request, WindSplashADListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSplashAdFailToPresent(WindAdError.ERROR_AD_NOT_FILL, request.getPlacementId()));
    }
}
