/*
 * Runs one ad request on the TTAdNative SDK. The constructor builds the client and immediately
 * starts the request that matches adPosition: a reward video, splash, banner, interstitial express
 * ad, or native ads. Each request is answered asynchronously by a separate listener class that
 * holds this object and reads its fields, such as adModel, expressAd and the typed listeners from
 * BaseAd. Non-full-screen native ads are split into several feed requests on a small thread pool;
 * each answer lowers pendingCount and posts the remaining count to handler. show applies only to
 * reward videos, and destroy releases only expressAd.
 */
package com.my.adpoymer.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.my.adpoymer.config.AdConfig;
import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ConfigResponse.AdSpaceConfig;
import com.my.adpoymer.model.NativeAdHolder;
import com.my.adpoymer.util.AdLog;
import com.my.adpoymer.view.FeedAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ToutiaoAd extends BaseAd {
    /**
     * Consumed by show, which clears it after one display.
     */
    TTRewardVideoAd rewardVideoAd;
    /**
     * Set by ToutiaoInteractionListener when an interstitial loads, rendered from there, and
     * released by destroy.
     */
    TTNativeExpressAd expressAd;
    private TTAdNative adNative;

    /**
     * Feed requests still outstanding; loadFeedAds resets it to the task count and each successful
     * feed load lowers it by one.
     */
    volatile int pendingCount=2;
    volatile boolean loading=false;
    boolean finished=false;
    /**
     * Views built from feed results, appended by ToutiaoFeedListener across all tasks.
     */
    List<FeedAdView> feedViews=new ArrayList<>();
    ArrayList<NativeAdHolder> adItems=new ArrayList<>();
    /**
     * Receives one message per successful feed load, with the remaining count under the key num.
     */
    Handler handler = new ReceiveHandler(this);
    /**
     * Model this adapter loads; the listener classes report against it.
     */
    AdSpaceConfig adModel;
    VideoManager videoManager2;

    public ToutiaoAd(Context context, FragmentManager fragmentManager, String slotKey, Object listener, String adPosition, AdSpaceConfig adModel, ViewGroup container, List<AdSpaceConfig> adModels, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager, ViewGroup secondContainer,int position) {
        super(context, fragmentManager,slotKey,adPosition, adModel, "toutiao", listener, adModels, container, insertManager, videoManager, bannerManager, secondContainer);
        this.adModel=adModel;
        this.videoManager2=videoManager;

        // Must run before any load, because every load method calls adNative.
        initAdNative();

        try {
            // _videos and any other position start no load in this adapter.
            if(adPosition.equals("_video")){
                loadRewardVideo(this.adModel.getAdSpaceId(), this.adModel.getSizeLimit());
            }else if(adPosition.equals("_open")){
                loadSplashAd();
            }else if(adPosition.equals("_natives")){
                // Full-screen models load position ads in one express request. Otherwise position
                // becomes a task count of (position-1)/3+1: positions 1 to 3 give one task, 4 to 6
                // give two, and 7 gives three, each task asking for three feed ads. Position 0
                // also gives one task, because -1/3 truncates to 0.
                if(adModel.isFullScreen())loadNativeAds(position);
                else loadFeedAds(adModel,position,(position-1)/3+1);
            }else if(adPosition.equals("_banner")){
                loadBannerAd();
            }else if(adPosition.equals("_insert")){
                loadInsertAd();
            }
        } catch (Exception e) {
            // Exceptions thrown while starting a load are only logged; no listener is told and no
            // fallback runs.
            AdLog.getInstance(context).logException(e);
        }
    }

    private void loadSplashAd() {
        AdSlot adSlot=new AdSlot.Builder()
                .setCodeId(adModel.getAdSpaceId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(adModel.getWidth(),adModel.getHeight())
                .build();
        adNative.loadSplashAd(adSlot, new SplashLoadListener(ToutiaoAd.this));
    }

    private void loadInsertAd() {
        // codeId equals adModel.getAdSpaceId(), as set in BaseAd, so this matches the other
        // loaders; only one ad is requested because ToutiaoInteractionListener uses the first.
        AdSlot adSlot=new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adModel.getWidth(),adModel.getHeight())
                .build();
        adNative.loadInteractionExpressAd(adSlot, new ToutiaoInteractionListener(ToutiaoAd.this));
    }

    private void loadBannerAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adModel.getAdSpaceId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adModel.getWidth(),adModel.getHeight())
                .build();
        adNative.loadBannerExpressAd(adSlot,new BannerLoadListener(ToutiaoAd.this));
    }

    @Override
    public void show() {
        // Does nothing while no reward video is held; context must be an Activity or the cast
        // throws.
        if (rewardVideoAd!=null) {
            rewardVideoAd.showRewardVideoAd((Activity) context);
            rewardVideoAd = null;
        }
    }

    private void initAdNative() {
        // The SDK is set up from adModel before the manager is fetched from AdConfig.
        AdConfig.init(context,adModel);
        TTAdManager ttAdManager = AdConfig.getTTAdManager();
        AdConfig.getTTAdManager().requestPermissionIfNecessary(context);
        adNative = ttAdManager.createAdNative(context);
    }

    /**
     * adId is the ad space id passed by the constructor, and sizeLimit is passed as the
     * orientation value.
     */
    private void loadRewardVideo(String adId, int sizeLimit) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(adModel.getWidth(),adModel.getHeight())
                .setRewardName(adModel.getAttachment()) //奖励的名称
                .setRewardAmount(adModel.getMinCount())  //奖励的数量
                .setUserID(adModel.getAdTitle())//用户id
                .setOrientation(sizeLimit)//设置横竖屏
                .build();
        adNative.loadRewardVideoAd(adSlot,new RewardVideoLoadListener(ToutiaoAd.this));
    }

    /**
     * These three methods attach listeners to an express ad in the same way and differ only in
     * which listener classes receive the events; a download listener is added only for interaction
     * type 4.
     */
    void bindAdListeners(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new ExpressInteractionListener(ToutiaoAd.this));
        // 4: download-type interaction
        if(ad.getInteractionType()!=4)return;
        ad.setDownloadListener(new ExpressDownloadListener(ToutiaoAd.this));
    }

    /**
     * Variant used for interstitial ads by ToutiaoInteractionListener, whose listener shows the ad
     * once rendering succeeds.
     */
    final void bindExpressAd(TTNativeExpressAd ad){
        ad.setExpressInteractionListener(new ToutiaoExpressInteractionListener(ToutiaoAd.this));
        if(ad.getInteractionType()!=4)return;
        ad.setDownloadListener(new ToutiaoDownloadListener(ToutiaoAd.this));
    }

    /**
     * Variant that routes events to the native express listener classes.
     */
    final void bindFeedExpressAd(TTNativeExpressAd ad){
        ad.setExpressInteractionListener(new NativeExpressInteractionListener(ToutiaoAd.this));
        if(ad.getInteractionType()!=4)return;
        ad.setDownloadListener(new NativeExpressDownloadListener(ToutiaoAd.this));
    }

    /**
     * count is the position from the constructor, used as the number of ads requested in a single
     * call.
     */
    private void loadNativeAds(int count) {
        AdSlot adSlot=new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(count)
                .setExpressViewAcceptedSize(adModel.getWidth(),adModel.getHeight())
                .build();
        adNative.loadNativeExpressAd(adSlot,new InsertLoadListener(ToutiaoAd.this));
    }

    private void loadFeedAds(AdSpaceConfig adModel, int position, int count) {
        // Core and maximum pool size both equal count, so each task gets its own thread; a count
        // below 1 makes the pool constructor throw IllegalArgumentException, which the adapter
        // constructor's catch logs.
        ExecutorService executor = new ThreadPoolExecutor(count, count, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        List<FutureTask<ArrayList<NativeAdHolder>>> tasks = new ArrayList<FutureTask<ArrayList<NativeAdHolder>>>();
        // Set before any task starts, so decrements from listener callbacks count down from count.
        pendingCount=count;
        for (int i = 0; i< count; i++) {
            FutureTask<ArrayList<NativeAdHolder>> task = new FutureTask<ArrayList<NativeAdHolder>>(new FeedLoadTask(adModel,position));
            executor.submit(task);
            tasks.add(task);
        }
        // shutdown lets the submitted tasks run and then lets the threads end; it does not wait
        // for the SDK answers, which arrive later through ToutiaoFeedListener.
        executor.shutdown();
    }

    @Override
    public void destroy() {
        // Only the interstitial express ad is released; other ad objects are left as they are.
        if(expressAd!=null)expressAd.destroy();
    }

    /**
     * One feed request; it exposes the enclosing adapter as loader, together with its own model
     * and position, to ToutiaoFeedListener.
     */
    class FeedLoadTask implements Callable<ArrayList<NativeAdHolder>> {
        final ToutiaoAd loader;
        AdSpaceConfig adModel;
        int position;

        public FeedLoadTask(AdSpaceConfig adModel, int position) {
            loader = ToutiaoAd.this;
            this.adModel=adModel;
            this.position=position;
        }

        @Override
        public ArrayList<NativeAdHolder> call() throws Exception {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adModel.getAdSpaceId())
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(adModel.getWidth(), adModel.getHeight())
                    .setAdCount(3).build();
            adNative.loadFeedAd(adSlot, new ToutiaoFeedListener(FeedLoadTask.this));

            return null;
        }
    }

}
