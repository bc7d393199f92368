/*
 * Tracks whether the app as a whole is in the foreground by counting started activities across all
 * Activity lifecycle callbacks. Once registered on the Application, the first start fires
 * onForeground for every listener. The stop that brings the count back to zero, with no activity
 * resumed, fires onBackground. Resume and destroy events are also passed on to ActivityDispatcher.
 */
package com.melneno.calendar.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melneno.mylibrary.module.utils.LogUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 前后台切换的监听器
 */

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    private static volatile ForegroundTracker instance;
    /**
     * Current foreground state; it keeps onForeground from firing again when another activity
     * starts while one is already visible.
     */
    private boolean started = false;
    private boolean resumed = false;
    /**
     * Number of activities between onActivityStarted and onActivityStopped. Example: A starts (1),
     * B starts (2), A stops (1), so the app is still in the foreground.
     */
    private int startedCount = 0;

    private List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();

    public static ForegroundTracker getInstance() {
        if (instance == null) {
            instance = new ForegroundTracker();
        }
        return instance;
    }

    public void addListener(ForegroundListener listener) {
        listeners.add(listener);
    }


    public void register(Application application) {
        if (null != application) {
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        ActivityDispatcher.getInstance().dispatchDestroyed(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        resumed = false;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        ActivityDispatcher.getInstance().dispatchResumed(activity);
        resumed = true;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // 前台计数加1
        startedCount++;
        if (!started) {
            started = true;
            LogUtils.debug("回到前台");
            // 触发回到前台回调
            if (listeners != null) {
                for (ForegroundListener listener : listeners) {
                    listener.onForeground(activity);
                }
            }
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // 前台计数减1
        startedCount--;
        // Background is reported only when the last started activity stops, no activity is
        // resumed, and the app was marked as in the foreground. The name passed to listeners is
        // that of the activity that stopped last.
        if (!resumed && started && startedCount == 0) {
            started = false;
            LogUtils.debug("回到后台");
            if (listeners != null) {
                for (ForegroundListener listener : listeners) {
                    listener.onBackground(activity.getClass().getSimpleName());
                }
            }
        }
    }

}
