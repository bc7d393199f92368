/*
 * Holds a calendar display mode: month, week or year.
 */
package com.melneno.calendar.other.defineview.slidelayout;

public class CalendarViewManager {
    /**
     * Null until set; public, so callers may skip the accessors.
     */
    public ScheduleState scheduleState;
    public ScheduleState getScheduleState() {
        return scheduleState;
    }

    public void setScheduleState(ScheduleState scheduleState) {
        this.scheduleState = scheduleState;
    }

    public enum ScheduleState {
        Month,
        Week,
        Year
    }
}
