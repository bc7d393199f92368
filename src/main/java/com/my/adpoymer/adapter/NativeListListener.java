/*
 * Receives unified native ad data from the SDK for GdtAdapter and turns it into output for the
 * adapter's nativeListener. For a visible space, each kept ad becomes a FeedAdView, one random
 * view is marked as liked, and the list goes out through OnAdViewReceived. An ad is dropped when
 * its title contains any comma-separated shield keyword. For any other space the data become
 * AnimatedNativeAd models through buildNativeItems. Failures are reported and passed down the
 * chain of ad spaces, and nativeListener is told only when none is left.
 */
package com.my.adpoymer.adapter;

import android.text.TextUtils;

import com.my.adpoymer.model.ClientParam.StatisticsType;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.view.FeedAdView;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class NativeListListener implements NativeADUnifiedListener {
    final GdtAdapter adapter;
    final ConfigResponse.AdSpaceConfig adInfo;

    NativeListListener(GdtAdapter gdtAdapter, ConfigResponse.AdSpaceConfig adSpaceConfig) {
        this.adapter = gdtAdapter;
        this.adInfo = adSpaceConfig;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        // A null or empty list does nothing at all: no statistic and no callback.
        if (list != null && list.size() > 0) {
            // dataFlag first holds the total count for the received report. The view loops then
            // overwrite it with each 1-based index, so it ends on the last one.
            this.adInfo.setDataFlag(list.size());
            this.adapter.reportStatistics(StatisticsType.ar, this.adInfo, "0", null);
            if (this.adInfo.isVisible()) {
                ArrayList adViews = new ArrayList();
                String shieldKeywords = this.adInfo.getShieldKeywords();
                List<NativeUnifiedADData> matchedAds = new ArrayList<>();
                int i2 = 0;
                if (!TextUtils.isEmpty(shieldKeywords)) {
                    // keep only the ads whose title contains none of the keywords
                    String[] keywords = shieldKeywords.split(",");
                    for (int i = 0; i < list.size(); i++) {
                        String title = list.get(i).getTitle();
                        boolean blocked = false;
                        for (int i3 = 0; i3 < keywords.length; i3++) {
                            if (title.indexOf(keywords[i3]) != -1) {
                                // An ad is dropped as soon as one keyword is found in its title.
                                blocked = true;
                                break;
                            }
                        }
                        if (!blocked) {
                            matchedAds.add(list.get(i));
                        }
                    }
                    // Views are numbered by position among the kept ads. With ads A, B and C where
                    // B is blocked, A gets 1 and C gets 2.
                    while (i2 < matchedAds.size()) {
                        this.adInfo.setDataFlag(i2 + 1);
                        adViews.add(new FeedAdView(this.adapter.context, this.adInfo, "zxr", matchedAds.get(i2), this.adapter.nativeListener));
                        i2++;
                    }
                    // Exactly one randomly chosen view is marked as liked. If every title was
                    // blocked, an empty list is still delivered.
                    if (adViews.size() > 0) {
                        ((FeedAdView) adViews.get(new Random().nextInt(adViews.size()))).setiLike(true);
                    }
                    this.adapter.nativeListener.OnAdViewReceived(adViews);
                } else {
                    while (i2 < list.size()) {
                        this.adInfo.setDataFlag(i2 + 1);
                        adViews.add(new FeedAdView(this.adapter.context, this.adInfo, "zxr", list.get(i2), this.adapter.nativeListener));
                        i2++;
                    }
                    if (adViews.size() > 0) {
                        ((FeedAdView) adViews.get(new Random().nextInt(adViews.size()))).setiLike(true);
                    }
                    this.adapter.nativeListener.OnAdViewReceived(adViews);
                }
            } else {
                // Hidden spaces receive AnimatedNativeAd models with no keyword filtering and no
                // liked mark.
                ArrayList nativeItems = this.adapter.buildNativeItems(list, this.adInfo);
                this.adapter.nativeListener.onAdReceived(nativeItems);
            }
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        GdtAdapter gdtAdapter = this.adapter;
        // The failure is reported against this listener's own space. Error code 6000 sends the
        // message, and any other code sends its number.
        gdtAdapter.reportStatistics(StatisticsType.fl, this.adInfo, adError.getErrorCode() == 6000 ? adError.getErrorMsg() : adError.getErrorCode()+"", null);
        ConfigResponse.AdSpaceConfig nextModel = this.adapter.getNextModel();
        if (nextModel != null) {
            gdtAdapter = this.adapter;
            gdtAdapter.loadAdByPlatform(gdtAdapter.context, gdtAdapter.fragmentManager, nextModel, gdtAdapter.insertManager, gdtAdapter.videoManager, gdtAdapter.bannerManager, 0);
            return;
        }
        // Unlike the banner and interstitial listeners, no AdManager flag is set on the final
        // failure.
        this.adapter.nativeListener.onAdFailed(adError.getErrorMsg()+"");
    }
}
