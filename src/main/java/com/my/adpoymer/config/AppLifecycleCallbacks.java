/*
 * Tracks the foreground activity in a static field. Each resume overwrites it, and destruction
 * clears it only if it still points at the destroyed activity. All other lifecycle events are
 * ignored.
 */
package com.my.adpoymer.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered by MyAdEntrance.init: keeps the activity in front, which the SDK's dialogs and
 * splash views are shown over.
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public static Activity currentActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The identity check stops a late destroy of an older activity from clearing a newer one
        // that its own onActivityResumed already stored.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
