/*
 * Checks OldSolarTermUtil.getSolarTermDate, which takes a year and a solar term's name and returns
 * a two-element array of month then day. The expected dates cover ordinary years and years where
 * the calculated rule lands a day off.
 */
package com.melneno.calendar.other.utils;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;

/** Solar-term dates of a year, including years where the century rule is a day off. */
public class OldSolarTermUtilTest {

    @Test
    public void solarTermDateOfAYear() {
        assertArrayEquals(new int[]{2, 4}, OldSolarTermUtil.getSolarTermDate(2024, "立春"));
        assertArrayEquals(new int[]{4, 5}, OldSolarTermUtil.getSolarTermDate(2026, "清明"));
        assertArrayEquals(new int[]{12, 21}, OldSolarTermUtil.getSolarTermDate(2025, "冬至"));
        assertArrayEquals(new int[]{1, 6}, OldSolarTermUtil.getSolarTermDate(2000, "小寒"));
        // Years the rule misses by a day.
        assertArrayEquals(new int[]{2, 18}, OldSolarTermUtil.getSolarTermDate(2026, "雨水"));
        assertArrayEquals(new int[]{1, 5}, OldSolarTermUtil.getSolarTermDate(2019, "小寒"));
        assertArrayEquals(new int[]{12, 21}, OldSolarTermUtil.getSolarTermDate(2021, "冬至"));
    }
}
