/*
 * Small date helpers over java.util.Calendar: weekday names, parsing and formatting with a
 * pattern, and building a timestamp from year, month and day.
 */
package com.melneno.calendar.other.utils;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    public static String getChineseWeekday(Calendar calendar) {
        // A null calendar gives an empty string, and Sunday falls to the default branch.
        if (calendar == null)
            return "";

        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                return "周一";
            case Calendar.TUESDAY:
                return "周二";
            case Calendar.WEDNESDAY:
                return "周三";
            case Calendar.THURSDAY:
                return "周四";
            case Calendar.FRIDAY:
                return "周五";
            case Calendar.SATURDAY:
                return "周六";
            default:
                return "周日";
        }

    }

    public static Calendar parseDate(String text, String format) {
        Calendar result = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // If parsing fails, the error is printed and the returned calendar still holds the current
        // time.
        try {
            Date date = sdf.parse(text);
            result.setTimeInMillis(date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String formatDate(long millis, String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return (String) DateFormat.format(format, calendar);
    }

    /**
     * month is 0-based as in Calendar.MONTH. Hours, minutes, seconds and milliseconds keep the
     * current time, so two calls for the same date give different values.
     */
    public static long toMillis(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);
        return calendar.getTimeInMillis();
    }
}
