/*
 * Mutable holder for the calendar mode on show: month, week or year. The mode stays null until it
 * is set.
 */
package com.melneno.calendar.other.defineview.slidelayout;

public class CalendarViewState {
    public enum CalendarMode {
        Month, Week, Year
    }

    public CalendarMode mode;

    public CalendarMode getMode() {
        return mode;
    }

    public void setMode(CalendarMode mode) {
        this.mode = mode;
    }


}
