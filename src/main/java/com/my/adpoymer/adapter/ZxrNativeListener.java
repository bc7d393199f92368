/*
 * Turns unified native data loaded for ZxrAdapter into a view for the requested slot type. An
 * empty result and an SDK error both go through ZxrAdapter.handleLoadFailure. Otherwise a received
 * statistic is sent. Splash slots get a splash view built from the first ad. Banner slots get a
 * BannerView stored on the adapter. Interstitial slots get an AdRequestHolder stored on the
 * adapter and loaded at once. drawType picks the style in each case. For splash and insert slots,
 * a drawType with no branch creates no view and sends no callback.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.model.ClientParam.StatisticsType;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.view.AdRequestHolder;
import com.my.adpoymer.view.BannerView;
import com.my.adpoymer.view.RecommendSplashView;
import com.my.adpoymer.view.SplashFeedView;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

class ZxrNativeListener implements NativeADUnifiedListener {
    final ZxrAdapter adapter;
    final ConfigResponse.AdSpaceConfig adInfo;
    final String slotType;

    ZxrNativeListener(ZxrAdapter zxrAdapter, ConfigResponse.AdSpaceConfig adSpaceConfig, String str) {
        this.adapter = zxrAdapter;
        this.adInfo = adSpaceConfig;
        this.slotType = str;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        // An empty result counts as a failure: it is reported with a fixed message, and the render
        // count is passed on as the retry count for the next space.
        if (list == null || list.size() <= 0) {
            this.adapter.reportStatistics(StatisticsType.fl, this.adInfo, "信息为空", null);
            this.adapter.handleLoadFailure(this.slotType, this.adInfo.getRenderCount(), "信息为空");
            return;
        }
        this.adInfo.setDataFlag(list.size());
        this.adapter.reportStatistics(StatisticsType.ar, this.adInfo, "0", null);
        if (this.slotType.equals("_open")) {
            // Only the first ad is used for a splash, with dataFlag set to 1. drawType 4 selects
            // RecommendSplashView and 1 selects SplashFeedView. Neither view is stored on the
            // adapter, so show and destroy never reach it.
            NativeUnifiedADData nativeUnifiedADData = list.get(0);
            this.adInfo.setDataFlag(1);
            if (this.adInfo.getDrawType() == 4) {
                new RecommendSplashView(this.adapter.context, this.adInfo, this.adapter.container, "zxr", nativeUnifiedADData, this.adapter.spreadListener);
            } else if (this.adInfo.getDrawType() == 1) {
                new SplashFeedView(this.adapter.context, this.adInfo, this.adapter.container, "zxr", nativeUnifiedADData, this.adapter.spreadListener);
            }
        } else if (this.slotType.equals("_banner")) {
            // drawType 1 builds style 1 and every other drawType builds style 2, so a banner slot
            // always gets a view sized by the adapter's width.
            if (this.adInfo.getDrawType() == 1) {
                this.adapter.bannerView = new BannerView(this.adapter.context, this.adInfo, "zxr", list, this.adapter.bannerListener, this.adapter.width, this.adapter.secondContainer, 1);
                this.adapter.bannerView.setRefresh(this.adapter.width);
                return;
            }
            this.adapter.bannerView = new BannerView(this.adapter.context, this.adInfo, "zxr", list, this.adapter.bannerListener, this.adapter.width, this.adapter.secondContainer, 2);
            this.adapter.bannerView.setRefresh(this.adapter.width);
        } else if (this.slotType.equals("_insert")) {
            // The adapter is registered on the manager before drawType is checked, so it stays
            // registered even when no holder is created.
            this.adapter.insertManager.adapter = this.adapter;
            // drawType maps to holder styles 1→1, 2→2, 8→3, 9→4 and 10→5, each sized by the
            // adapter's height and loaded immediately.
            if (this.adInfo.getDrawType() == 1) {
                this.adapter.interstitialView = new AdRequestHolder(this.adapter.context, this.adInfo, "zxr", list, this.adapter.insertListener, this.adapter.height, 1);
                this.adapter.interstitialView.load();
            } else if (this.adInfo.getDrawType() == 2) {
                this.adapter.interstitialView = new AdRequestHolder(this.adapter.context, this.adInfo, "zxr", list, this.adapter.insertListener, this.adapter.height, 2);
                this.adapter.interstitialView.load();
            } else if (this.adInfo.getDrawType() == 8) {
                this.adapter.interstitialView = new AdRequestHolder(this.adapter.context, this.adInfo, "zxr", list, this.adapter.insertListener, this.adapter.height, 3);
                this.adapter.interstitialView.load();
            } else if (this.adInfo.getDrawType() == 9) {
                this.adapter.interstitialView = new AdRequestHolder(this.adapter.context, this.adInfo, "zxr", list, this.adapter.insertListener, this.adapter.height, 4);
                this.adapter.interstitialView.load();
            } else if (this.adInfo.getDrawType() == 10) {
                this.adapter.interstitialView = new AdRequestHolder(this.adapter.context, this.adInfo, "zxr", list, this.adapter.insertListener, this.adapter.height, 5);
                this.adapter.interstitialView.load();
            }
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        ZxrAdapter zxrAdapter = this.adapter;
        // Error code 6000 reports the message and any other code its number. handleLoadFailure
        // always receives the SDK message, with the render count as the retry count.
        zxrAdapter.reportStatistics(StatisticsType.fl, this.adInfo, adError.getErrorCode() == 6000 ? adError.getErrorMsg() : adError.getErrorCode()+"", null);
        this.adapter.handleLoadFailure(this.slotType, this.adInfo.getRenderCount(), adError.getErrorMsg());
    }
}
