/*
 * Keeps an ordered list of live activities so other code can find the one in front. init registers
 * one ActivityStackTracker on the Application, and also records the activity passed in. The
 * tracker appends activities as they are created and removes them when destroyed. getTopActivity
 * scans the list from the newest end. When the list yields nothing usable, it reads the running
 * ActivityThread by reflection and records what it finds. All state is static, and nothing here
 * locks the list.
 */
package com.umeng.ad.pro;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.Map;

public class ActivityHelper {
    private static boolean initialized;
    private static final ActivityStackTracker lifecycleCallbacks = new ActivityStackTracker();

    public static void init(Context context) {
        // The flag is set only after registration succeeds, so a context with no application
        // leaves init open to a later retry. A second call after success does nothing, which keeps
        // the callbacks from being registered twice.
        if (!initialized && context != null) {
            Application application;
            if (context instanceof Application) {
                application = (Application) context;
            } else {
                if (context instanceof Activity) {
                    // An activity passed in has already been created, so its onActivityCreated
                    // will never reach the tracker. Adding it here makes it visible to
                    // getTopActivity at once.
                    lifecycleCallbacks.trackActivity((Activity) context);
                }
                // The cast assumes the application context is an Application; if it is not, a
                // ClassCastException propagates to the caller.
                application = (Application) context.getApplicationContext();
            }
            if (application != null) {
                application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                initialized = true;
            }
        }
    }

    public static Activity getTopActivity() {
        return lifecycleCallbacks.getTopActivity();
    }

    static class ActivityStackTracker implements Application.ActivityLifecycleCallbacks {
        /**
         * Ordered oldest first, so the last element is the most recently created or re-tracked
         * activity. References stay held until onActivityDestroyed removes them.
         */
        final LinkedList<Activity> activities = new LinkedList<>();

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            trackActivity(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }

        Activity getTopActivity() {
            if (!activities.isEmpty()) {
                // Walks from newest to oldest and skips activities that are finishing. On API 17
                // and later, where isDestroyed exists, it also skips destroyed ones. Example: with
                // [A, B] and B finishing, A is returned.
                for (int i = activities.size() - 1; i >= 0; i--) {
                    Activity activity = activities.get(i);
                    if (activity != null && !activity.isFinishing()) {
                        if (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed()) {
                            return activity;
                        }
                    }
                }
            }

            // Reached when the list is empty or every entry was skipped. The activity found by
            // reflection is tracked, so the next call finds it in the list.
            Activity activity = findResumedActivity();
            if (activity != null) {
                trackActivity(activity);
            }
            return activity;
        }

        private void trackActivity(Activity activity) {
            if (activity == null) return;

            if (activities.contains(activity)) {
                // getLast cannot fail here because contains returned true. Moving a tracked
                // activity to the end makes it the top again; one that is already last stays put.
                if (!activities.getLast().equals(activity)) {
                    activities.remove(activity);
                    activities.addLast(activity);
                }
            } else {
                activities.addLast(activity);
            }
        }

        /**
         * Reads the mActivityList field of the current ActivityThread by reflection. It returns
         * the activity of the first record whose paused field is false. Any reflection failure is
         * printed and yields null, as does a null map.
         */
        private Activity findResumedActivity() {
            try {
                Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
                Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
                Field activitiesField = activityThreadClass.getDeclaredField("mActivityList");
                activitiesField.setAccessible(true);
                Map<?, ?> activities = (Map<?, ?>) activitiesField.get(activityThread);
                if (activities == null) return null;

                // Iteration follows the returned map's order, so if several records are not
                // paused, the first one met wins.
                for (Object activityRecord : activities.values()) {
                    Class activityRecordClass = activityRecord.getClass();
                    Field pausedField = activityRecordClass.getDeclaredField("paused");
                    pausedField.setAccessible(true);
                    if (!pausedField.getBoolean(activityRecord)) {
                        Field activityField = activityRecordClass.getDeclaredField("activity");
                        activityField.setAccessible(true);
                        return (Activity) activityField.get(activityRecord);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }
    }
}
