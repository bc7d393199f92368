/*
 * Starts one ad load on the GDT SDK, in the format chosen by the constructor's adFormat string:
 * splash, interstitial, banner, express or unified native, or rewarded video. The constructor
 * creates and starts the SDK request at once. The listener classes in this package receive the
 * callbacks, read package-private fields such as currentAdInfo and bannerView, register this
 * adapter on the matching manager and fall back to the next ad space. show and destroy act only on
 * whichever interstitial, reward video or banner object exists. startCountdown and stopTimer share
 * tickExecutor, which drives a once-per-second countdown through UiTickPoster and CountdownTask.
 */
package com.my.adpoymer.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.AnimatedNativeAd;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.AdLog;
import com.my.adpoymer.util.PrefsUtil;
import com.my.adpoymer.view.AdDisplayer;
import com.my.adpoymer.view.FallingLayout;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GdtAdapter extends BaseAd {
    private Activity activity;
    /**
     * The ad space being loaded; listeners report statistics against it, and it selects the splash
     * style and the native rendering path.
     */
    ConfigResponse.AdSpaceConfig currentAdInfo;
    private UnifiedInterstitialAD interstitialAd;
    UnifiedBannerView bannerView;
    /**
     * CountdownTask shows and then decrements this value and stops the timer once it reaches -1;
     * stopping the timer does not reset it.
     */
    int countdownSeconds = 5;
    private RewardVideoAD rewardVideoAd;
    Boolean loaded = Boolean.FALSE;
    /**
     * Null whenever no countdown runs; startCountdown creates an executor only when this is null,
     * so repeated calls never start a second timer.
     */
    private ScheduledExecutorService tickExecutor = null;
    TextView countdownText;
    FallingLayout falling;
    ImageView splashImage;

    public GdtAdapter(Context context, FragmentManager fragmentManager, String slotType, Object appKey, String adFormat, ConfigResponse.AdSpaceConfig currentAdInfo, ViewGroup container, List<ConfigResponse.AdSpaceConfig> adList, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager, ViewGroup secondContainer, int adWidth) {
        super(context, fragmentManager, slotType, adFormat, currentAdInfo, "gdt", appKey, adList, container, insertManager, videoManager, bannerManager, secondContainer);
        // Any exception during setup is logged and swallowed, which leaves an adapter with no load
        // running and no failure callback.
        try {
            // The context must be an Activity; otherwise this cast throws and is caught below
            // before any request starts.
            this.activity = (Activity) context;
            this.currentAdInfo = currentAdInfo;
            // adFormat selects exactly one load path; any other value leaves the adapter idle.
            if (adFormat.equals("_open")) {
                PrefsUtil.putBoolean(context, "request_ad", false);
                initSplash();
            } else if (adFormat.equals("_insert")) {
                initInterstitial();
            } else if (adFormat.equals("_banner")) {
                initBanner();
            } else if (adFormat.equals("_natives")) {
                // Full-screen spaces use express ads through GdtNativeListener; the others use
                // unified native data, which NativeListListener turns into views or item models.
                if (currentAdInfo.isFullScreen()) {
                    loadNativeExpress(currentAdInfo, adWidth);
                } else {
                    loadNativeUnified(currentAdInfo, adWidth);
                }
            } else if (adFormat.equals("_video")) {
                loadRewardVideo(currentAdInfo, videoManager);
            }
        } catch (Exception e) {
            AdLog.getInstance(context).log(e);
        }
    }

    private void initInterstitial() {
        // The video options are applied after construction but before loadAD, so they apply to
        // this request.
        this.interstitialAd = new UnifiedInterstitialAD((Activity) this.context, this.adKey, this.codeId, new InterstitialAdListener(this));
        configureVideo();
        this.interstitialAd.loadAD();
    }

    private void initSplash() {
        // While the stored "is_not_request_spread" flag is true, no splash request is made and no
        // callback fires.
        if (!PrefsUtil.getBoolean(this.context, "is_not_request_spread")) {
            // Creative type 4 shows in an image view created by AdDisplayer and uses
            // GdtSplashListener; every other type uses GdtFallingSplashListener. Both pass 5000
            // and show in container.
            if (this.currentAdInfo.getCraType() == 4) {
                this.splashImage = AdDisplayer.createSplashImage(this.context, this.container);
                new SplashAD(this.activity, this.splashImage, this.adKey, this.codeId, new GdtSplashListener(this), 5000).fetchAndShowIn(this.container);
            } else {
                new SplashAD((Activity) this.context, this.adKey, this.codeId, new GdtFallingSplashListener(this), 5000).fetchAndShowIn(this.container);
            }
        }
    }

    private void configureVideo() {
        VideoOption build = new VideoOption.Builder().build();
        this.interstitialAd.setVideoOption(build);
        // Restricts interstitial videos to between 10 and 30 seconds.
        this.interstitialAd.setMinVideoDuration(10);
        this.interstitialAd.setMaxVideoDuration(30);
        // The play policy is derived from the builder's auto-play policy through getNetworkType,
        // which checks the live network state when that policy is 0.
        this.interstitialAd.setVideoPlayPolicy(getNetworkType(build.getAutoPlayPolicy(), this.context));
    }

    private void loadNativeExpress(ConfigResponse.AdSpaceConfig adSpaceConfig, int i) {
        new NativeExpressAD(this.context, new ADSize(-1, -2), this.adKey, this.codeId, new GdtNativeListener(this, adSpaceConfig)).loadAD(i);
    }

    /**
     * Shuts the executor down and clears the field so startCountdown can create a fresh one; with
     * no timer running it does nothing.
     */
    final void stopTimer() {
        ScheduledExecutorService scheduledExecutorService = this.tickExecutor;
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
            this.tickExecutor = null;
        }
    }

    private FrameLayout.LayoutParams createBannerLayoutParams() {
        Point point = new Point();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getSize(point);
        // The banner height is the screen width divided by 6.4, rounded. A 1080-pixel-wide display
        // gives 1080 / 6.4 = 168.75, so the height is 169 px at full width.
        int round = Math.round(((float) point.x) / 6.4f);
        return new FrameLayout.LayoutParams(point.x, round);
    }

    private void initBanner() {
        this.bannerView = new UnifiedBannerView((Activity) this.context, this.adKey, this.codeId, new BannerAdListener(this));
        this.bannerView.setId(627555);
        UnifiedBannerView unifiedBannerView = this.bannerView;
        unifiedBannerView.setRefresh(this.width);
        // The view joins secondContainer before loadAD, so BannerAdListener can remove it again on
        // failure or close.
        this.secondContainer.addView(this.bannerView, createBannerLayoutParams());
        this.secondContainer.invalidate();
        this.bannerView.loadAD();
    }

    @Override
    public void show() {
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.show();
            // Clears the manager's reference that InterstitialAdListener.onADReceive set, once the
            // interstitial has been shown.
            this.insertManager.adapter = null;
        }
        RewardVideoAD rewardVideoAD = this.rewardVideoAd;
        // hasShown keeps one reward video from being shown twice; for banner and native loads
        // neither branch runs.
        if (rewardVideoAD != null && !rewardVideoAD.hasShown()) {
            this.rewardVideoAd.showAD();
        }
    }

    public void startCountdown() {
        if (this.tickExecutor == null) {
            // One worker thread ticks at once and then every second. Each tick goes through
            // UiTickPoster, which moves the view update to the UI thread.
            this.tickExecutor = new ScheduledThreadPoolExecutor(1);
            this.tickExecutor.scheduleAtFixedRate(new UiTickPoster(this), 0, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * Wraps each native data object in an AnimatedNativeAd model with 1-based positions in list
     * order, so three ads get positions 1, 2 and 3, all unexposed; a null or empty list yields an
     * empty list.
     */
    ArrayList<AnimatedNativeAd> buildNativeItems(List<NativeUnifiedADData> list, ConfigResponse.AdSpaceConfig adSpaceConfig) {
        ArrayList<AnimatedNativeAd> arrayList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                NativeUnifiedADData nativeUnifiedADData = list.get(i);
                AnimatedNativeAd animatedNativeAd = new AnimatedNativeAd();
                animatedNativeAd.setDesc(nativeUnifiedADData.getDesc());
                animatedNativeAd.setIconUrl(nativeUnifiedADData.getIconUrl());
                animatedNativeAd.setImgUrl(nativeUnifiedADData.getImgUrl());
                animatedNativeAd.setTitle(nativeUnifiedADData.getTitle());
                animatedNativeAd.setPlatform("zxrold");
                animatedNativeAd.setAppAd(nativeUnifiedADData.isAppAd());
                animatedNativeAd.setNativeAd(nativeUnifiedADData);
                animatedNativeAd.setPosition(i + 1);
                animatedNativeAd.setExposed(false);
                animatedNativeAd.setAdInfo(adSpaceConfig);
                animatedNativeAd.setLabel("http://cdn.example/gdt_logo.png");
                arrayList.add(animatedNativeAd);
            }
        }
        return arrayList;
    }

    // Maps the auto-play policy to a video play policy; network type 1 is Wi-Fi
    public static int getNetworkType(int i, Context context) {
        // Policies 1 and 2 map to themselves. Policy 0 becomes 1 only while the type-1 network
        // reports connected, and 2 otherwise. Any other input yields 0.
        if (i == 1) {
            return 1;
        }
        if (i == 0) {
            // A missing NetworkInfo counts as not connected and yields 2.
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getNetworkInfo(1);
            return networkInfo == null || !networkInfo.isConnected() ? 2 : 1;
        } else if (i == 2) {
            return 2;
        } else {
            return 0;
        }
    }

    private void loadRewardVideo(ConfigResponse.AdSpaceConfig adSpaceConfig, VideoManager videoManager) {
        // The listener gets the space and the video manager so it can register this adapter once
        // the video is cached.
        this.rewardVideoAd = new RewardVideoAD(this.context, this.adKey, this.codeId, new RewardVideoAdListener(this, adSpaceConfig, videoManager), false);
        this.rewardVideoAd.loadAD();
    }

    private void loadNativeUnified(ConfigResponse.AdSpaceConfig adSpaceConfig, int i) {
        new NativeUnifiedAD(this.context, this.adKey, this.codeId, new NativeListListener(this, adSpaceConfig)).loadData(i);
    }

    @Override
    public void destroy() {
        // Only a banner is torn down here; clearing the manager's reference stops it from reaching
        // the destroyed view.
        UnifiedBannerView unifiedBannerView = this.bannerView;
        if (unifiedBannerView != null) {
            unifiedBannerView.destroy();
            this.bannerManager.adapter = null;
        }
    }
}
