package com.melneno.calendar.other.utils;

/**
 * Lunar date and day-cell texts of the month grid: lunar day names, lunar and solar festivals,
 * the 24 solar terms. Solar months are 1-based (month1) unless named month0.
 */
public class LunarUtils {
    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_PREFIX = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] SOLAR_TERMS = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
            "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"};
    /** Term-day constants of the 21st century (index as SOLAR_TERMS). */
    private static final double[] TERM_C_21 = {5.4055, 20.12, 3.87, 18.73, 5.63, 20.646, 4.81, 20.1, 5.52, 21.04, 5.678, 21.37,
            7.108, 22.83, 7.5, 23.13, 7.646, 23.042, 8.318, 23.438, 7.438, 22.36, 7.18, 21.94};
    /** Term-day constants of the 20th century. */
    private static final double[] TERM_C_20 = {6.11, 20.84, 4.6295, 19.4599, 6.3826, 21.4155, 5.59, 20.888, 6.318, 21.86, 6.5, 22.2,
            7.928, 23.65, 8.35, 23.95, 8.44, 23.822, 9.098, 24.218, 8.218, 23.08, 7.9, 22.6};
    /** Years where the formula is off by one: {year, term index, correction}. */
    private static final int[][] TERM_FIXES = {{2019, 0, -1}, {2082, 1, 1}, {2026, 3, -1}, {2084, 5, 1}, {2008, 9, 1},
            {2016, 12, 1}, {2002, 14, 1}, {2089, 19, 1}, {2089, 20, 1}, {1982, 0, 1}, {1911, 8, 1},
            {1902, 10, 1}, {1928, 11, 1}, {1925, 12, 1}, {1922, 13, 1}, {1927, 16, 1}, {1942, 17, 1},
            {1978, 21, 1}, {1954, 22, 1}, {1918, 23, -1}, {2021, 23, -1}};

    /** {lunar year, lunar month 1..12, lunar day, 1 if leap month} of a solar date (month 0-based). */
    public static long[] getLunarInfo(int year, int month0, int day) {
        return LunarCalendar.solarToLunar(year, month0, day);
    }

    /** "正月" .. "腊月". */
    public static String getMonthText(int lunarMonth) {
        return MONTH_NAMES[lunarMonth - 1] + "月";
    }

    /** "初一" .. "三十". */
    public static String getDayText(int lunarDay) {
        if (lunarDay == 10) {
            return "初十";
        }
        if (lunarDay == 20) {
            return "二十";
        }
        if (lunarDay == 30) {
            return "三十";
        }
        return DAY_PREFIX[lunarDay / 10] + DIGITS[(lunarDay - 1) % 10];
    }

    /**
     * Text under the day number: a lunar festival, else a solar festival, else a solar term, else
     * the lunar day ("初五"), or the lunar month ("三月", "闰二月") on the first day of a lunar month.
     */
    public static String getCellText(int year, int month1, int day, long[] lunar) {
        String text = lunar[3] == 1 ? "" : getLunarFestival((int) lunar[0], (int) lunar[1], (int) lunar[2]);
        if (text.isEmpty()) {
            text = getSolarFestival(year, month1, day);
        }
        if (text.isEmpty()) {
            text = getSolarTerm(year, month1, day);
        }
        if (text.isEmpty()) {
            text = lunar[2] == 1 ? (lunar[3] == 1 ? "闰" : "") + getMonthText((int) lunar[1]) : getDayText((int) lunar[2]);
        }
        return text;
    }

    /** Solar festival of the date, or "". */
    public static String getSolarFestival(int year, int month1, int day) {
        switch (month1 * 100 + day) {
            case 101: return "元旦";
            case 214: return "情人节";
            case 308: return "妇女节";
            case 312: return "植树节";
            case 401: return "愚人节";
            case 501: return "劳动节";
            case 504: return "青年节";
            case 601: return "儿童节";
            case 701: return "建党节";
            case 801: return "建军节";
            case 910: return "教师节";
            case 1001: return "国庆节";
            case 1224: return "平安夜";
            case 1225: return "圣诞节";
            default: return "";
        }
    }

    /** Lunar festival of a lunar date, or "". */
    public static String getLunarFestival(int lunarYear, int lunarMonth, int lunarDay) {
        if (lunarMonth == 12 && lunarDay == LunarCalendar.getMonthDaysOfYear(lunarYear, 12)) {
            return "除夕";
        }
        switch (lunarMonth * 100 + lunarDay) {
            case 101: return "春节";
            case 115: return "元宵节";
            case 202: return "龙抬头";
            case 505: return "端午节";
            case 707: return "七夕节";
            case 715: return "中元节";
            case 815: return "中秋节";
            case 909: return "重阳节";
            case 1208: return "腊八节";
            case 1223: return "小年";
            default: return "";
        }
    }

    /** Solar term falling on the date (1901..2099), or "". */
    public static String getSolarTerm(int year, int month1, int day) {
        if (year < 1901 || year > 2099) {
            return "";
        }
        for (int i = (month1 - 1) * 2; i <= (month1 - 1) * 2 + 1; i++) {
            if (getSolarTermDay(year, i) == day) {
                return SOLAR_TERMS[i];
            }
        }
        return "";
    }

    /** Day of month of solar term index (0 小寒 .. 23 冬至; two per month from January). */
    public static int getSolarTermDay(int year, int termIndex) {
        int y = year % 100;
        double c = year >= 2000 ? TERM_C_21[termIndex] : TERM_C_20[termIndex];
        // The four terms of January and February count the leap days of the year before.
        int leaps = termIndex < 4 ? Math.floorDiv(y - 1, 4) : y / 4;
        int day = (int) (y * 0.2422 + c) - leaps;
        for (int[] fix : TERM_FIXES) {
            if (fix[0] == year && fix[1] == termIndex) {
                day += fix[2];
            }
        }
        return day;
    }
}
