/*
 * Has a single method, which ScheduleLoader calls once per load through a Handler on the main
 * looper.
 */
package com.melneno.calendar.data.local.loader;

import com.melneno.calendar.calendar.decorator.bean.ScheduleBundle;

/**
 * Receives the schedules of a day, on the main thread.
 */
public interface ScheduleCallback {
    void onLoaded(ScheduleBundle bundle);
}
