/*
 * Singleton that logs a numbered event as a success line whose extra field is a timestamp; the two
 * report overloads differ only in whether the caller supplies the time.
 */
package com.umeng.ad.pro;

import android.content.Context;

/**
 * Records the framework's numbered events (1/10 request, 2/12 fill, 13 show start, 4 shown,
 * 6 click).
 */
public class EventReporter {
    private static EventReporter instance;

    /**
     * Lazily creates the shared instance; synchronized so concurrent first calls still produce
     * exactly one.
     */
    public static synchronized EventReporter getInstance(Context context) {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    public void report(int event, TrackingInfo info) {
        report(event, info, System.currentTimeMillis());
    }

    public void report(int event, TrackingInfo info, long time) {
        TrackingLogUtil.logEvent(info, String.valueOf(event), Constants.Event.SUCCESS, String.valueOf(time));
    }
}
