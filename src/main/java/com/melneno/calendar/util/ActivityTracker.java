/*
 * Keeps a list of live activities so other code can find the one on top. init registers
 * ActivityStack once for the whole application. onActivityCreated appends an activity or moves it
 * to the end, and onActivityDestroyed drops it, so the list runs from oldest to newest.
 * getTopActivity walks it from the newest end and falls back to reading ActivityThread by
 * reflection when nothing usable is left.
 */
package com.melneno.calendar.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.Map;

public class ActivityTracker {

    /**
     * Set only after registration succeeds, so a failed attempt can be repeated by a later init.
     */
    private static boolean initialized = false;

    private static final ActivityStack callbacks = new ActivityStack();

    public static Activity getTopActivity() {
        return callbacks.getTopActivity();
    }

    /**
     * A null context or a repeated call does nothing.
     */
    public static void init(Context context) {
        //监听activity的生命周期
        if (!initialized && context != null) {
            Application app = null;
            if (context instanceof Application) {
                app = (Application) context;
            } else {
                // An activity passed in was created before the callbacks existed, so it is pushed
                // by hand to be tracked.
                if (context instanceof Activity) {
                    callbacks.pushActivity((Activity) context);
                }
                app = (Application) context.getApplicationContext();
            }
            if (app != null) {
                app.registerActivityLifecycleCallbacks(callbacks);
                initialized = true;
            }
        }
    }

    static class ActivityStack implements Application.ActivityLifecycleCallbacks {

        /**
         * Each activity appears at most once, and the last element is the most recently created or
         * promoted one.
         */
        final LinkedList<Activity> activities = new LinkedList<>();

        /**
         * Reads ActivityThread's mActivityList and returns the first record whose paused flag is
         * false. A null map, or any missing class, field or method, ends in a null result. When
         * several records are unpaused, the map's iteration order decides which one wins.
         */
        @SuppressWarnings({"JavaReflectionMemberAccess", "unchecked"})
        private Activity findResumedActivity() {
            // 通过反射从 ActivityThread 中查找未暂停的 Activity
            try {
                Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
                Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
                Field activitiesField = activityThreadClass.getDeclaredField("mActivityList");
                activitiesField.setAccessible(true);
                Map<Object, Object> activities = (Map<Object, Object>) activitiesField.get(activityThread);
                if (activities == null) {
                    return null;
                }
                for (Object activityRecord : activities.values()) {
                    Class<?> activityRecordClass = activityRecord.getClass();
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

        private void pushActivity(Activity activity) {
            if (activity == null) {
                return;
            }
            // Example: pushing A onto [A, B] gives [B, A], and pushing B again leaves [B, A]
            // unchanged.
            if (activities.contains(activity)) {
                // 如果此 Activity 不是栈顶，就把它移到顶部
                if (!activities.getLast().equals(activity)) {
                    activities.remove(activity);
                    activities.addLast(activity);
                }
            } else {
                activities.addLast(activity);
            }
        }

        Activity getTopActivity() {
            // 如果栈顶的 Activity 是正常状态，就直接返回，否则就往下一个状态继续寻找
            if (!activities.isEmpty()) {
                // Walks from the newest entry, skipping finishing activities and, from API 17
                // where isDestroyed exists, destroyed ones.
                for (int i = activities.size() - 1; i >= 0; i--) {
                    Activity activity = activities.get(i);
                    if (activity == null) {
                        continue;
                    }
                    if (!activity.isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed())) {
                        return activity;
                    }
                }
            }
            // 经过上面的查找都没有找到，就通过反射从主线程中查找栈顶 Activity
            Activity activity = findResumedActivity();
            // The activity found by reflection is added so the next call finds it in the list.
            if (activity != null) {
                pushActivity(activity);
            }
            return activity;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            pushActivity(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removing here keeps destroyed activities out of the list.
            activities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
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
    }
}
