/*
 * Each load call queues work on one shared background thread. That work gathers stored schedules
 * and birthday schedules, keeps those that CalendarMarkers accepts for the given day, and posts
 * the result, with a new AlmanacPojo, to the main thread. Loads from all instances run one after
 * another in call order, so the callbacks fire once per load in that same order.
 */
package com.melneno.calendar.data.local.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melneno.calendar.calendar.decorator.bean.Schedule;
import com.melneno.calendar.calendar.decorator.bean.ScheduleBundle;
import com.melneno.calendar.data.local.cache.CalendarDataCache;
import com.melneno.calendar.other.utils.BirthdayUtils;
import com.melneno.calendar.ui.main.entry.AlmanacPojo;
import com.umeng.ad.pro.CalendarMarkers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the schedules falling on a day (stored ones and contacts' birthdays, by the calendar's
 * repeat rules) off the main thread and hands them to the callback on the main thread.
 */
public class ScheduleLoader {
    /**
     * Static and single-threaded, so loads never overlap, and the store and marker reads stay off
     * the main thread.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final Context context;
    private final ScheduleCallback callback;
    /**
     * Bound to the main looper, so onLoaded runs on the UI thread whichever thread called load.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ScheduleLoader(Context context, ScheduleCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    public void load(final long dayMillis) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final ScheduleBundle bundle = new ScheduleBundle(getDaySchedules(dayMillis), new AlmanacPojo());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(bundle);
                    }
                });
            }
        });
    }

    private List<Schedule> getDaySchedules(long dayMillis) {
        // getSchedules returns a new list, so adding birthdays to it leaves the store untouched.
        List<Schedule> all = CalendarDataCache.getInstance(context).getSchedules();
        List<Schedule> birthdays = BirthdayUtils.getBirthdaySchedules(context);
        if (birthdays != null) {
            all.addAll(birthdays);
        }
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(dayMillis);
        CalendarMarkers markers = CalendarMarkers.create(context);
        List<Schedule> result = new ArrayList<>();
        for (Schedule schedule : all) {
            // Each schedule is checked alone as a one-item list and kept when the filter returns
            // anything. The result therefore keeps the input order: stored schedules by start
            // time, then birthdays.
            if (!markers.filterSchedules(day, Collections.singletonList(schedule)).isEmpty()) {
                result.add(schedule);
            }
        }
        return result;
    }
}
