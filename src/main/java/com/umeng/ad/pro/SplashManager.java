/*
 * Public entry point for one splash placement. The constructor finds or registers a SplashAdLoader
 * for the placement. requestSplash resolves a timeout, schedules timeoutTask on the main thread
 * and starts the load with adListener; showSplash hands the container to the loader. adListener
 * relays loader events to the caller's callback on the main thread. finished is shared by
 * adListener and timeoutTask and lets only one of loaded, failed or timed out reach the caller per
 * request. reported does the same for close, once per manager.
 */
package com.umeng.ad.pro;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class SplashManager {

    SplashListener callback;
    Context appContext;
    AdSourceConfig requestConfig;
    SplashAdLoader loader;
    String placementId;
    /**
     * Held weakly, so keeping the manager does not keep the activity alive. requestSplash falls
     * back to the application context once the reference is cleared.
     */
    WeakReference<Activity> activityRef;
    int timeoutMs;
    boolean finished;
    /**
     * Set on the first close and never reset, so onAdClosed reaches the caller at most once per
     * manager.
     */
    boolean reported;
    final String tag = getClass().getSimpleName();

    public SplashManager(Context context, String pid, SplashListener listener) {
        // No ad source config and a timeout of 0, so requestSplash uses the settings value or the
        // default.
        this(context, pid, null, listener, 0);
    }

    public SplashManager(Context context, String pid, AdSourceConfig adSource, SplashListener listener, int timeoutMs) {
        appContext = context.getApplicationContext();
        this.reported = false;
        placementId = pid;
        callback = listener;
        requestConfig = adSource;
        this.timeoutMs = timeoutMs;
        if (context instanceof Activity) {
            activityRef = new WeakReference<Activity>((Activity) context);
        }
        if (requestConfig != null) {
            // Changes the caller's config object itself to the splash format.
            requestConfig.setFormat("4");
        }
        AdLoadManager loader = AdManagerRegistry.getInstance().getManager(pid);
        // Reuses the registry's loader for this placement only if it is a SplashAdLoader.
        // Otherwise a new loader replaces it in the registry.
        if (loader == null || !(loader instanceof SplashAdLoader)) {
            loader = new SplashAdLoader(context, pid);
            AdManagerRegistry.getInstance().putManager(pid, loader);
        }
        // Also runs when a loader is reused, so the loader picks up this call's context.
        loader.refreshContext(context);
        this.loader = (SplashAdLoader) loader;
    }

    SplashFlagListener adListener = new SplashFlagListener() {

        @Override
        public final void onAdLoadedWithFlag(final AdInfo ad, final boolean flag) {
            SdkContext.getInstance().runOnMainThread(new Runnable() {
                public final void run() {
                    // Forwarded only if the caller implements SplashFlagListener.
                    if (callback != null && callback instanceof SplashFlagListener) {
                        ((SplashFlagListener)callback).onAdLoadedWithFlag(ad, flag);
                    }
                }
            });
        }

        @Override
        public final void onAdLoaded() {
            // Cancels the pending timeout, then checks finished on the main thread, where
            // timeoutTask also runs. This way loaded and timeout cannot both reach the caller.
            SdkContext.getInstance().removeMainThreadTask(timeoutTask);
            SdkContext.getInstance().runOnMainThread(new Runnable() {
                public final void run() {
                    if (!finished) {
                        finished = true;
                        if (SplashManager.this.callback != null) {
                            SplashManager.this.callback.onAdLoaded();
                        }
                    }
                }
            });
        }

        @Override
        public final void onAdFailed(final AdError error) {
            if (loader != null) {
                // Resets the loader's load state before the failure is reported.
                loader.resetLoadState();
            }
            SdkContext.getInstance().removeMainThreadTask(timeoutTask);
            SdkContext.getInstance().runOnMainThread(new Runnable() {
                public final void run() {
                    if (!finished) {
                        finished = true;
                        if (SplashManager.this.callback != null) {
                            SplashManager.this.callback.onAdFailed(error);
                        }
                    }
                }
            });
        }

        @Override
        public final void onAdShown(final AdInfo ad) {
            SdkContext.getInstance().runOnMainThread(new Runnable() {
                public final void run() {
                    if (SplashManager.this.callback != null) {
                        SplashManager.this.callback.onAdShown(ad);
                    }
                }
            });
        }

        @Override
        public final void onAdClicked(final AdInfo ad) {
            SdkContext.getInstance().runOnMainThread(new Runnable() {
                public final void run() {
                    if (SplashManager.this.callback != null) {
                        SplashManager.this.callback.onAdClicked(ad);
                    }
                }
            });
        }

        @Override
        public final void onAdClosed(final AdInfo ad) {
            // Releases the loader on every close, including closes that are not forwarded to the
            // caller.
            if (loader != null) {
                loader.release();
            }
            if (!reported) {
                reported = true;
                SdkContext.getInstance().runOnMainThread(new Runnable() {
                    public final void run() {
                        if (SplashManager.this.callback != null) {
                            SplashManager.this.callback.onAdClosed(ad);
                        }
                    }
                });
            }
        }

    };

    /**
     * requestSplash posts this with the resolved delay. If no result has arrived by then, the
     * loader reports the timeout and drops its fetcher and request, and the caller gets a failure
     * with code 2001.
     */
    Runnable timeoutTask = new Runnable() {
        @Override
        public final void run() {
            if (!finished) {
                if (loader != null) {
                    loader.onTimeout();
                }
                finished = true;
                if (SplashManager.this.callback != null) {
                    SplashManager.this.callback.onAdFailed(AdErrorFactory.create("2001", "", ""));
                }
            }
        }
    };

    public void requestSplash() {
        ApiLogUtil.logApiCall(placementId, Constants.Event.LOAD_API, Constants.Event.LOAD_API_CALL, Constants.Event.START, "");
        // Reset before each load, so the next result or timeout is delivered again.
        finished = false;
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Example: timeoutMs 0 with a settings timeout of 3000 gives 3000. A settings
                // value of 0 gives 5000. A timeoutMs of 2000 is used as is.
                int millis = timeoutMs;
                if (millis <= 0) {
                    // fall back to the app settings, or 5 seconds if none is set
                    AppSettings config = SettingsManager.getInstance(appContext).getAppSettings(SdkContext.getInstance().getAppId());
                    if (config.getSplashTimeout() == 0L) {
                        millis = 5000;
                    } else {
                        millis = (int) config.getSplashTimeout();
                    }
                }
                Context context = null;
                if (activityRef != null) {
                    context = activityRef.get();
                }
                // The timeout is scheduled before loading starts, so it covers the whole load. The
                // same value goes to the loader for the adapters.
                SdkContext.getInstance().runOnMainThreadDelayed(timeoutTask, millis);
                // Prefers the remembered activity. It falls back to the application context if no
                // activity was given or the reference has been cleared.
                loader.loadSplash(context == null ? appContext : context, requestConfig, adListener, millis);
            }
        });
    }

    public void showSplash(Activity activity, ViewGroup container) {
        ApiLogUtil.logApiCall(placementId, Constants.Event.SHOW_API, Constants.Event.SHOW_API_CALL, Constants.Event.START, "");
        // Stops with only a log message if the SDK context, app id or app key is missing.
        if (SdkContext.getInstance().getContext() == null || TextUtils.isEmpty(SdkContext.getInstance().getAppId()) || TextUtils.isEmpty(SdkContext.getInstance().getAppKey())) {
            AdErrorFactory.create("9999", "", "sdk init error");
            Log.e(tag, "SDK init error!");
            return;
        }
        // A null activity is only logged. The show still proceeds, and the loader then skips
        // refreshing the adapter's activity.
        if (activity == null) {
            Log.e(tag, "Splash Activity is null.");
        }
        if (container == null) {
            Log.e(tag, "Splash Container is null.");
            return;
        }
        // Passes adListener, so show callbacks go through the same main-thread relay as load
        // callbacks.
        loader.showSplash(activity, container, adListener);
    }

}
