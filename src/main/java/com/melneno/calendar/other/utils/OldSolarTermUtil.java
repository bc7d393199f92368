/*
 * Finds a term's index by name, picks the century's constant table, applies the century-constant
 * formula and then any matching one-day correction, and returns month and day.
 */
package com.melneno.calendar.other.utils;

/**
 * Dates of the 24 solar terms by the old "century constant" rule: day = [Y * D + C] - L, where Y is
 * the year within the century, D = 0.2422, C the term's constant for the century and L the leap
 * days counted so far ([Y / 4], for 小寒 to 雨水 [(Y - 1) / 4]). Years the rule misses by a day are
 * corrected from a small table.
 */
public class OldSolarTermUtil {

    /** Term names from 小寒, two terms per month starting in January. */
    private static final String[] TERM_NAMES = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨",
            "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降",
            "立冬", "小雪", "大雪", "冬至"};

    /** Century constants C of the 20th century, same order as TERM_NAMES. */
    private static final double[] C_20 = {6.11, 20.84, 4.6295, 19.4599, 6.3826, 21.4155, 5.59, 20.888,
            6.318, 21.86, 6.5, 22.2, 7.928, 23.65, 8.35, 23.95, 8.44, 23.822, 9.098, 24.218, 8.218,
            23.08, 7.9, 22.6};

    /** Century constants C of the 21st century. */
    private static final double[] C_21 = {5.4055, 20.12, 3.87, 18.73, 5.63, 20.646, 4.81, 20.1,
            5.52, 21.04, 5.678, 21.37, 7.108, 22.83, 7.5, 23.13, 7.646, 23.042, 8.318, 23.438, 7.438,
            22.36, 7.18, 21.94};

    /** Years where the rule is a day off: {year, term index, correction}. */
    private static final int[][] CORRECTIONS = {{1982, 0, 1}, {2019, 0, -1}, {2000, 1, 1},
            {2082, 1, 1}, {2026, 3, -1}, {2084, 5, 1}, {1911, 8, 1}, {2008, 9, 1}, {1902, 10, 1},
            {1928, 11, 1}, {1925, 12, 1}, {2016, 12, 1}, {1922, 13, 1}, {2002, 14, 1},
            {1927, 16, 1}, {1942, 17, 1}, {2089, 19, 1}, {2089, 20, 1}, {1978, 21, 1},
            {1954, 22, 1}, {1918, 23, -1}, {2021, 23, -1}};

    /**
     * Returns {month, day} of the named term in the given year (1901-2099), or {0, 0} for a name
     * that is not a solar term.
     */
    public static int[] getSolarTermDate(int year, String name) {
        int index = -1;
        for (int i = 0; i < TERM_NAMES.length; i++) {
            // The name is trimmed before matching, so " 清明" finds 清明; null matches nothing and
            // gives {0, 0}.
            if (TERM_NAMES[i].equals(name == null ? null : name.trim())) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return new int[]{0, 0};
        }
        // Only years after 2000 use the 21st-century table; 2000 itself takes C_20 with y = 100.
        double[] c = year > 2000 ? C_21 : C_20;
        int y = year - (year > 2000 ? 2000 : 1900);
        int leap = index < 4 ? (y - 1) / 4 : y / 4;
        // The cast truncates the sum, as the formula's square brackets ask. 清明 2024: index 6, y =
        // 24, leap = 6, (int)(5.8128 + 4.81) = 10, day 10 - 6 = 4, month 6 / 2 + 1 = 4.
        int day = (int) (y * 0.2422 + c[index]) - leap;
        // Every row is checked, so a year and term listed twice get both corrections. 小寒 2019:
        // (int)(4.6018 + 5.4055) - 4 = 6, then -1 gives 5.
        for (int[] correction : CORRECTIONS) {
            if (correction[0] == year && correction[1] == index) {
                day += correction[2];
            }
        }
        // Two terms per month: indexes 0 and 1 are January, 22 and 23 December.
        return new int[]{index / 2 + 1, day};
    }
}
