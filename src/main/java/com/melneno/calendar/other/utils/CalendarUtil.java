/*
 * Date arithmetic for a month-grid calendar view. Months count from 0 as in java.util.Calendar,
 * and weekdays use Calendar's Sunday = 1 to Saturday = 7 numbering. rowCountOfMonth combines
 * daysInMonth and firstDayOfWeek, and weekOfMonth places a day in a Sunday-first row of the same
 * grid.
 */
package com.melneno.calendar.other.utils;

import java.util.Calendar;

public class CalendarUtil {

    private static String calendarsUri = "content://com.android.calendar/calendars";
    private static String calendarAccount = "emperorcalendar";
    private static String calendarName = "emperorcalendar";
    private static String packageName = "com.melneno.calendar";
    private static String label = "御用万年历";
    private static String eventsUri = "content://com.android.calendar/events";
    private static String remindersUri = "content://com.android.calendar/reminders";

    /**
     * 获取给定月份的天数
     *
     * @param year    年份
     * @param monthOf 月份（从0开始）
     * @return
     */
    public static int daysInMonth(int year, int monthOf) {
        // Converts the 0-based month to 1-12; any value outside 0-11 falls through to -1. February
        // follows the Gregorian rule: a year divisible by 4 but not by 100, or divisible by 400,
        // has 29 days.
        int month = monthOf + 1;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                    return 29;
                } else {
                    return 28;
                }
        }
        return -1;
    }

    /**
     * 获取指定年月的第一天是星期几
     *
     * @param year    年
     * @param monthOf 月（从0开始）
     * @return
     */
    public static int firstDayOfWeek(int year, int monthOf) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOf, 1);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 获取指定年月日是星期几
     *
     * @param year    年
     * @param monthof 月（从0开始）
     * @param day     日
     * @return 返回Calendar.SUNDAY ~ Calendar.SATURDAY 表示星期天 到 星期六
     */
    public static int dayOfWeek(int year, int monthof, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthof, day);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 周末
     *
     * @param year
     * @param monthof
     * @param day
     * @return
     */
    public static boolean isWeekend(int year, int monthof, int day) {
        int weekday = dayOfWeek(year, monthof, day);
        return Calendar.SATURDAY == weekday || Calendar.SUNDAY == weekday;
    }

    /**
     * 计算date1到date2相差的周数
     *
     * @param year1    年1
     * @param monthof1 月1（从0开始）
     * @param day1     日1
     * @param year2    年2
     * @param monthof2 月2（从0开始）
     * @param day2     日2
     * @return
     */
    public static int weeksBetween(int year1, int monthof1, int day1, int year2, int monthof2, int day2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(year1, monthof1, day1);
        // Days since the Sunday that starts date1's week, from 0 for Sunday to 6 for Saturday.
        int weekOfDate1 = calendar1.get(Calendar.DAY_OF_WEEK) - 1;
        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(year2, monthof2, day2);
        long weekCount = 0L;
        // Counts the Sunday-start week boundaries crossed. Going forward, date1 is moved back to
        // its Sunday before dividing: from a Wednesday (3) to the next Sunday, 4 days later, gives
        // (4 + 3) / 7 = 1. Going backward, date1 is moved to its Saturday and the division
        // truncates toward zero: Wednesday to the previous Saturday gives (-4 - 3) / 7 = -1, while
        // the same week's Sunday gives (-3 - 3) / 7 = 0.
        if (calendar2.getTimeInMillis() > calendar1.getTimeInMillis()) {
            long days = (calendar2.getTimeInMillis() - calendar1.getTimeInMillis() + weekOfDate1 * 24 * 3600 * 1000) / (7 * 24 * 3600 * 1000L);
            weekCount = days;
        } else {
            long days = (calendar2.getTimeInMillis() - calendar1.getTimeInMillis() + (weekOfDate1 - 6) * 24 * 3600 * 1000) / (7 * 24 * 3600 * 1000L);
            weekCount = days;
        }
        return (int) (weekCount);
    }

    /**
     * 获取当前星期在指定的年月中的第几自然周
     *
     * @param year    年
     * @param monthOf 月（从0开始）
     * @param day     日
     * @return
     */
    public static int weekOfMonth(int year, int monthOf, int day) {
        int first = firstDayOfWeek(year, monthOf);

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOf, day);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        // Returns a 0-based row. A Saturday is the last cell of its row, and without taking 1 off
        // it would land on the next row. In a month starting Wednesday (first = 4), Saturday the
        // 4th gives (3 + 3) / 7 = 0 and Sunday the 5th gives (5 + 3) / 7 = 1.
        int days = dayOfWeek == 7 ? (day - 1) : day;
        return (days + first - 1) / 7;
    }

    /**
     * 计算指定的年月中有多少行
     *
     * @param year
     * @param monthOf
     * @return
     */
    public static int rowCountOfMonth(int year, int monthOf) {
        int days = daysInMonth(year, monthOf);
        int firstDay = firstDayOfWeek(year, monthOf);

        int rowCountTop = (firstDay - 1) / 7;

        // Counts the empty cells after the month in a 6x7 grid, and every full empty row is
        // dropped. A 28-day month starting Sunday leaves 42 - 28 - 1 + 1 = 14 cells, which is 2
        // rows, so 4 rows remain. A 31-day month starting Saturday leaves 5 cells and keeps all 6
        // rows.
        int dayCountBottom = 42 - days - firstDay + 1;
        int rowCountBottom = dayCountBottom / 7;

        return 6 - (rowCountTop + rowCountBottom);
    }

    /**
     * 最小时间
     *
     * @return 1970-01-01
     */
    public static Calendar minDate() {
        // MILLISECOND is never set, so it keeps the current value; maxDate behaves the same way.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 1970);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        return calendar;
    }

    /**
     * 最大时间
     *
     * @return 2037-12-31
     */
    public static Calendar maxDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 2037);
        calendar.set(Calendar.MONTH, 11);
        calendar.set(Calendar.DATE, 31);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);

        return calendar;
    }

    /**
     * 计算两个时间相差月数
     *
     * @param startYear
     * @param startMonth
     * @param endYear
     * @param endMonth
     * @return
     */
    public static int monthsBetween(int startYear, int startMonth, int endYear, int endMonth) {
        // Gives the difference in calendar months and ignores days. From month 10 of one year to
        // month 2 of the next gives 12 + (2 - 10) = 4; the result is negative when the end is
        // earlier.
        return (endYear - startYear) * 12 + (endMonth - startMonth);
    }
}
