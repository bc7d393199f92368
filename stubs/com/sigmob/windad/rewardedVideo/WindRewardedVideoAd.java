/* Stand-in for the Sigmob WindAd SDK, which is not served: called members only; every load answers "no ad". */
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

public class WindRewardedVideoAd {
    private static final WindRewardedVideoAd INSTANCE = new WindRewardedVideoAd();
    private WindRewardedVideoAdListener listener;

    public static WindRewardedVideoAd sharedInstance() {
        return INSTANCE;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd(Activity activity, WindRewardAdRequest request) {
        WindRewardedVideoAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onVideoAdLoadError(WindAdError.ERROR_AD_NOT_FILL, request.getPlacementId()));
        }
        return true;
    }

    public boolean isReady(String placementId) {
        return false;
    }

    public boolean show(Activity activity, WindRewardAdRequest request) {
        return false;
    }
}
