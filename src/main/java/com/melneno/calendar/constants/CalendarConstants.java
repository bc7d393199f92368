package com.melneno.calendar.constants;

/**
 * Label arrays of the schedule editor and the date headers.
 */
public class CalendarConstants {
    /** Reminder offsets, index 0..8: none, on time, 5/15/30 minutes, 1/2 hours, 1/2 days before. */
    public static final String[] REMINDER_TYPES = {"不提醒", "正点提醒", "5分钟前", "15分钟前", "30分钟前", "1小时前", "2小时前", "1天前", "2天前"};
    /** Repeat rows: 0 once, 1 daily, 2 weekly, 3 monthly, 4 yearly; the last row opens the custom (weekday) choice. */
    public static final String[] REPEAT_TYPES = {"不重复", "每天", "每周", "每月", "每年", "自定义"};
    /** Weekday names of the custom repeat, index = weekday id (0 Monday .. 6 Sunday). */
    public static final String[] WEEK_DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /** Weekday names indexed by Calendar.DAY_OF_WEEK - 1 (Sunday first). */
    public static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
}
