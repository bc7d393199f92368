/*
 * Forwards events to MobclickAgent with the context from BaseApplication.getAppContext(), so
 * callers need no context of their own.
 */
package com.umeng.ad.pro;

import com.umeng.analytics.MobclickAgent;

/**
 * The app's event logger: each event id (with an optional label) goes to the analytics SDK.
 */
public class AnalyticsHelper {
    public static void onEvent(String eventId) {
        MobclickAgent.onEvent(BaseApplication.getAppContext(), eventId);
    }

    public static void onEvent(String eventId, String label) {
        MobclickAgent.onEvent(BaseApplication.getAppContext(), eventId, label);
    }
}
