package com.melneno.calendar.other.utils;

import com.melneno.calendar.calendar.decorator.bean.FestivalEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 日期工具类
 *
 */
public class CalendarUtils {

    /**
     * 获得指定日期是星期几
     * 1=星期日、2=星期一、3=星期二、4=星期三、5=星期四、6=星期五、7=星期六
     * @param year  年
     * @param month 月
     * @param day   日
     * @return
     */
    public static int getWeekday(int year, int month, int day) {
        // month is 0-based as in Calendar (0 = January).
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 获得指定年月的第一天是星期几
     * 1=星期日、2=星期一、3=星期二、4=星期三、5=星期四、6=星期五、7=星期六
     * @param year  年
     * @param month 月
     * @return
     */
    public static int getFirstWeekdayOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, 1);
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 获得允许设置的最大日期
     *
     * @return
     */
    public static Calendar getMaxDate() {
        // Calendar.set leaves MILLISECOND untouched, so the result keeps the current milliseconds.
        final Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, 2037);
        c.set(Calendar.MONTH, Calendar.DECEMBER);
        c.set(Calendar.DAY_OF_MONTH, 31);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        return c;
    }

    /**
     * 获得允许设置的最小日期
     *
     * @return
     */
    public static Calendar getMinDate() {
        final Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, 1970);
        c.set(Calendar.MONTH, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c;
    }

    /**
     * 获得指定月的天数
     *
     * @param year  年
     * @param month 月
     * @return 天数，月份不合法时返回 -1
     */
    public static int getDaysInMonth(int year, int month) {
        // The incoming month is 0-based. Anything outside 0–11 falls through the switch and
        // returns -1.
        int realMonth = month + 1;
        int days = -1;
        switch (realMonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                // Gregorian leap rule: 2000 gives 29 days, 1900 gives 28.
                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                    days = 29;
                } else {
                    days = 28;
                }
        }
        return days;
    }

    /**
     * 获得指定月份某一天是处于当月的第几周、从0开始
     *
     * @param year  年
     * @param month 月
     * @param day   日
     * @return
     */
    public static int getWeekOfMonth(int year, int month, int day) {
        int firstWeek = getFirstWeekdayOfMonth(year, month);
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        // A Saturday is pulled back one day so it stays in its Sunday-started row. Example: month
        // starts Sunday (1), day 7 gives (1 + 6 - 1) / 7 = 0; without the shift it would be 1.
        day = c.get(Calendar.DAY_OF_WEEK) == 7 ? day - 1 : day;
        int weekNum = (firstWeek + day - 1) / 7;
        return weekNum;
    }

    /**
     * 获得指定月所占的行数（6 减去首尾的空行数）
     *
     * @param year  年
     * @param month 月
     * @return
     */
    public static int getEmptyRowsInMonth(int year, int month) {
        int days = getDaysInMonth(year, month);
        int firstWeek = getFirstWeekdayOfMonth(year, month);
        // firstWeek is at most 7, so emptyWeek is always 0. emptyWeek2 counts whole empty rows at
        // the end of a 6x7 grid. Example: 28-day February starting Sunday: (42 - 28 - 1 + 1) / 7 =
        // 2, giving 4 rows.
        int emptyWeek = (firstWeek - 1) / 7;
        int emptyWeek2 = (42 - days - firstWeek + 1) / 7;
        return 6 - (emptyWeek + emptyWeek2);
    }

    /**
     * 获得两个日期之间的周数
     *
     * @param year      年
     * @param month     月
     * @param day       日
     * @param endYear   年
     * @param endMonth  月
     * @param endDay    日
     * @return
     */
    public static int getWeeksBetween(int year, int month, int day, int endYear, int endMonth, int endDay) {
        // Counted in UTC: a daylight-saving hour between the dates would cut a whole week off.
        Calendar startCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        startCalendar.set(year, month, day);
        int week = startCalendar.get(Calendar.DAY_OF_WEEK);
        // week becomes days since Sunday (0–6). Adding it aligns the start to its Sunday, so the
        // division counts week boundaries crossed. Example: Wednesday (3) to the Monday 5 days
        // later gives (5 + 3) / 7 = 1.
        week -= 1;
        Calendar endCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        endCalendar.setTimeInMillis(startCalendar.getTimeInMillis());
        endCalendar.set(endYear, endMonth, endDay);
        long weekNum;
        if (endCalendar.getTimeInMillis() > startCalendar.getTimeInMillis()) {
            weekNum = (endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis() + (week * 24 * 3600 * 1000)) / (7 * 1000 * 60 * 60 * 24);
        } else {
            weekNum = (endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis() + (week - 6) * 24 * 3600 * 1000) / (7 * 1000 * 60 * 60 * 24);
        }
        return (int) weekNum;
    }

    /**
     * 是否是周末
     *
     * @param year  年
     * @param month 月
     * @param day   日
     * @return
     */
    public static boolean isWeekend(int year, int month, int day) {
        int weekday = getWeekday(year, month, day);
        return 1 == weekday || 7 == weekday;
    }

    /**
     * 获得两个日期之间相差的月数
     *
     * @param startYear  年
     * @param startMonth 月
     * @param endYear    年
     * @param endMonth   月
     * @return
     */
    public static int getMonthsBetween(int startYear, int startMonth, int endYear, int endMonth) {
        // Only the year and month fields count, so days are ignored. The result is negative when
        // the end month is earlier.
        int yearGap = endYear - startYear;
        int monthGap = endMonth - startMonth;
        return 12 * yearGap + monthGap;
    }


    /** Lunar year of a solar date (a date before the Spring Festival is still in the last lunar year). */
    public static int getLunarYear(Date date) {
        return (int) LunarCalendar.solarToLunar(DateUtils.getYear(date), DateUtils.getMonth(date) - 1, DateUtils.getDay(date))[0];
    }

    /** 清明节 of a year (of the next year once it has passed): the solar-term date, with the days from today. */
    public static FestivalEntity getQingmingFestival(int year) {
        int[] monthDay = OldSolarTermUtil.getSolarTermDate(year, "清明");
        if (DateUtils.getDaysFromToday(year, monthDay[0], monthDay[1]) < 0) {
            return getQingmingFestival(year + 1);
        }
        return toFestival("清明节", year, monthDay[0], monthDay[1]);
    }

    /**
     * Lunar festivals that have no fixed lunar date (除夕, the last day of the twelfth month), the
     * next one from today in the given year, at their solar dates, added to list (a new list when
     * null).
     */
    public static List<FestivalEntity> getLunarFestivals(int year, List<FestivalEntity> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // Before the lunar new year, the coming eve is the one of the previous lunar year.
        Calendar eve = LunarCalendar.lunarToCalendar(year - 1, 12, LunarCalendar.getMonthDaysOfYear(year - 1, 12));
        if (DateUtils.getDaysFromToday(eve.get(Calendar.YEAR), eve.get(Calendar.MONTH) + 1, eve.get(Calendar.DATE)) < 0) {
            eve = LunarCalendar.lunarToCalendar(year, 12, LunarCalendar.getMonthDaysOfYear(year, 12));
        }
        list.add(toFestival("除夕", eve.get(Calendar.YEAR), eve.get(Calendar.MONTH) + 1, eve.get(Calendar.DATE)));
        return list;
    }

    private static FestivalEntity toFestival(String name, int year, int month, int day) {
        FestivalEntity entity = new FestivalEntity();
        entity.setName(name);
        entity.setCode(name);
        entity.setYear(year);
        entity.setMonth(month);
        entity.setDay(day);
        entity.setFromDay(DateUtils.getDaysFromToday(year, month, day));
        return entity;
    }

}
