/*
 * Singleton that requests rewarded video ads. request stores the reward settings in instance
 * fields and queues an AdRequestTask tagged "_video". handle later parses the answer, picks a
 * platform and, for gdt, toutiao or sigmob, copies those settings onto the chosen platform entry
 * before building the adapter. Failures are posted to the UI thread of the Activity passed in and
 * set isNotRequestVideo, except for a non-zero answer code. Playback and lifecycle calls forward
 * to the adapter field and do nothing while it is null.
 */
package com.my.adpoymer.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.my.adpoymer.adapter.BaseAd;
import com.my.adpoymer.adapter.GdtAdapter;
import com.my.adpoymer.adapter.SigmobAd;
import com.my.adpoymer.adapter.ToutiaoAd;
import com.my.adpoymer.config.AdConfig;
import com.my.adpoymer.interfaces.VideoListener;
import com.my.adpoymer.model.AdResponse;
import com.my.adpoymer.util.AppUtils;
import com.my.adpoymer.util.ErrorLogger;

/**
 * 激励视频广告<br/>
 * <p>
 * {@link #request(Context, String, String, String, int, int, VideoListener)}
 * </p>
 */
public class VideoManager extends AdManagerBase{
    /**
     * The four reward fields are shared by every request on the singleton; a later request
     * overwrites them, and handle reads whatever values are present when it runs.
     */
    private int RewardAmount ;

    private String RewardName;
    private String UserId;

    private int Videotype;
    /**
     * Double-checked locking on the volatile field creates a single instance; the context counts
     * only on the first call, and later calls return that instance whatever context they pass.
     */
    public static VideoManager getInstance(Context context) {
        if (videoManager == null) {
            synchronized (VideoManager.class) {
                if (videoManager == null) {
                    videoManager = new VideoManager(context);
                }
            }
        }
        return videoManager;
    }

    private volatile static VideoManager videoManager = null;

    private VideoManager(Context context) {
        super(context);
    }

    /**
     * 请求激励视频广告
     */
    public void request(Context context, String adId, String rewardName, String userId, int videoType, int rewardAmount, VideoListener videoListener) {
        try {
            // Settings are stored before the task is queued so that handle finds them when the
            // answer arrives.
            RewardName=rewardName;
            UserId=userId;
            Videotype=videoType;
            RewardAmount=rewardAmount;
            if (isContextTrue(context)) {
                if (setAdListener(adId, "_video", videoListener)){
                    httpConnect.getExecutor().execute(new AdRequestTask(context,this,adId,"_video", 1));
                }
            } else {
                isNotRequestVideo = true;
                // The flag is set first, then run() executes the failure runnable synchronously on
                // the caller's thread.
                new VideoRequestFailRunnable(this,videoListener).run();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.getInstance(context).record(e);
        }
    }
    /**
     * Nothing in this class assigns adapter; it is public, and isReady, showAd and the lifecycle
     * methods all act on whatever value it holds.
     */
    public BaseAd adapter = null;
    public boolean isReady() {
        return adapter != null;
    }

    public void showAd() {
        if (adapter != null) {
            adapter.show();
        }
    }

    public void onPause() {
        if (adapter != null) {
            adapter.onPause();
        }
    }

    public void onResume() {
        if (adapter != null) {
            adapter.onResume();
        }
    }

    /**
     * destroy leaves the field set, so isReady still returns true afterwards.
     */
    public void onDestory() {
        if (adapter != null) {
            adapter.destroy();
        }
    }

    public void init(AdConfig adConfig) {
        super.init(adConfig,AppUtils.getAppId(mContext),"_video");
    }

    @Override
    protected void handle(Context context, String adId, String requestId, int cache) {
        if (TextUtils.isEmpty(requestId) || requestId.startsWith("http")) {
            return;
        }
        String platform = "";
        // context must be an Activity, because the cast throws ClassCastException otherwise; it
        // runs for every answer that passes the first check, success or not.
        Activity activity = (Activity) context;
        AdResponse adResponse = parseJson(requestId);
        if (adResponse != null) {
            if (adResponse.getCode() == 0) {
                String name = getRandomPlatform(adResponse);
                // Same selection as the splash path: the last entry whose name equals the random
                // pick supplies the type, and an empty pick leaves platform as "", which ends in
                // the load-failure branch.
                if (!name.equals("")) {
                    for (int i = 0; i < adResponse.getPlatforms().size(); i++) {
                        if (name.equals(adResponse.getPlatforms().get(i).getName())) {
                            platform = adResponse.getPlatforms().get(i).getPlatform();
                        }
                    }
                }
                AdResponse.PlatformBean platformBean = getPlatFormBean(adResponse,name);
                // Only these three platforms receive the reward settings; any other value reports a
                // load failure.
                if (platform.equals("gdt")) {//广点通
                    platformBean.setRewardName(RewardName);
                    platformBean.setUserId(UserId);
                    platformBean.setVideoType(Videotype);
                    platformBean.setRewardAmount(RewardAmount);
                    GdtAdapter gdtAdapter = new GdtAdapter(context, null, adId, videoListenerList.get(adId), "_video", platformBean, null, adResponse.getPlatforms(), null, this, null, null, cache);
                } else if (platform.equals("toutiao")) {//头条
                    platformBean.setRewardName(RewardName);
                    platformBean.setUserId(UserId);
                    platformBean.setVideoType(Videotype);
                    platformBean.setRewardAmount(RewardAmount);
                    ToutiaoAd toutiaoAdapter = new ToutiaoAd(context, null, adId, videoListenerList.get(adId), "_video", platformBean, null, adResponse.getPlatforms(), null, this, null, null, cache);
                } else if (platform.equals("sigmob")) {//sigmob
                    platformBean.setRewardName(RewardName);
                    platformBean.setUserId(UserId);
                    platformBean.setVideoType(Videotype);
                    platformBean.setRewardAmount(RewardAmount);
                    SigmobAd sigmobAdapter = new SigmobAd(context, null, adId, videoListenerList.get(adId), "_video", platformBean, null, adResponse.getPlatforms(), null, this, null, null, cache);
                } else {
                    isNotRequestVideo = true;
                    activity.runOnUiThread(new VideoLoadFailRunnable(this,adId));
                }
            } else {
                // A non-zero code is posted as an error carrying the whole response and, unlike
                // the other failures, leaves isNotRequestVideo unchanged.
                activity.runOnUiThread(new VideoErrorRunnable(this,adId,adResponse));
            }
        } else {
            isNotRequestVideo = true;
            activity.runOnUiThread(new VideoLoadFailRunnable(this,adId));
        }
    }
}
