/*
 * Receives content-page lifecycle callbacks from the Kuaishou SDK. Each callback is logged and its
 * item position is forwarded to the owning KuaishouAd's contentVideoListener. Items whose
 * materialType is 2 also get statistics through the ad's reportStatistics: entering the page
 * reports an impression (im) and resuming it reports a click (ck). Leaving or pausing such an item
 * only writes a debug log.
 */
package com.my.adpoymer.adapter;

import android.util.Log;

import com.kwad.sdk.api.KsContentPage;
import com.my.adpoymer.model.ClientParam.StatisticsType;
import com.my.adpoymer.util.DebugLog;

class KsContentPageListener implements KsContentPage.PageListener {
    final KuaishouAd ad;

    KsContentPageListener(KuaishouAd kuaishouAd) {
        this.ad = kuaishouAd;
    }

    @Override
    public void onPageEnter(KsContentPage.ContentItem contentItem) {
        Log.e("ContentPage", "position: " + contentItem.position + "页面Enter");
        this.ad.contentVideoListener.onPageEnter(contentItem.position);
        // Only items of materialType 2 trigger statistics. Other items are forwarded without any
        // report.
        if (contentItem.materialType == 2) {
            DebugLog.log("--------广告进入--------");
            KuaishouAd kuaishouAd = this.ad;
            kuaishouAd.reportStatistics(StatisticsType.im, kuaishouAd.adInfo, "0", null);
        }
    }

    @Override
    public void onPageLeave(KsContentPage.ContentItem contentItem) {
        Log.e("ContentPage", "position: " + contentItem.position + "页面Leave");
        this.ad.contentVideoListener.onPageLeave(contentItem.position);
        if (contentItem.materialType == 2) {
            DebugLog.log("--------广告离开--------");
        }
    }

    @Override
    public void onPagePause(KsContentPage.ContentItem contentItem) {
        Log.e("ContentPage", "position: " + contentItem.position + "页面Pause");
        this.ad.contentVideoListener.onPagePause(contentItem.position);
        if (contentItem.materialType == 2) {
            DebugLog.log("--------广告点击--------");
        }
    }

    @Override
    public void onPageResume(KsContentPage.ContentItem contentItem) {
        Log.e("ContentPage", "position: " + contentItem.position + "页面Resume");
        this.ad.contentVideoListener.onPageResume(contentItem.position);
        if (contentItem.materialType == 2) {
            DebugLog.log("--------广告重新开始-------");
            // A resume of a materialType 2 item is counted as a click. Every resume callback for
            // such an item therefore adds another ck report.
            KuaishouAd kuaishouAd = this.ad;
            kuaishouAd.reportStatistics(StatisticsType.ck, kuaishouAd.adInfo, "0", null);
        }
    }
}
