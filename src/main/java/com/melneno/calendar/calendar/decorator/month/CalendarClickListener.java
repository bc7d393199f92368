/*
 * WeekView and both pagers pass day taps along through this one callback.
 */
package com.melneno.calendar.calendar.decorator.month;

/**
 * A day picked on the month or week calendar (month 0-based).
 */
public interface CalendarClickListener {
    void onClickDate(int year, int month, int day);
}
