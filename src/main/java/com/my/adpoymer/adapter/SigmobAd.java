/*
 * Adapter for the Sigmob SDK. The constructor starts the SDK with the title as the app id and the
 * ad space's app key, then loads a splash ad for "_open" or a rewarded video for "_video"; other
 * slot types load nothing. The splash is placed in the container and its events go to
 * SigmobSplashListener. The rewarded video uses the SDK's shared instance with
 * SigmobRewardVideoListener, and show() plays it later once the SDK reports the placement ready.
 * Both paths cast the context to Activity.
 */
package com.my.adpoymer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ConfigResponse;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;

import java.util.List;

public class SigmobAd extends BaseAd {
    ConfigResponse.AdSpaceConfig adInfo;
    private WindRewardAdRequest rewardRequest;
    private WindRewardedVideoAd rewardedVideoAd;
    /**
     * Kept so that SigmobRewardVideoListener can register this adapter with the video manager once
     * the video is cached.
     */
    VideoManager videoManager3;

    public SigmobAd(Context context, FragmentManager fragmentManager, String str, Object obj, String str2, ConfigResponse.AdSpaceConfig adSpaceConfig, ViewGroup viewGroup, List<ConfigResponse.AdSpaceConfig> list, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager, ViewGroup viewGroup2, int i) {
        super(context, fragmentManager, str, str2, adSpaceConfig, "sigmob", obj, list, viewGroup, insertManager, videoManager, bannerManager, viewGroup2);
        this.adInfo = adSpaceConfig;
        this.videoManager3 = videoManager;
        initSdk();
        if (str2.equals("_open")) {
            loadSplashAd();
        } else if (str2.equals("_video")) {
            loadRewardVideo();
        }
    }

    private void initSdk() {
        WindAds.sharedAds().startWithOptions(this.context, new WindAdOptions(this.title, this.adInfo.getAppKey()));
    }

    private void loadSplashAd() {
        WindSplashAdRequest windSplashAdRequest = new WindSplashAdRequest(this.codeId, "-1", null);
        windSplashAdRequest.setDisableAutoHideAd(true);
        windSplashAdRequest.setFetchDelay(5);
        // The WindSplashAD object is not stored; the flow is driven only by its listener's
        // callbacks.
        new WindSplashAD((Activity) this.context, this.container, windSplashAdRequest, new SigmobSplashListener(this));
    }

    private void loadRewardVideo() {
        this.rewardedVideoAd = WindRewardedVideoAd.sharedInstance();
        // The listener is set before loadAd so that the load callbacks reach this adapter.
        this.rewardedVideoAd.setWindRewardedVideoAdListener(new SigmobRewardVideoListener(this));
        WindRewardAdRequest windRewardAdRequest = new WindRewardAdRequest(this.codeId, this.adInfo.getAdTitle(), null);
        // The request is kept because show() needs both its placement id and the request itself.
        this.rewardRequest = windRewardAdRequest;
        this.rewardedVideoAd.loadAd((Activity) this.context, windRewardAdRequest);
    }

    @Override
    public void show() {
        WindRewardedVideoAd windRewardedVideoAd = this.rewardedVideoAd;
        // Does nothing if the video was never loaded or the placement is not yet ready, and no
        // callback reports that case.
        if (windRewardedVideoAd != null && windRewardedVideoAd.isReady(this.rewardRequest.getPlacementId())) {
            this.rewardedVideoAd.show((Activity) this.context, this.rewardRequest);
        }
    }

    @Override
    public void destroy() {
    }
}
