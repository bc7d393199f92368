/*
 * Immutable result of one ScheduleLoader run: the schedules that fall on the requested day plus an
 * almanac object, delivered together to ScheduleCallback.onLoaded. The list is a new one built by
 * the loader for this result.
 */
package com.melneno.calendar.calendar.decorator.bean;

import com.melneno.calendar.ui.main.entry.AlmanacPojo;

import java.util.List;

/**
 * A day's schedules with its almanac text.
 */
public class ScheduleBundle {
    private final List<Schedule> schedules;
    private final AlmanacPojo almanac;

    public ScheduleBundle(List<Schedule> schedules, AlmanacPojo almanac) {
        this.schedules = schedules;
        this.almanac = almanac;
    }

    public List<Schedule> getSchedules() {
        return schedules;
    }

    public AlmanacPojo getAlmanac() {
        return almanac;
    }
}
