/*
 * Wires the shared ForegroundTracker into the Application's lifecycle callbacks and subscribes one
 * ForegroundListener to foreground changes.
 */
package com.melneno.calendar.lifecycle;

import android.app.Application;

public class LifecycleInitializer {
    public static void init(Application appContext, ForegroundListener listener) {
        ForegroundTracker.getInstance().register(appContext);
        ForegroundTracker.getInstance().addListener(listener);
    }
}
