package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Umeng analytics' {@code com.umeng.analytics.MobclickAgent}: custom events. Nothing is
 * uploaded; each event is kept in memory in order, so a test can read what the app logged.
 */
public class MobclickAgent {
    private static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static void onEvent(Context context, String eventID) {
        events.add(eventID);
    }

    public static void onEvent(Context context, String eventID, String label) {
        events.add(eventID + ":" + label);
    }

    /** The events logged so far, oldest first: the event id, or "id:label" when a label was given. */
    public static List<String> getLoggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public static void clearLoggedEvents() {
        events.clear();
    }
}
