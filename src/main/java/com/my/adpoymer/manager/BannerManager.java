/*
 * Runs banner ad requests as a process-wide singleton built on AdManagerBase. requestAd stores the
 * caller's container under the adVersion key, registers the listener and queues an AdRequestTask
 * on the shared executor. handle takes the response text, parses it, takes the platform id from
 * getRandomPlatform and looks up that platform's type. It then builds the matching adapter,
 * passing it this manager and the stored container. Parse failures, non-zero codes and unknown
 * types instead post a failure task to the UI thread and set isNotRequestBanner. The static
 * viewGroupMap is the state shared between requestAd and handle.
 */
package com.my.adpoymer.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.my.adpoymer.adapter.BaseAd;
import com.my.adpoymer.adapter.GdtAdapter;
import com.my.adpoymer.adapter.ToutiaoAd;
import com.my.adpoymer.adapter.ToutiaoAd2;
import com.my.adpoymer.adapter.ZxrAdapter;
import com.my.adpoymer.adapter.MyzxrAdapter;
import com.my.adpoymer.config.AdConfig;
import com.my.adpoymer.interfaces.BannerListener;
import com.my.adpoymer.model.AdResponse;
import com.my.adpoymer.util.AppUtils;
import com.my.adpoymer.util.ErrorLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BannerManager extends AdManagerBase {

    /**
     * Created on the first getInstance call. Later calls return it and ignore their context.
     */
    private static BannerManager manager = null;
    /**
     * destoryAd uses this field; it stays null unless code outside this file assigns it.
     */
    public BaseAd adapter = null;
    /**
     * Created together with the singleton, so it exists before any instance method can run.
     */
    private static Map<String, ViewGroup> viewGroupMap = null;

    private BannerManager(Context context) {
        super(context);
    }


    public static synchronized BannerManager getInstance(Context context) {
        if (manager == null) {
            manager = new BannerManager(context);
            viewGroupMap = new ConcurrentHashMap();
        }
        return manager;
    }


    public void destoryAd() {
        if (this.adapter != null)
            adapter.destroy();
    }


    protected void handle(Context context, String adVersion, String stringResult, int adTime) {

        // An empty result or one starting with "http" ends the call silently: no adapter is built
        // and no listener is called.
        if (TextUtils.isEmpty(stringResult) || stringResult.startsWith("http"))
            return;

        // The cast requires an Activity context here, because every failure path below posts
        // through runOnUiThread.
        Activity activity = (Activity) context;
        AdResponse adResponse = parseJson(stringResult);

        if (adResponse != null) {
            if (adResponse.getCode() == 0) {

                // An empty id matches no platform, so platformType stays "" and the flow reaches
                // the no-fill branch.
                String platfromId = getRandomPlatform(adResponse);

                String platformType = "";
                AdResponse.PlatformBean platFormBean = null;
                if (!"".equals(platfromId)) {
                    // If several platforms share the chosen id, the last match's type wins.
                    for (int i = 0; i < adResponse.getPlatforms().size(); i++) {
                        if (platfromId.equals(adResponse.getPlatforms().get(i).getPlatformId())) {
                            platformType = adResponse.getPlatforms().get(i).getPlatformType();
                        }
                    }
                }
                // The adapter branches read getViewGroupKey from this bean to find the container
                // stored by requestAd.
                platFormBean = getPlatFormBean(adResponse, platfromId);

                // the adapters report back to this manager themselves
                if (platformType.equals("gdt")) {
                    new GdtAdapter(context, null, adVersion, bannerListenerList.get(adVersion),
                            "_banner", platFormBean, null, adResponse.getPlatforms(), null, null, this,
                            viewGroupMap.get(platFormBean.getViewGroupKey()), adTime);
                } else if (platformType.equals("zxr")) {
                    new ZxrAdapter(context, null, adVersion, bannerListenerList.get(adVersion),
                            "_banner", platFormBean, null, adResponse.getPlatforms(), null, null, this,
                            viewGroupMap.get(platFormBean.getViewGroupKey()), adTime);
                } else if (platformType.equals("ttzxr")) {
                    new ToutiaoAd2(context, null, adVersion, bannerListenerList.get(adVersion),
                            "_banner", platFormBean, null, adResponse.getPlatforms(), null, null, this,
                            viewGroupMap.get(platFormBean.getViewGroupKey()), adTime);
                } else if (platformType.equals("toutiao")) {
                    new ToutiaoAd(context, null, adVersion, bannerListenerList.get(adVersion),
                            "_banner", platFormBean, null, adResponse.getPlatforms(), null, null, this,
                            viewGroupMap.get(platFormBean.getViewGroupKey()), adTime);
                } else if (platformType.equals("myzxr")) {
                    new MyzxrAdapter(context, null, adVersion,
                            bannerListenerList.get(adVersion),
                            "_banner", platFormBean, null, adResponse.getPlatforms(), null, null, this,
                            viewGroupMap.get(platFormBean.getViewGroupKey()), adTime);
                } else {
                    // Every failure path sets isNotRequestBanner before notifying the listener.
                    isNotRequestBanner = true;
                    activity.runOnUiThread(new BannerNoFillTask(this, adVersion));
                }

            } else {
                isNotRequestBanner = true;
                activity.runOnUiThread(new BannerErrorTask(this, adVersion, adResponse));
            }
        } else {
            isNotRequestBanner = true;
            activity.runOnUiThread(new BannerParseFailTask(this, adVersion));
        }

    }

    /**
     * 初始化参数
     */
    public void init(AdConfig config) {

        // The app key is read from the manager's own context, and "_banner" selects this ad slot
        // in the shared base setup.
        super.init(config, AppUtils.getAppKey(this.mContext), "_banner");
    }

    public void requestAd(Context context, String adVersion, BannerListener listener,
                          ViewGroup viewGroup, int adTime) {

        try {
            if (isContextTrue(context)) {
                // The container is stored before the request is queued, so it is in the map when
                // an adapter looks it up.
                viewGroupMap.put(adVersion, viewGroup);
                // The request is queued only when setAdListener returns true.
                if (setAdListener(adVersion, "_banner", listener)) {
                    httpConnect.getExecutor().execute(new AdManagerBase.AdRequestTask(context, this, adVersion, "_banner", adTime));
                }

            } else {
                isNotRequestBanner = true;
                // This failure is reported at once on the caller's thread, not through a posted
                // task.
                listener.onAdFailed("android.app.Application cannot be cast to android.app.Activity");
            }
        } catch (Exception e1) {
            // Exceptions are logged and swallowed, so the caller gets no callback for them.
            e1.printStackTrace();
            ErrorLogger.getInstance(context).log(e1);
        }

    }

}
