/*
 * Checks FestivalHelper's three next-occurrence calculators against java.time. Each returns an
 * array of year, month, day and the day count from today, which expect builds for the reference
 * date. Expected dates depend on today, so the solar and week-rule cases are derived from
 * LocalDate.now(), while the lunar cases pick the first future entry from a fixed table of solar
 * dates.
 */
package com.melneno.calendar.calendar.decorator.festival;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;

import static org.junit.Assert.assertArrayEquals;

/** Next date of a solar, a lunar and a week-rule festival, with the days until it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.umeng.ad.pro.BaseApplication.class)
public class FestivalHelperTest {

    /**
     * The day count is the ChronoUnit.DAYS distance from today, so a festival falling today gives
     * 0.
     */
    private static int[] expect(LocalDate date) {
        return new int[]{date.getYear(), date.getMonthValue(), date.getDayOfMonth(),
                (int) ChronoUnit.DAYS.between(LocalDate.now(), date)};
    }

    /**
     * Returns the first listed date that is today or later. It throws when every entry has passed,
     * which means the table needs later years.
     */
    private static LocalDate firstNotBefore(LocalDate... dates) {
        for (LocalDate d : dates) {
            if (!d.isBefore(LocalDate.now())) {
                return d;
            }
        }
        throw new AssertionError("table ends");
    }

    @Test
    public void solarFestivalRollsToNextYearOncePassed() {
        LocalDate today = LocalDate.now();
        LocalDate passed = today.minusDays(1);
        // The expected date is yesterday's month and day in the following year. When today is 1
        // January 2026, yesterday is 2025-12-31, the years differ, and the expected date is
        // 2026-12-31.
        LocalDate next = LocalDate.of(today.getYear() + (passed.getYear() == today.getYear() ? 1 : 0), passed.getMonthValue(), passed.getDayOfMonth());
        // A 29 February yesterday would have no date in the following year, so the case is
        // skipped.
        if (passed.getMonthValue() == 2 && passed.getDayOfMonth() == 29) {
            return;
        }
        assertArrayEquals(expect(next), FestivalHelper.computeNextOccurrence(String.format("%02d%02d", passed.getMonthValue(), passed.getDayOfMonth())));
        // Today's own code must give today with a count of 0.
        assertArrayEquals(expect(today), FestivalHelper.computeNextOccurrence(String.format("%02d%02d", today.getMonthValue(), today.getDayOfMonth())));
    }

    @Test
    public void lunarFestivalFallsOnItsSolarDate() {
        // 中秋节 (eighth month, day 15) and 春节 (first month, day 1).
        assertArrayEquals(expect(firstNotBefore(LocalDate.of(2025, 10, 6), LocalDate.of(2026, 9, 25),
                LocalDate.of(2027, 9, 15), LocalDate.of(2028, 10, 3), LocalDate.of(2029, 9, 22))),
                FestivalHelper.computeNextSolarOccurrence("0815"));
        assertArrayEquals(expect(firstNotBefore(LocalDate.of(2026, 2, 17), LocalDate.of(2027, 2, 6),
                LocalDate.of(2028, 1, 26), LocalDate.of(2029, 2, 13))),
                FestivalHelper.computeNextSolarOccurrence("0101"));
    }

    @Test
    public void weekRuleFestivalIsTheNthWeekdayOfItsMonth() {
        // "0520": May, second week, Sunday (Mother's Day); "1144": November, fourth Thursday.
        int year = LocalDate.now().getYear();
        // Second Sunday of May this year. It rolls to next year only once strictly passed, so on
        // the day itself today is expected with 0 days.
        LocalDate mother = LocalDate.of(year, 5, 1).with(TemporalAdjusters.dayOfWeekInMonth(2, DayOfWeek.SUNDAY));
        if (mother.isBefore(LocalDate.now())) {
            mother = LocalDate.of(year + 1, 5, 1).with(TemporalAdjusters.dayOfWeekInMonth(2, DayOfWeek.SUNDAY));
        }
        assertArrayEquals(expect(mother), FestivalHelper.computeNextLeapOccurrence("0520"));
        // The fourth Thursday of November follows the same roll-over rule.
        LocalDate thanks = LocalDate.of(year, 11, 1).with(TemporalAdjusters.dayOfWeekInMonth(4, DayOfWeek.THURSDAY));
        if (thanks.isBefore(LocalDate.now())) {
            thanks = LocalDate.of(year + 1, 11, 1).with(TemporalAdjusters.dayOfWeekInMonth(4, DayOfWeek.THURSDAY));
        }
        assertArrayEquals(expect(thanks), FestivalHelper.computeNextLeapOccurrence("1144"));
    }
}
