/*
 * Fans activity resume and destroy events out to ActivityListener objects through one eagerly
 * created shared instance. ForegroundTracker calls the dispatch methods from its lifecycle
 * callbacks, so every listener sees each activity that resumes or is destroyed.
 */
package com.melneno.calendar.lifecycle;

import android.app.Activity;

import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityDispatcher {
    private static ActivityDispatcher instance = new ActivityDispatcher();

    /**
     * A copy-on-write list means each dispatch loop iterates over a snapshot, so a change to the
     * list during a callback does not disturb the loop in progress.
     */
    private CopyOnWriteArrayList<ActivityListener> listeners;

    private ActivityDispatcher() {
        listeners = new CopyOnWriteArrayList<>();
    }

    public static ActivityDispatcher getInstance() {
        return instance;
    }

    public void dispatchResumed(Activity activity) {
        if (listeners != null && listeners.size() > 0) {
            for (ActivityListener activityListener : listeners) {
                activityListener.onResumed(activity);
            }
        }
    }

    public void dispatchDestroyed(Activity activity) {
        if (listeners != null && listeners.size() > 0) {
            for (ActivityListener activityListener : listeners) {
                activityListener.onDestroyed(activity);
            }
        }
    }

    public interface ActivityListener {
        void onResumed(Activity activity);

        void onDestroyed(Activity activity);
    }
}
