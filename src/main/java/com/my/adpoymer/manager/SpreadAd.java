/*
 * Loads a splash ad. The constructor checks its arguments, registers the listener under the ad id
 * with the "_open" tag and hands an AdRequestTask to the shared HTTP executor. The answer comes
 * back through handle. handle parses it, picks one platform entry and builds the matching adapter,
 * passing along the FragmentManager and container the constructor saved. Failures go to the
 * SpreadListener. The "is_not_request_spread" preference lets error-code and parse-failure reports
 * fire once, and the constructor clears it again whenever the context passes its check.
 */
package com.my.adpoymer.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.my.adpoymer.adapter.KuaishouAd;
import com.my.adpoymer.adapter.GdtAdapter;
import com.my.adpoymer.adapter.MyzxrAdapter;
import com.my.adpoymer.adapter.SigmobAd;
import com.my.adpoymer.adapter.ToutiaoAd;
import com.my.adpoymer.adapter.ToutiaoAd2;
import com.my.adpoymer.adapter.ZxrAdapter;
import com.my.adpoymer.config.AdConfig;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.model.AdResponse;
import com.my.adpoymer.util.AppUtils;
import com.my.adpoymer.util.ErrorLogger;
import com.my.adpoymer.util.PrefsUtil;

/**
 * 开屏广告<br/>
 * <p>
 * {@link #SpreadAd(Context, FragmentManager, String, ViewGroup, SpreadListener)}
 * </p>
 *
 */
public class SpreadAd extends AdManagerBase {
    private FragmentManager fragmentManager = null;
    /**
     * Assigned only when isContextTrue accepts the context, so a rejected context leaves it null;
     * handle passes it to each adapter as the ad container.
     */
    private ViewGroup viewGroup = null;

    /**
     * 打开开屏广告
     *
     * @param context         实例Context
     * @param fragmentManager 原生广告fragment需要传入fragmentManager
     * @param adId            开屏广告id
     * @param viewGroup       开屏广告容器
     * @param spreadListener  开屏广告监听
     */
    public SpreadAd(Context context, FragmentManager fragmentManager, String adId, ViewGroup viewGroup, SpreadListener spreadListener) {
        super(context);
        init(new AdConfig(context));
        // A null FragmentManager is reported through the listener at once and nothing is
        // requested; the listener itself must be non-null for this call to succeed.
        if (fragmentManager == null) {
            spreadListener.onAdFailed("fragmentManager不能为null");
            return;
        }
        this.fragmentManager = fragmentManager;
        try {
            if (isContextTrue(context)) {
                this.viewGroup = viewGroup;
                if (setAdListener(adId, "_open", spreadListener)) {
                    // The task runs on httpConnect's executor with cache 0, so the constructor
                    // returns before any answer arrives; nothing is queued when setAdListener
                    // returns false.
                    httpConnect.getExecutor().execute(new AdRequestTask(context, this, adId, "_open", 0));
                }
                // Clears the once-only failure flag so handle may report one error for this
                // request; this runs whether or not a task was queued.
                PrefsUtil.putBoolean(context, "is_not_request_spread", false);
            } else {
                // run() is called directly, so the failure runnable executes synchronously on the
                // constructor's thread rather than being posted.
                new SpreadFailRunnable(this, spreadListener).run();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.getInstance(context).record(e);
        }
    }

    @Override
    protected void handle(Context context, String adId, String requestId, int cache) {
        // An empty string, or one starting with "http", ends handling with no callback at all;
        // anything else is parsed as the JSON answer.
        if (TextUtils.isEmpty(requestId) || requestId.startsWith("http")) {
            return;
        }
        String platform = "";
        AdResponse adResponse = parseJson(requestId);
        if (adResponse != null) {
            if (adResponse.getCode() == 0) {
                // getRandomPlatform picks one name, and the loop maps it to its platform type
                // without stopping at the first hit, so the last entry with that name wins; an
                // empty name leaves platform as "" and ends in the "无相应平台" failure.
                String name = getRandomPlatform(adResponse);
                if (!"".equals(name)) {
                    for (int i = 0; i < adResponse.getPlatforms().size(); i++) {
                        if (name.equals(adResponse.getPlatforms().get(i).getName())) {
                            platform = adResponse.getPlatforms().get(i).getPlatform();
                        }
                    }
                }
                AdResponse.PlatformBean platformBean = getPlatFormBean(adResponse, name);
                // Every branch passes the same arguments except the last integer, which is 0 for
                // gdt and 1 for all others; for example "kuaishou" builds a KuaishouAd with the
                // listener stored under adId in spreadListenerList, and the adapter is not kept
                // here.
                if (platform.equals("gdt")) {//广点通
                    GdtAdapter gdtAdapter = new GdtAdapter(context, fragmentManager, adId, spreadListenerList.get(adId), "_open", platformBean, viewGroup, adResponse.getPlatforms(), null, null, null, null, 0);
                } else if (platform.equals("zxr")) {//原生自信任
                    ZxrAdapter zxrAdapter = new ZxrAdapter(context, fragmentManager, adId, spreadListenerList.get(adId), "_open", platformBean, viewGroup, adResponse.getPlatforms(), null, null, null, null, 1);
                } else if (platform.equals("ttzxr")) {//头条自信任
                    ToutiaoAd2 ttzxrAdapter = new ToutiaoAd2(context, fragmentManager, adId, spreadListenerList.get(adId), "_open", platformBean, viewGroup, adResponse.getPlatforms(), null, null, null, null, 1);
                } else if (platform.equals("toutiao")) {//头条开屏
                    ToutiaoAd toutiaoAdapter = new ToutiaoAd(context, fragmentManager, adId, spreadListenerList.get(adId), "_open", platformBean, viewGroup, adResponse.getPlatforms(), null, null, null, null, 1);
                } else if (platform.equals("sigmob")) {//sigmob开屏
                    SigmobAd sigmobAdapter = new SigmobAd(context, fragmentManager, adId, spreadListenerList.get(adId), "_open", platformBean, viewGroup, adResponse.getPlatforms(), null, null, null, null, 1);
                } else if (platform.equals("kuaishou")) {//快手开屏
                    KuaishouAd contentVideoAdapter = new KuaishouAd(context, fragmentManager, adId, spreadListenerList.get(adId), "_open", platformBean, viewGroup, adResponse.getPlatforms(), null, null, null, null, 1);
                }else if (platform.equals("myzxr")) {//第三方自信任
                    MyzxrAdapter adapter = new MyzxrAdapter(context, fragmentManager, adId, spreadListenerList.get(adId), "_open", platformBean, viewGroup, adResponse.getPlatforms(), null, null, null, null, 1);
                } else {
                    // This failure fires on every call and neither reads nor sets the
                    // is_not_request_spread flag.
                    spreadListenerList.get(adId).onAdFailed("无相应平台");
                }
            } else {
                //请求失败回调方法
                if (!PrefsUtil.getBoolean(mContext, "is_not_request_spread")) {
                    spreadListenerList.get(adId).onAdFailed("" + adResponse.getMessage());
                    PrefsUtil.putBoolean(mContext, "is_not_request_spread", true);
                }
            }
        } else {
            if (!PrefsUtil.getBoolean(mContext, "is_not_request_spread")) {
                spreadListenerList.get(adId).onAdFailed("加载失败");
                PrefsUtil.putBoolean(mContext, "is_not_request_spread", true);
            }
        }
    }

    public void init(AdConfig adConfig) {
        super.init(adConfig, AppUtils.getAppId(mContext), "_open");
    }
}
