/*
 * Converts between Date values and year, month and day fields, always through java.util.Calendar
 * in the default time zone, so every day boundary is local midnight. toDate is the base for the
 * day-start, day-end and days-from-today helpers. getLunarDate hands LunarCalendar a 0-based month
 * and turns its result into text through LunarUtils.
 */
package com.melneno.calendar.other.utils;

import com.melneno.calendar.calendar.decorator.bean.LunarEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers. Months are 0-based where the parameter is named month0, 1-based where month1.
 * Range bounds are seconds since the epoch, as the API takes them.
 */
public class DateUtils {

    public static boolean isSameDay(int year, int month0, int day, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Reads the fields of date in the default zone and compares all three, so two times on the
        // same local day match whatever their hour.
        return calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) == month0
                && calendar.get(Calendar.DAY_OF_MONTH) == day;
    }

    public static boolean isSameDay(Date first, Date second) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(first);
        return isSameDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), second);
    }

    public static Date toDate(int year, int month0, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field first; without it the hour, minute, second and millisecond of
        // now would stay, and the result would not be midnight.
        calendar.clear();
        calendar.set(year, month0, day);
        return calendar.getTime();
    }

    /** Start of the day of date, in seconds. */
    public static long getDayStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Rebuilding the date from its fields drops the time of day; dividing by 1000 turns
        // milliseconds into seconds.
        return toDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).getTime() / 1000;
    }

    /** Last second of the day of date. */
    public static long getDayEnd(Date date) {
        // 86399 seconds after the start, so the range is inclusive at both ends.
        return getDayStart(date) + 24 * 60 * 60 - 1;
    }

    public static long getRangeStart(Date date) {
        return getDayStart(date);
    }

    public static long getRangeEnd(Date date) {
        return getDayEnd(date);
    }

    public static int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    /** 1-based month. */
    public static int getMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /** Calendar.DAY_OF_WEEK: 1 Sunday .. 7 Saturday. */
    public static int getWeekday(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /** yyyyMMdd as a number. */
    public static int toDateKey(Date date) {
        // Packs the fields in decimal: 5 March 2024 becomes 2024 * 10000 + 3 * 100 + 5 = 20240305,
        // so keys sort in date order.
        return getYear(date) * 10000 + getMonth(date) * 100 + getDay(date);
    }

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /** Days from today to the date (negative when it is past). */
    public static int getDaysFromToday(int year, int month1, int day) {
        Date today = new Date();
        long start = toDate(getYear(today), getMonth(today) - 1, getDay(today)).getTime();
        long target = toDate(year, month1 - 1, day).getTime();
        // Both ends are local midnights; rounding absorbs a 23- or 25-hour day, e.g. 47 hours
        // gives 1.96, which rounds to 2 where truncation would give 1.
        return (int) Math.round((target - start) / (24 * 60 * 60 * 1000.0));
    }

    public static LunarEntity getLunarDate(int year, int month1, int day) {
        long[] lunar = LunarCalendar.solarToLunar(year, month1 - 1, day);
        LunarEntity entity = new LunarEntity();
        entity.setLunarMonth((lunar[3] == 1 ? "闰" : "") + LunarUtils.getMonthText((int) lunar[1]));
        entity.setLunarDay(LunarUtils.getDayText((int) lunar[2]));
        return entity;
    }

    /**
     * Index of the two-hour period (时辰) holding the clock time: 子 (23:00-00:59) is 0, 丑
     * (01:00-02:59) is 1, ... 亥 (21:00-22:59) is 11.
     */
    public static int getBranchHourIndex(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding one hour lines each two-hour span up with one index: 23 gives 24 / 2 % 12 = 0, 0
        // gives 0, 1 and 2 give 1, 22 gives 11.
        return (calendar.get(Calendar.HOUR_OF_DAY) + 1) / 2 % 12;
    }
}
