/*
 * Adapter that loads feed ads from the Toutiao SDK and turns them into the app's native, splash or
 * banner ads. The constructor initialises AdConfig, creates a TTAdNative and requests a feed sized
 * and counted from the ad space. ToutiaoFeedListener2 receives the result, calls back into
 * handleFailure or toNativeAds, and sets bannerView. Failures move on to the next configured ad
 * space, and the slot's own listener is told only when none is left.
 */
package com.my.adpoymer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.my.adpoymer.config.AdConfig;
import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.model.NativeAdHolder;
import com.my.adpoymer.util.AdLog;
import com.my.adpoymer.view.BannerView;

import java.util.ArrayList;
import java.util.List;

public class ToutiaoAd2 extends BaseAd {
    BannerView bannerView;
    ConfigResponse.AdSpaceConfig adInfo;
    TTAdNative adNative;

    public ToutiaoAd2(Context context, FragmentManager fragmentManager, String str, Object obj, String str2, ConfigResponse.AdSpaceConfig adSpaceConfig, ViewGroup viewGroup, List<ConfigResponse.AdSpaceConfig> list, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager, ViewGroup viewGroup2, int i) {
        super(context, fragmentManager, str, str2, adSpaceConfig, "ttzxr", obj, list, viewGroup, insertManager, videoManager, bannerManager, viewGroup2);
        this.adInfo = adSpaceConfig;
        AdConfig.init(context, adSpaceConfig);
        // Any exception from creating the native client or starting the load goes to AdLog instead
        // of being thrown, and no listener is told.
        try {
            this.adNative = AdConfig.getAdManager().createAdNative(context);
            loadFeedAd(str2, adSpaceConfig, adSpaceConfig.getWidth(), adSpaceConfig.getHeight(), adSpaceConfig.getRenderCount());
        } catch (Exception e) {
            AdLog.getInstance(context).report(e);
        }
    }

    private void loadFeedAd(String str, ConfigResponse.AdSpaceConfig adSpaceConfig, int i, int i2, int i3) {
        // Image size and ad count come from the ad space's width, height and render count. The
        // slot and count travel with the listener so that handleFailure receives them later.
        this.adNative.loadFeedAd(new AdSlot.Builder().setCodeId(adSpaceConfig.getAdSpaceId()).setSupportDeepLink(true).setImageAcceptedSize(i, i2).setAdCount(i3).build(), new ToutiaoFeedListener2(this, adSpaceConfig, str, i3));
    }

    /**
     * Example: for slot "_banner" with no next model, bannerListener.onAdFailed(message) is
     * called. An unmatched slot with no next model tells no one. Appending "" turns a null message
     * into "null".
     */
    final void handleFailure(String slot, int adCount, String message) {
        ConfigResponse.AdSpaceConfig model = getNextModel();
        if (model != null) {
            loadAdByPlatform(this.context, this.fragmentManager, model, this.insertManager, this.videoManager, this.bannerManager, adCount);
        } else if (slot.equals("_natives")) {
            this.nativeListener.onAdFailed(message + "");
        } else if (slot.equals("_open")) {
            this.spreadListener.onAdFailed(message + "");
        } else if (slot.equals("_banner")) {
            this.bannerListener.onAdFailed(message + "");
        } else if (slot.equals("_insert")) {
            this.insertListener.onAdFailed(message + "");
        }
    }

    /**
     * Returns an empty list for null or empty input. Each holder keeps the raw TTFeedAd as its
     * creative, the "ttzxr" tag and the ad space, and gets a 1-based slot index, so the third ad
     * gets 3.
     */
    final ArrayList<NativeAdHolder> toNativeAds(List<TTFeedAd> list, ConfigResponse.AdSpaceConfig adSpaceConfig) {
        ArrayList<NativeAdHolder> arrayList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                TTFeedAd tTFeedAd = list.get(i);
                NativeAdHolder nativeAdHolder = new NativeAdHolder();
                nativeAdHolder.setId(tTFeedAd.getDescription());
                nativeAdHolder.setTitle(tTFeedAd.getIcon().getImageUrl());
                // Only the first image is used, and get(0) is taken without a guard, so each ad is
                // expected to carry at least one image.
                nativeAdHolder.setImageUrl(tTFeedAd.getImageList().get(0).getImageUrl());
                nativeAdHolder.setDescription(tTFeedAd.getTitle());
                nativeAdHolder.setSourceTag("ttzxr");
                nativeAdHolder.setCreative(tTFeedAd);
                int i2 = i + 1;
                nativeAdHolder.setSlotIndex(i2);
                nativeAdHolder.setAdInfo(adSpaceConfig);
                arrayList.add(nativeAdHolder);
            }
        }
        return arrayList;
    }

    @Override
    public void show() {
    }

    @Override
    public void destroy() {
    }
}
