/*
 * Date helpers on java.util.Calendar in the default time zone: parsing a string with a pattern,
 * building a timestamp from year, month and day, naming a weekday in Chinese, and formatting a
 * timestamp with Android's DateFormat.
 */
package com.melneno.calendar.other.utils;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 *
 * 日期工具类
 *
 */
public class DateUtils2 {

    /**
     * 获得指定格式的日期
     *
     * @param sdate   源日期
     * @param pattern 日期模式
     * @return
     */
    public static Calendar parseDate(String sdate, String pattern) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        try {
            // If parsing throws, including the NullPointerException from a null string, the trace
            // is printed and the Calendar still holds the current time, so the result cannot be
            // told apart from now.
            cal.setTimeInMillis(sf.parse(sdate).getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cal;
    }

    /**
     * 转换为时间戳
     *
     * @param year  年
     * @param month 月
     * @param day   日
     * @return
     */
    public static long toMillis(int year, int month, int day) {
        // Only year, month and day are set; hour, minute, second and millisecond keep the current
        // moment's values. month is 0-based as in Calendar, e.g. 11 is December.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        return c.getTimeInMillis();
    }

    // 根据week的数字映射成周几
    public static String getChineseWeekday(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        // Calendar numbers the days 1 (Sunday) to 7 (Saturday), and each of those has a case.
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        switch (week) {
            case 1:
                return "周日";
            case 2:
                return "周一";
            case 3:
                return "周二";
            case 4:
                return "周三";
            case 5:
                return "周四";
            case 6:
                return "周五";
            case 7:
                return "周六";
        }
        return "周日";
    }

    /**
     * 获得指定格式的日期
     *
     * @param mills   时间戳
     * @param pattern 日期模式
     * @return
     */
    public static String formatDate(long mills, String pattern) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(mills);
        // Formats in the Calendar's default time zone, with Android DateFormat pattern letters.
        return (String) DateFormat.format(pattern, cal);
    }

}
