/*
 * MonthCalendarView implements all three methods. The two greyed-day callbacks move its pager to
 * the tapped month before selecting the day, while onDateSelected only forwards to its
 * CalendarClickListener.
 */
package com.melneno.calendar.calendar.decorator.month;

/**
 * Taps on a month grid: a day of the shown month, or a greyed day of the month before or after.
 * Months are 0-based.
 */
public interface DateClickListener {
    void onDateSelected(int year, int month, int day);

    void onPrevMonthDateClick(int year, int month, int day);

    void onNextMonthDateClick(int year, int month, int day);
}
