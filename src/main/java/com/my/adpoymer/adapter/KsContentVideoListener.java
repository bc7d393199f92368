/*
 * Receives video playback callbacks for content-page items. Each callback is logged and forwarded,
 * with the item position, to the owning KuaishouAd's contentVideoListener. Play start is also
 * reported as an ar statistic, and a play error as fl. Pause, resume and completion are only
 * forwarded.
 */
package com.my.adpoymer.adapter;

import android.util.Log;

import com.kwad.sdk.api.KsContentPage;
import com.my.adpoymer.model.ClientParam.StatisticsType;

class KsContentVideoListener implements KsContentPage.VideoListener {
    final KuaishouAd ad;

    KsContentVideoListener(KuaishouAd kuaishouAd) {
        this.ad = kuaishouAd;
    }

    @Override
    public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
        Log.e("ContentPage", "position: " + contentItem.position + "视频PlayCompleted");
        this.ad.contentVideoListener.onVideoPlayCompleted(contentItem.position);
    }

    @Override
    public void onVideoPlayError(KsContentPage.ContentItem contentItem, int i, int i2) {
        Log.e("ContentPage", "position: " + contentItem.position + "视频PlayError");
        this.ad.contentVideoListener.onVideoPlayError(contentItem.position, i, i2);
        // The first error code becomes the statistic's message; for example, code 5 is sent as
        // "5". The second code reaches only the listener.
        KuaishouAd kuaishouAd = this.ad;
        kuaishouAd.reportStatistics(StatisticsType.fl, kuaishouAd.adInfo, i + "", null);
    }

    @Override
    public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
        Log.e("ContentPage", "position: " + contentItem.position + "视频PlayPaused");
        this.ad.contentVideoListener.onVideoPlayPaused(contentItem.position);
    }

    @Override
    public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
        Log.e("ContentPage", "position: " + contentItem.position + "视频PlayResume");
        this.ad.contentVideoListener.onVideoPlayResume(contentItem.position);
    }

    @Override
    public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
        Log.e("ContentPage", "position: " + contentItem.position + "视频PlayStart");
        this.ad.contentVideoListener.onVideoPlayStart(contentItem.position);
        // Every play-start callback reports ar, so an item that starts playing twice is reported
        // twice.
        KuaishouAd kuaishouAd = this.ad;
        kuaishouAd.reportStatistics(StatisticsType.ar, kuaishouAd.adInfo, "0", null);
    }
}
