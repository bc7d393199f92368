/*
 * Each request for an ad slot goes through the same steps here. setAdListener stores the slot's
 * listener and decides whether a request may go out. An AdRequestTask then asks the server for the
 * slot's platforms and posts the raw answer to the subclass's handle on the main thread. Inside
 * handle, parseJson reads the answer, getRandomPlatform picks an id, and getPlatFormBean looks up
 * that platform. Listeners live in concurrent maps keyed by slot id, because the main thread reads
 * them while callers may be writing them.
 */
package com.my.adpoymer.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.my.adpoymer.config.AdConfig;
import com.my.adpoymer.core.SingleThreadExecutor;
import com.my.adpoymer.http.HttpClient;
import com.my.adpoymer.http.HttpRequest;
import com.my.adpoymer.interfaces.BannerListener;
import com.my.adpoymer.interfaces.ContentVideoListener;
import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.interfaces.NativeListener;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.interfaces.VideoListener;
import com.my.adpoymer.json.JsonUtil;
import com.my.adpoymer.model.AdResponse;
import com.my.adpoymer.model.ConfigResponse;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Common part of the ad managers: the listeners by slot, the request to the SDK server for a slot's
 * platforms, the parse of its answer and the weighted pick of a platform. Each manager builds the
 * picked platform's adapter in {@link #handle}.
 */
public abstract class AdManagerBase extends AdManager {
    /** The SDK server's slot endpoint. */
    static final String SLOT_URL = HttpClient.SERVER + "v4/ad";

    /**
     * Only the application context is stored; the Activity a platform needs is passed with each
     * request through AdRequestTask.
     */
    protected Context mContext;
    protected SingleThreadExecutor httpConnect;
    protected AdConfig adConfig;
    protected String appKey;
    protected String adType;

    /**
     * One map per ad kind, keyed by slot id. ConcurrentHashMap rejects null keys and values, so a
     * null slot id or listener throws on put.
     */
    protected final Map<String, SpreadListener> spreadListenerList = new ConcurrentHashMap<>();
    protected final Map<String, BannerListener> bannerListenerList = new ConcurrentHashMap<>();
    protected final Map<String, InsertListener> insertListenerList = new ConcurrentHashMap<>();
    protected final Map<String, NativeListener> nativeListenerList = new ConcurrentHashMap<>();
    protected final Map<String, VideoListener> videoListenerList = new ConcurrentHashMap<>();
    protected final Map<String, ContentVideoListener> contentVideoListenerList = new ConcurrentHashMap<>();

    protected AdManagerBase(Context context) {
        // Calling getApplicationContext on a null context throws, so a context is required.
        this.mContext = context.getApplicationContext();
        this.httpConnect = SingleThreadExecutor.getInstance(mContext);
    }

    /** Keeps the SDK config and the app's key for the requests of one ad kind. */
    protected void init(AdConfig config, String appKey, String adType) {
        this.adConfig = config;
        this.appKey = appKey;
        this.adType = adType;
    }

    /** The platforms render into activities, so requests need an Activity context. */
    protected boolean isContextTrue(Context context) {
        return context instanceof Activity;
    }

    /**
     * Keeps the listener for the slot. Returns whether a request may be sent: banner, interstitial
     * and video requests wait until the one in flight has an outcome.
     */
    protected boolean setAdListener(String adId, String type, Object listener) {
        // The listener is stored before the flag is checked, even when the method returns false. A
        // call that is refused still replaces the slot's listener, so the request already in
        // flight reports to the newest listener.
        switch (type) {
            case "_open":
                spreadListenerList.put(adId, (SpreadListener) listener);
                return true;
            case "_banner":
                bannerListenerList.put(adId, (BannerListener) listener);
                if (!isNotRequestBanner) return false;
                // Clearing the flag claims the single in-flight slot. A second banner call returns
                // false until an outcome sets the flag true again.
                isNotRequestBanner = false;
                return true;
            case "_insert":
                insertListenerList.put(adId, (InsertListener) listener);
                if (!isNotRequestInsert) return false;
                isNotRequestInsert = false;
                return true;
            case "_natives":
                nativeListenerList.put(adId, (NativeListener) listener);
                return true;
            case "_video":
                videoListenerList.put(adId, (VideoListener) listener);
                if (!isNotRequestVideo) return false;
                isNotRequestVideo = false;
                return true;
            case "_videos":
                contentVideoListenerList.put(adId, (ContentVideoListener) listener);
                return true;
            // An unknown type stores nothing and refuses the request. A listener of the wrong
            // interface for its type throws ClassCastException at the cast above.
            default:
                return false;
        }
    }

