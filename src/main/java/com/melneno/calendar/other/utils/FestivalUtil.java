/*
 * Builds two lookup tables once in the static block and answers one day at a time. The solar table
 * is checked with the zero-padded month and day. Only when it misses and the year is in range does
 * the date go through LunarCalendar to the lunar table.
 */
package com.melneno.calendar.other.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Festival of a day for the almanac header: a solar-date festival first, else a lunar one.
 */
public class FestivalUtil {

    private static final Map<String, String> SOLAR = new HashMap<>();
    private static final Map<String, String> LUNAR = new HashMap<>();

    static {
        String[] solar = {"0101元旦", "0214情人节", "0308妇女节", "0312植树节", "0401愚人节", "0501劳动节",
                "0504青年节", "0601儿童节", "0701建党节", "0801建军节", "0910教师节", "1001国庆节",
                "1224平安夜", "1225圣诞节"};
        String[] lunar = {"0101春节", "0115元宵节", "0202龙抬头", "0505端午节", "0707七夕节", "0715中元节",
                "0815中秋节", "0909重阳节", "1208腊八节", "1223小年"};
        for (String s : solar) {
            // Each entry is a four-digit MMdd key followed by the name, so the key is the first
            // four characters: "0910教师节" maps 0910 to 教师节.
            SOLAR.put(s.substring(0, 4), s.substring(4));
        }
        for (String s : lunar) {
            LUNAR.put(s.substring(0, 4), s.substring(4));
        }
    }

    /**
     * monthKey is the two-digit month followed by the unpadded day ("035" is 5 March, "1225" is
     * 25 December). Returns null when the day has no festival.
     */
    public static String getFestival(int year, String monthKey) {
        int month = Integer.parseInt(monthKey.substring(0, 2));
        int day = Integer.parseInt(monthKey.substring(2));
        // Parsing and reformatting with %02d turns an unpadded day into the table key: month 3,
        // day 5 looks up 0305.
        String festival = SOLAR.get(String.format("%02d%02d", month, day));
        if (festival != null || year <= 1900 || year > 2038) {
            // LunarCalendar converts 1900..2038 only.
            return festival;
        }
        long[] lunar = LunarCalendar.solarToLunar(year, month - 1, day);
        // Leap months carry no festivals.
        if (lunar[3] == 1) {
            return null;
        }
        // 除夕 is the last day of lunar month 12, found from that month's length in lunar year
        // lunar[0].
        if (lunar[1] == 12 && lunar[2] == LunarCalendar.getMonthDaysOfYear((int) lunar[0], 12)) {
            return "除夕";
        }
        return LUNAR.get(String.format("%02d%02d", lunar[1], lunar[2]));
    }
}
