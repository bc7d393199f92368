/*
 * Eagerly created singleton holding the application context and credentials set by init, a static
 * debug flag read by TrackingLogUtil, and a Handler bound to the main looper. init must run before
 * getContext, getAppId or getAppKey return anything other than null.
 */
package com.umeng.ad.pro;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The splash SDK's global state: the application context, the app id and key given at init, the
 * log switch, and the main-thread handler every callback is posted through.
 */
public class SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();
    private static boolean debug;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private String appId;
    private String appKey;

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static boolean isDebug() {
        return debug;
    }

    public void init(Context context, String appId, String appKey) {
        // Keeping the application context rather than the one passed avoids holding an activity
        // alive for the life of the process.
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.appKey = appKey;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void runOnMainThread(Runnable task) {
        // On the main thread the task runs synchronously before this returns; from any other
        // thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    public void runOnMainThreadDelayed(Runnable task, long delayMs) {
        mainHandler.postDelayed(task, delayMs);
    }

    /**
     * Removes pending posts of the same Runnable instance, so callers cancel with the very object
     * they posted.
     */
    public void removeMainThreadTask(Runnable task) {
        mainHandler.removeCallbacks(task);
    }
}
