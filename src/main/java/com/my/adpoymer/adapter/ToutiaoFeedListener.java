/*
 * Handles the answer to one FeedLoadTask. On success it reports the load, builds a FeedAdView per
 * ad when the model is visible, lowers the loader's pendingCount and posts the remaining count to
 * the loader's handler. On error it reports the code and either starts the next candidate with the
 * task's position or tells nativeListener the load failed.
 */
package com.my.adpoymer.adapter;

import android.os.Bundle;
import android.os.Message;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse.AdSpaceConfig;
import com.my.adpoymer.view.FeedAdView;

import java.util.List;

class ToutiaoFeedListener implements TTAdNative.FeedAdListener {
    final ToutiaoAd.FeedLoadTask task;

    ToutiaoFeedListener(ToutiaoAd.FeedLoadTask task) {
        this.task = task;
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> feedAdList) {
        // A null or empty result returns before pendingCount is lowered, so no message is posted
        // for it.
        if (feedAdList == null || feedAdList.size() <= 0) return;

        // dataFlag first holds the ad count for the load report. Then each view is built while it
        // holds that view's 1-based index: for three ads the views see 1, 2 and 3, and 3 remains
        // afterwards.
        task.adModel.setDataFlag(feedAdList.size());
        task.loader.reportStatistics(ClientParam.StatisticsType.ar,task.adModel,"0",null);

        if (task.adModel.isVisible()) {
            for (int i = 0; i < feedAdList.size(); i++) {
                task.adModel.setDataFlag(i + 1);
                FeedAdView feedAdView = new FeedAdView(task.loader.context, task.adModel, "ttzxr", feedAdList.get(i), task.loader.nativeListener);
                task.loader.feedViews.add(feedAdView);
            }
        }

        task.loader.pendingCount--;

        // The bundle key num carries the count left, for example 2 after the first of three tasks
        // answers.
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("num", task.loader.pendingCount);
        message.setData(bundle);
        task.loader.handler.sendMessage(message);
    }

    @Override
    public void onError(int i, String s) {
        task.loader.reportStatistics(ClientParam.StatisticsType.fl,task.adModel,i+"",null);

        AdSpaceConfig adModel = task.loader.getNextModel();
        // The fallback passes no managers, only the task's position, which the next adapter uses
        // for its native request.
        if (adModel != null)
            task.loader.loadAdByPlatform(task.loader.context, task.loader.fragmentManager, adModel, null, null, null, task.position);
        else task.loader.nativeListener.onAdFailed(s + "");
    }

}