    /** Null when the text is not an answer of the SDK server. */
    protected AdResponse parseJson(String json) {
        // Missing keys keep the model's defaults, so a reply without a code reads as code 0.
        return JsonUtil.fromJson(json, AdResponse.class);
    }

    /**
     * Picks a platform at random, weighted by its delivery weight, and returns its id; "" when no
     * platform has a weight.
     */
    protected String getRandomPlatform(AdResponse adResponse) {
        // Negative weights count as zero. An empty platform list or all-zero weights give a total
        // of 0, and an empty id is returned.
        int total = 0;
        for (ConfigResponse.AdSpaceConfig p : adResponse.getPlatforms()) {
            total += Math.max(0, p.getDeliveryWeight());
        }
        if (total <= 0) {
            return "";
        }
        // Weights 3, 0 and 5 give a total of 8 and r in 0..7. If r is 0..2, r minus 3 is negative
        // at the first platform. If r is 3..7, r is still 0..4 after the first two platforms, and
        // subtracting 5 at the third turns it negative.
        int r = new Random().nextInt(total);
        for (ConfigResponse.AdSpaceConfig p : adResponse.getPlatforms()) {
            r -= Math.max(0, p.getDeliveryWeight());
            if (r < 0) {
                return p.getPlatformId();
            }
        }
        return "";
    }

    /** The platform with the id, or an empty one when none has it. */
    protected AdResponse.PlatformBean getPlatFormBean(AdResponse adResponse, String platformId) {
        for (ConfigResponse.AdSpaceConfig p : adResponse.getPlatforms()) {
            // equals is called on platformId, so it must not be null. The first platform with a
            // matching id wins.
            if (platformId.equals(p.getPlatformId())) {
                // Safe only because JsonUtil fills the list with PlatformBean elements.
                return (AdResponse.PlatformBean) p;
            }
        }
        // Callers always get a bean, never null; a fresh bean carries none of the server's values.
        return new AdResponse.PlatformBean();
    }

    /** Handles the server's answer for the slot on the main thread. */
    protected abstract void handle(Context context, String adId, String result, int adTime);

    /**
     * Asks the SDK server for the slot's platforms on the manager's executor and hands the answer
     * (null when the server could not be reached) to the manager's handle on the main thread.
     */
    public static class AdRequestTask implements Runnable {
        private final Context context;
        private final AdManagerBase manager;
        private final String adId;
        private final String type;
        private final int adTime;

        public AdRequestTask(Context context, AdManagerBase manager, String adId, String type, int adTime) {
            this.context = context;
            this.manager = manager;
            this.adId = adId;
            this.type = type;
            this.adTime = adTime;
        }

        @Override
        public void run() {
            // The leading '?' is needed because HttpRequest.getFullUrl joins url and params with
            // nothing in between. Values are appended as they are.
            String params = "?spaceId=" + adId + "&type=" + type + "&appKey=" + manager.appKey
                    + "&pkg=" + context.getPackageName() + "&sdkv=4.3.32";
            // send is called directly and its response read at once, so this thread waits for the
            // reply; that is why the task runs on the executor, not the main thread.
            String body = HttpClient.getInstance().send(new HttpRequest(null).setUrl(SLOT_URL).setParams(params)).body;
            // Whatever body came back, null included, is passed to handle unchanged; posting to
            // the main looper lets handle create platform views, which Android allows only on the
            // main thread.
            new Handler(Looper.getMainLooper()).post(() -> manager.handle(context, adId, body, adTime));
        }
    }
}
