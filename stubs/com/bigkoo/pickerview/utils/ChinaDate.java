package com.bigkoo.pickerview.utils;

import com.melneno.calendar.other.utils.LunarCalendar;
import com.melneno.calendar.other.utils.LunarUtils;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's {@code com.bigkoo.pickerview.utils.ChinaDate}: lunar date
 * texts and the lunar/solar conversions of the picker's lunar mode. The lunar table is the app's
 * (LunarCalendar), as the app's own lunar texts use it.
 */
public class ChinaDate {
    private static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    /** Stem-branch name of a year, e.g. "甲辰". */
    public static String cyclical(int year) {
        int num = year - 4;
        return GAN[((num % 10) + 10) % 10] + ZHI[((num % 12) + 12) % 12];
    }

    /** Zodiac animal of a year, e.g. "龙". */
    public static String AnimalsYear(int year) {
        return ANIMALS[(((year - 4) % 12) + 12) % 12];
    }

    /** "农历甲辰(龙)年三月初五" for a solar date (month 1-based). */
    public static String oneDay(int year, int month, int day) {
        long[] lunar = LunarCalendar.solarToLunar(year, month - 1, day);
        int lunarYear = (int) lunar[0];
        return "农历" + cyclical(lunarYear) + "(" + AnimalsYear(lunarYear) + ")年"
                + (lunar[3] == 1 ? "闰" : "") + LunarUtils.getMonthText((int) lunar[1]) + LunarUtils.getDayText((int) lunar[2]);
    }

    public static String today() {
        Calendar today = Calendar.getInstance();
        return oneDay(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    /** Leap month of a lunar year (1..12), 0 if none. */
    public static int leapMonth(int lunarYear) {
        return LunarCalendar.getLeapMonthIndex(lunarYear);
    }

    /** Solar date of a lunar date, or null if that lunar day does not exist. */
    public static Calendar lunarToSolar(int lunarYear, int lunarMonth, int lunarDay, boolean leap) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(lunarYear, Calendar.JANUARY, 15);
        for (int i = 0; i < 420; i++) {
            long[] lunar = LunarCalendar.solarToLunar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            if (lunar[0] == lunarYear && lunar[1] == lunarMonth && lunar[2] == lunarDay && (lunar[3] == 1) == leap) {
                return calendar;
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return null;
    }

    /** 29 or 30. */
    public static int monthDays(int lunarYear, int lunarMonth, boolean leap) {
        Calendar first = lunarToSolar(lunarYear, lunarMonth, 1, leap);
        if (first == null) {
            return 29;
        }
        first.add(Calendar.DAY_OF_MONTH, 29);
        long[] lunar = LunarCalendar.solarToLunar(first.get(Calendar.YEAR), first.get(Calendar.MONTH), first.get(Calendar.DAY_OF_MONTH));
        return lunar[2] == 30 ? 30 : 29;
    }
}
