/*
 * Checks the calendar's core rules under Robolectric: solar-to-lunar conversion and the day-cell
 * text around leap months, which days a repeating schedule matches, the trigger time and interval
 * of reminder alarms, and the week page number of a date. Schedule checks go through repeating,
 * which fixes a start of Friday 31 January 2025 at 09:00, and on, which asks the marker filter
 * whether that single schedule shows on a day. Alarm checks find the alarm in the shadow alarm
 * manager through alarmOf, which matches the id extra.
 */
package com.melneno.calendar.calendar;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.melneno.calendar.calendar.decorator.bean.LunarEntity;
import com.melneno.calendar.calendar.decorator.bean.Schedule;
import com.melneno.calendar.other.utils.AlarmHelper;
import com.melneno.calendar.other.utils.CalendarUtils;
import com.melneno.calendar.other.utils.DateUtils;
import com.melneno.calendar.other.utils.LunarCalendar;
import com.melneno.calendar.other.utils.LunarUtils;
import com.umeng.ad.pro.CalendarMarkers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the calendar rests on: lunar dates, repeat rules, reminder times, week pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarRulesTest {

    @Test
    public void lunarDatesAroundLeapMonths() {
        // 2023 has a leap 2nd month, 2020 a leap 4th, 2033 a leap 11th.
        assertEquals("[2023, 2, 1, 1]", Arrays.toString(LunarUtils.getLunarInfo(2023, 2, 22)));
        // The day before, 21 March 2023, is still the 30th of the ordinary 2nd month, so the leap
        // month follows it directly.
        assertEquals("[2023, 2, 30, 0]", Arrays.toString(LunarUtils.getLunarInfo(2023, 2, 21)));
        assertEquals("[2023, 3, 1, 0]", Arrays.toString(LunarUtils.getLunarInfo(2023, 3, 20)));
        assertEquals("[2020, 4, 1, 1]", Arrays.toString(LunarUtils.getLunarInfo(2020, 4, 23)));
        assertEquals("[2033, 11, 1, 1]", Arrays.toString(LunarUtils.getLunarInfo(2033, 11, 22)));
        assertEquals("[2024, 1, 1, 0]", Arrays.toString(LunarUtils.getLunarInfo(2024, 1, 10)));
        // DateUtils is given month 3 for the same 22 March that getLunarInfo takes as month0 2.
        LunarEntity leap = DateUtils.getLunarDate(2023, 3, 22);
        assertEquals("闰二月初一", leap.getLunarMonth() + leap.getLunarDay());
        // A leap month skips lunar festivals, 22 March has no solar festival, and 春分 falls on the
        // 21st (23*0.2422+20.646 gives 26, minus 5 leap days is 21), so the first-day branch gives
        // "闰" plus the month name.
        assertEquals("闰二月", LunarUtils.getCellText(2023, 3, 22, LunarUtils.getLunarInfo(2023, 2, 22)));
        // 9 February 2024 is the last day of lunar month 12 of lunar year 2023, so the 除夕 check
        // matches before the festival switch.
        assertEquals("除夕", LunarUtils.getCellText(2024, 2, 9, LunarUtils.getLunarInfo(2024, 1, 9)));
        // 龙抬头 of 2023 falls in the ordinary 2nd month, not in the leap one after it.
        Calendar dragon = LunarCalendar.lunarToCalendar(2023, 2, 2);
        assertEquals(21, dragon.get(Calendar.DATE));
        assertEquals(Calendar.FEBRUARY, dragon.get(Calendar.MONTH));
        // A year the solar-term rule misses by a day.
        assertEquals("冬至", LunarUtils.getSolarTerm(2021, 12, 21));
    }

    /**
     * Builds a schedule that starts and ends at 09:00 on Friday 31 January 2025; mode 0 takes a
     * code ("0" once through "4" yearly, as repeatRules uses them) and mode 1 takes a list of
     * weekdays.
     */
    private static Schedule repeating(int mode, String value) {
        Schedule schedule = new Schedule();
        schedule.setContent("x");
        Calendar start = Calendar.getInstance();
        // clear drops the current seconds and milliseconds, so the start is exactly 09:00:00.000.
        start.clear();
        start.set(2025, Calendar.JANUARY, 31, 9, 0); // a Friday
        schedule.setStartTime(start.getTimeInMillis());
        schedule.setEndTime(start.getTimeInMillis());
        schedule.setRepeatMode(mode);
        schedule.setRepeatValue(value);
        return schedule;
    }

    /**
     * True when filterSchedules keeps the schedule for the given day (month 0-based); the cleared
     * calendar stands for midnight of that day.
     */
    private static boolean on(Schedule schedule, int year, int month0, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month0, day);
        Context context = RuntimeEnvironment.getApplication();
        return !CalendarMarkers.create(context).filterSchedules(calendar, Collections.singletonList(schedule)).isEmpty();
    }

    @Test
    public void repeatRules() {
        Schedule once = repeating(0, "0");
        assertTrue(on(once, 2025, 0, 31));
        assertFalse(on(once, 2025, 1, 1));
        Schedule daily = repeating(0, "1");
        assertTrue(on(daily, 2025, 5, 3));
        // 30 January is before the start, so even the daily rule does not match it.
        assertFalse(on(daily, 2025, 0, 30));
        Schedule weekly = repeating(0, "2");
        // 7 February 2025 is the Friday one week after the start; the 8th is a Saturday.
        assertTrue(on(weekly, 2025, 1, 7));
        assertFalse(on(weekly, 2025, 1, 8));
        // Weekdays listed from Sunday "0": Monday and Wednesday.
        Schedule weekdays = repeating(1, "1,3");
        // 3 February 2025 is a Monday, the 5th a Wednesday and the 4th a Tuesday.
        assertTrue(on(weekdays, 2025, 1, 3));
        assertTrue(on(weekdays, 2025, 1, 5));
        assertFalse(on(weekdays, 2025, 1, 4));
        Schedule monthly = repeating(0, "3");
        // month0 2 is March: the 31st matches the start's day of month, the 30th does not.
        assertTrue(on(monthly, 2025, 2, 31));
        assertFalse(on(monthly, 2025, 2, 30));
        Schedule yearly = repeating(0, "4");
        // The 31 January anniversary a year later matches; 28 February does not.
        assertTrue(on(yearly, 2026, 0, 31));
        assertFalse(on(yearly, 2026, 1, 28));
    }

    @Test
    public void reminderTriggerTimeForEachOffset() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Minutes subtracted for each reminder index: indexes 0 and 1 both expect the start time
        // itself, and index 8 expects two days before it.
        long[] minutesBefore = {0, 0, 5, 15, 30, 60, 120, 1440, 2880};
        // Five days ahead keeps even the two-day offset after the current time.
        long time = System.currentTimeMillis() + 5L * 24 * 3600 * 1000;
        for (int index = 0; index < minutesBefore.length; index++) {
            Schedule schedule = new Schedule();
            // Each index gets its own id, so alarmOf finds this alarm and not one set earlier in
            // the loop.
            schedule.setId("17000000" + (1000 + index));
            schedule.setStartTime(time);
            AlarmHelper.setScheduleAlarm(context, 0, 0, schedule, index);
            assertEquals("reminder " + index, time - minutesBefore[index] * 60000, alarmOf(alarms, schedule.getId()).getTriggerAtMs());
        }
        Schedule daily = new Schedule();
        daily.setId("1700000002000");
        daily.setStartTime(time);
        // Mode 1 is checked only for its repeat interval of one day, 86,400,000 ms.
        AlarmHelper.setScheduleAlarm(context, 1, 0, daily, 1);
        assertEquals(24L * 3600 * 1000, alarmOf(alarms, daily.getId()).getIntervalMs());
    }

    @Test
    public void customWeekdayIsCountedFromTheSchedulesOwnDay() {
        Context context = RuntimeEnvironment.getApplication();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 8); // not today's weekday
        start.set(Calendar.HOUR_OF_DAY, 14);
        start.set(Calendar.MINUTE, 0);
        // expected is two days after the start, so the target weekday differs from the start's own
        // weekday and the alarm has to move forward to it.
        long expected = start.getTimeInMillis() + 2L * 24 * 3600 * 1000;
        // DAY_OF_WEEK runs from 1 Sunday to 7 Saturday; (d+5)%7+1 maps Sunday 1 to 7, Monday 2 to
        // 1 and Saturday 7 to 6.
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(expected);
        Schedule schedule = new Schedule();
        schedule.setId("1700000003000");
        schedule.setStartTime(start.getTimeInMillis());
        // The helper counts weekdays 1 Monday .. 7 Sunday.
        AlarmHelper.setScheduleAlarm(context, 2, (target.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1, schedule, 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        assertEquals(expected, alarmOf(alarms, schedule.getId()).getTriggerAtMs());
    }

    /**
     * Returns the scheduled alarm whose PendingIntent's saved intent carries the given id extra,
     * and fails the test with an AssertionError when no alarm does.
     */
    private static ShadowAlarmManager.ScheduledAlarm alarmOf(ShadowAlarmManager alarms, String id) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (id.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("id"))) {
                return alarm;
            }
        }
        throw new AssertionError("no alarm for " + id);
    }

    @Test
    public void weekPageOfADate() {
        // The default zone is set to Shanghai so page numbers don't depend on the machine's zone;
        // it is restored in finally so later tests see the original.
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // Page 0 is the week of Sunday 1969-12-28; 1970-01-04 starts page 1.
            assertEquals(0, CalendarUtils.getWeeksBetween(1970, 0, 1, 1969, 11, 28));
            assertEquals(1, CalendarUtils.getWeeksBetween(1970, 0, 1, 1970, 0, 4));
            // 1988-07-10 fell in China's summer time.
            assertEquals(967, CalendarUtils.getWeeksBetween(1970, 0, 1, 1988, 6, 10));
            // 17 November 2024 is 20,048 days after 28 December 1969, exactly 2864 weeks, so it is
            // a Sunday that opens page 2864; 10 July 1988 is 6,769 days, or 967 weeks, and a count
            // of raw milliseconds would fall one summer-time hour short of that and give 966.
            assertEquals(2864, CalendarUtils.getWeeksBetween(1970, 0, 1, 2024, 10, 17));
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
