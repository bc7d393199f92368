/*
 * Computes per-day calendar data for a month grid or a seven-day strip: integer marker ids taken
 * from cached decorations, and booleans saying whether any schedule, birthday schedules included,
 * falls on that day. Each public getter delegates to a private builder. The builder fetches data
 * through CalendarDataCache, makes a date key or a Calendar for each day, and tests it with
 * findMarkerId or filterSchedules. Month results have 45 slots, of which only the first
 * daysInMonth are written. Week results have seven slots starting at the given day. The only state
 * is the Context used to reach the cache and the birthday data.
 */
package com.umeng.ad.pro;

import android.content.Context;
import android.text.format.DateFormat;

import com.melneno.calendar.calendar.decorator.bean.CalendarDecoration;
import com.melneno.calendar.calendar.decorator.bean.Schedule;
import com.melneno.calendar.data.local.cache.CalendarDataCache;
import com.melneno.calendar.other.utils.BirthdayUtils;
import com.melneno.calendar.other.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class CalendarMarkers {
    /**
     * Context passed to every CalendarDataCache.getInstance and BirthdayUtils call in this class.
     */
    private Context context;
    public CalendarMarkers(Context context) {
        this.context = context;
    }

    /**
     * Factory that does the same as the constructor.
     */
    public static CalendarMarkers create(Context context) {
        return new CalendarMarkers(context);
    }

    /**
     * Month is zero-based, as in Calendar.MONTH, because it goes straight into Calendar.set. Index
     * 0 of the result is day 1.
     */
    public boolean[] getMonthScheduleFlags(int year, int month) {
        return computeMonthFlags(year, month);
    }

    /**
     * Index i is the day date.plusDays(i), for i from 0 to 6.
     */
    public boolean[] getWeekScheduleFlags(DateTime date) {
        return computeWeekFlags(date);
    }

    /**
     * A value of -1 means no decoration matched that day. Slots past the month's last day keep the
     * int default 0.
     */
    public int[] getMonthMarkers(int year, int month) {
        return buildMonthMarkers(year, month);
    }

    /**
     * Covers today and the six following days. Unlike the month path, it searches every cached
     * decoration, so days on both sides of a month end can match.
     */
    public int[] getWeekMarkers(DateTime today) {
        return buildWeekMarkers(today);
    }

    private int[] buildMonthMarkers(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // The numbers are Calendar field constants: 5 is DAY_OF_MONTH, 1 is YEAR and 2 is MONTH.
        // Pinning the day to 1 stops the current day from overflowing a shorter target month,
        // since day 31 with month 1 would be recomputed as a day in month 2.
        calendar.set(5, 1);
        calendar.set(1, year);
        calendar.set(2, month);
        // DateFormat writes MM one-based, so month 0 becomes "01" after the four-digit year. The
        // key is used to ask the cache for that month's decorations.
        String time = (String) DateFormat.format("yyyyMM", calendar);
        List<CalendarDecoration> markers = CalendarDataCache.getInstance(context).getMonthDecorations(time);
        return findMonthMarkers(markers, year, month);
    }

    private int[] buildWeekMarkers(DateTime today) {
        List<CalendarDecoration> markers = CalendarDataCache.getInstance(context).getAllDecorations();
        return findWeekMarkers(markers, today);
    }

    private int[] findWeekMarkers(List<CalendarDecoration> decorations, DateTime today) {
        int[] markers = new int[7];
        for (int i = 0; i < 7; i++) {
            // plusDays returns a new DateTime. It is converted to java.util.Date so that Android's
            // DateFormat can format it through a default-zone Calendar.
            DateTime calendarDate = today.plusDays(i);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(calendarDate.toDate());
            String time = (String) DateFormat.format("yyyyMMdd", calendar);
            markers[i] = findMarkerId(time, decorations);
        }
        return markers;
    }

    private int[] findMonthMarkers(List<CalendarDecoration> decorations, int year, int month) {
        // The size 45 is fixed. Only indexes 0 to days-1 are written, and the rest stay 0.
        int[] markers = new int[45];
        int days = CalendarUtil.daysInMonth(year, month);
        for (int i = 0; i < days; i++) {
            Calendar calendar = Calendar.getInstance();
            // Each day uses a fresh Calendar that still holds the current time of day, which the
            // yyyyMMdd pattern drops. The day set below runs from 1 to days.
            calendar.set(1, year);
            calendar.set(2, month);
            calendar.set(5, i + 1);
            String keyTime = (String) DateFormat.format("yyyyMMdd", calendar);
            markers[i] = findMarkerId(keyTime, decorations);
        }
        return markers;
    }

    /**
     * The scan never stops early, so when several decorations share a key, the last one's marker
     * wins. It returns -1 when none match or the list is empty. Each call makes one pass over the
     * whole list, so a month costs days times list-size comparisons.
     */
    private int findMarkerId(String keyTime, List<CalendarDecoration> decorations) {
        int mark = -1;
        for (int i = 0; i < decorations.size(); i++) {
            CalendarDecoration item = decorations.get(i);
            if (keyTime.equals(item.getDateKey())) {
                mark = item.getMarker();
            }
        }
        return mark;
    }

    /**
     * Applies the same merged schedule list to each of the seven days from today.
     */
    private boolean[] computeWeekFlags(DateTime today) {
        boolean[] flags = new boolean[7];
        List<Schedule> schedules = CalendarDataCache.getInstance(context).getSchedules();
        List<Schedule> birthdaySchedules = BirthdayUtils.getBirthdaySchedules(context);
        // Birthday schedules are appended to the list returned by getSchedules before the loop, so
        // filterSchedules tests both kinds for each day.
        if (birthdaySchedules != null && !birthdaySchedules.isEmpty()) {
            schedules.addAll(birthdaySchedules);
        }
        for (int i = 0; i < 7; i++) {
            DateTime calendarDate = today.plusDays(i);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(calendarDate.toDate());
            // filterSchedules can return right after a match, so only whether the list is empty
            // matters here.
            List<Schedule> todaySche2 = filterSchedules(calendar, schedules);
            if (todaySche2 != null && !todaySche2.isEmpty()) {
                flags[i] = true;
            } else {
                flags[i] = false;
            }
        }
        return flags;
    }

    /**
     * Works like computeWeekFlags but over the days of one month. The flags array has 45 slots,
     * and the ones past the last day stay false.
     */
    private boolean[] computeMonthFlags(int year, int month) {
        boolean[] flags = new boolean[45];
        List<Schedule> schedules = CalendarDataCache.getInstance(context).getSchedules();
        List<Schedule> birthdaySchedules = BirthdayUtils.getBirthdaySchedules(context);
        if (birthdaySchedules != null && !birthdaySchedules.isEmpty()) {
            schedules.addAll(birthdaySchedules);
        }
        int days = CalendarUtil.daysInMonth(year, month);
        for (int i = 0; i < days; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(1, year);
            calendar.set(2, month);
            calendar.set(5, i + 1);
            Date today = new Date();
            List<Schedule> todaySche2 = filterSchedules(calendar, schedules);
            if (todaySche2 != null && !todaySche2.isEmpty()) {
                flags[i] = true;
            } else {
                flags[i] = false;
            }
        }
        return flags;
    }

    /**
     * Collects schedules that fall on the day held in today, reading its YEAR, MONTH, DAY_OF_MONTH
     * and DAY_OF_WEEK fields (1, 2, 5, 7). It skips schedules with null content and days before a
     * schedule's start. One shared Calendar is reset to each schedule's start time in turn. Most
     * match branches return at once with the list built so far, so the result shows whether any
     * schedule matches rather than listing all of them, and that is all the callers here use.
     * Repeat mode 1 is a weekly list; any other mode is chosen by the repeat value's first
     * comma-separated entry.
     */
    public List<Schedule> filterSchedules(Calendar today, List<Schedule> schedules) {
        List<Schedule> todaySchedules = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < schedules.size(); i++) {
            Schedule schedule = schedules.get(i);
            if (schedule.getContent() != null) {
                String str = schedule.getRepeatValue();
                calendar.setTimeInMillis(schedule.getStartTime());
                int toYear = today.get(1);
                int toMonth = today.get(2);
                int toDay = today.get(5);
                int startYear = calendar.get(1);
                int startMonth = calendar.get(2);
                int startDay = calendar.get(5);
                // only days on or after the schedule's start date
                if (toYear >= startYear && (toYear != startYear || toMonth >= startMonth && (toMonth != startMonth || toDay >= startDay))) {
                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTimeInMillis(schedule.getEndTime());
                    int endYear = endCalendar.get(1);
                    int endMonth = endCalendar.get(2);
                    int endDay = endCalendar.get(5);
                    String[] repeatTypeArr = str.split(",");
                    if (1 == schedule.getRepeatMode()) {
                        // repeat value lists days of the week, "0" being Sunday
                        for (int index = 0; index < repeatTypeArr.length; index++) {
                            // When BirthdayUtils.isSameDay holds for today and the start calendar,
                            // the schedule is added without returning. This happens once per list
                            // entry, and the weekday test below still runs.
                            if (BirthdayUtils.isSameDay(today, calendar)) {
                                todaySchedules.add(schedule);
                            }
                            String repeatType = repeatTypeArr[index];
                            // c starts at 65535, the maximum char value, which matches no case
                            // below, so an entry other than "0" to "6" is ignored. The hashCode
                            // switch plus equals checks maps the one-character strings "0" to "6"
                            // (hash codes 48 to 54) to 0 to 6.
                            char c = 65535;
                            switch (repeatType.hashCode()) {
                                case 48:
                                    if (repeatType.equals("0")) {
                                        c = 0;
                                        break;
                                    }
                                    break;
                                case 49:
                                    if (repeatType.equals("1")) {
                                        c = 1;
                                        break;
                                    }
                                    break;
                                case 50:
                                    if (repeatType.equals("2")) {
                                        c = 2;
                                        break;
                                    }
                                    break;
                                case 51:
                                    if (repeatType.equals("3")) {
                                        c = 3;
                                        break;
                                    }
                                    break;
                                case 52:
                                    if (repeatType.equals("4")) {
                                        c = 4;
                                        break;
                                    }
                                    break;
                                case 53:
                                    if (repeatType.equals("5")) {
                                        c = 5;
                                        break;
                                    }
                                    break;
                                case 54:
                                    if (repeatType.equals("6")) {
                                        c = 6;
                                        break;
                                    }
                                    break;
                            }
                            // Entry n matches when today's DAY_OF_WEEK, where SUNDAY is 1 and
                            // SATURDAY is 7, equals n + 1. For example, "3" matches 4, which is
                            // Wednesday.
                            switch (c) {
                                case 0:
                                    if (1 == today.get(7)) {
                                        todaySchedules.add(schedule);
                                        return todaySchedules;
                                    }
                                    break;
                                case 1:
                                    if (2 == today.get(7)) {
                                        todaySchedules.add(schedule);
                                        return todaySchedules;
                                    }
                                    break;
                                case 2:
                                    if (3 == today.get(7)) {
                                        todaySchedules.add(schedule);
                                        return todaySchedules;
                                    }
                                    break;
                                case 3:
                                    if (4 == today.get(7)) {
                                        todaySchedules.add(schedule);
                                        return todaySchedules;
                                    }
                                    break;
                                case 4:
                                    if (5 == today.get(7)) {
                                        todaySchedules.add(schedule);
                                        return todaySchedules;
                                    }
                                    break;
                                case 5:
                                    if (6 == today.get(7)) {
                                        todaySchedules.add(schedule);
                                        return todaySchedules;
                                    }
                                    break;
                                case 6:
                                    if (7 == today.get(7)) {
                                        todaySchedules.add(schedule);
                                        return todaySchedules;
                                    }
                                    break;
                            }
                        }
                    } else {
                        // other repeat modes are chosen by the first entry of the repeat value
                        String repeatType2 = repeatTypeArr[0];
                        // Only "0" to "4" are recognised here. Any other first entry leaves c2 at
                        // 65535, and the schedule is not added.
                        char c2 = 65535;
                        switch (repeatType2.hashCode()) {
                            case 48:
                                if (repeatType2.equals("0")) {
                                    c2 = 0;
                                    break;
                                }
                                break;
                            case 49:
                                if (repeatType2.equals("1")) {
                                    c2 = 1;
                                    break;
                                }
                                break;
                            case 50:
                                if (repeatType2.equals("2")) {
                                    c2 = 2;
                                    break;
                                }
                                break;
                            case 51:
                                if (repeatType2.equals("3")) {
                                    c2 = 3;
                                    break;
                                }
                                break;
                            case 52:
                                if (repeatType2.equals("4")) {
                                    c2 = 4;
                                    break;
                                }
                                break;
                        }
                        switch (c2) {
                            // Daily until the end date. It matches while today is on or before the
                            // end's year, month and day, compared field by field from year down.
                            case 0:
                                if (toYear < endYear || (toYear == endYear && toMonth < endMonth)) {
                                    todaySchedules.add(schedule);
                                    return todaySchedules;
                                } else if (toYear == endYear && toMonth == endMonth && toDay <= endDay) {
                                    todaySchedules.add(schedule);
                                    return todaySchedules;
                                }
                                break;
                            // Every day from the start date on, with no end check.
                            case 1:
                                todaySchedules.add(schedule);
                                return todaySchedules;
                            // Weekday span. It matches when today's DAY_OF_WEEK lies in the range
                            // from the start's weekday to the end's, wrapping past Saturday. It
                            // adds without returning, so later schedules are still checked.
                            case 2:
                                int calendarWeek = today.get(7);
                                int startCalendarWeek = calendar.get(7);
                                int endCalendarWeek = endCalendar.get(7);
                                for (Integer num : expandWeekdayRange(startCalendarWeek, endCalendarWeek)) {
                                    int week = num.intValue();
                                    if (week == calendarWeek) {
                                        todaySchedules.add(schedule);
                                    }
                                }
                                break;
                            // Day-of-month span, ignoring year. If start and end share a month,
                            // today's day must lie between the start and end days inclusive. If
                            // the end month is later, today's day must be at least the start day,
                            // or today's month must differ from the start month with a day no
                            // later than the end day. For example, with start day 25 in month 0
                            // and end day 5 in month 1, a 28th matches in any month and a 3rd
                            // matches only outside month 0.
                            case 3:
                                if ((endMonth == startMonth && today.get(5) >= calendar.get(5) && today.get(5) <= endCalendar.get(5)) || ((endMonth > startMonth && toDay >= startDay) || (endMonth > startMonth && toMonth != startMonth && toDay <= endDay))) {
                                    todaySchedules.add(schedule);
                                    return todaySchedules;
                                }
                                break;
                            // Yearly month-and-day span, ignoring year. It matches the start month
                            // and day itself. For a span within one month, it also matches later
                            // days up to the end day. For a multi-month span, it matches the start
                            // month from the start day, any month strictly between, and the end
                            // month up to the end day.
                            case 4:
                                if ((toMonth == startMonth && toDay == startDay) || ((endMonth == startMonth && toMonth == startMonth && toDay > startDay && toDay <= endDay) || ((endMonth > startMonth && toMonth == startMonth && toDay >= startDay) || ((endMonth > startMonth && toMonth > startMonth && toMonth < endMonth) || (endMonth > startMonth && toMonth == endMonth && toDay <= endDay))))) {
                                    todaySchedules.add(schedule);
                                    return todaySchedules;
                                }
                                break;
                        }
                    }
                }
            }
        }
        return todaySchedules;
    }

    /**
     * Lists DAY_OF_WEEK values from start to end inclusive, wrapping past 7 back to 1. For
     * example, start 6 and end 2: end becomes 9, length is 4, and the values 6, 7, 8, 9 map to 6,
     * 7, 1, 2. Equal start and end give one item. For inputs from 1 to 7, values above 7 are at
     * most 13, so % 7 gives 1 to 6 and never 0.
     */
    private List<Integer> expandWeekdayRange(int start, int end) {
        List<Integer> expandedRange = new ArrayList<>();
        if (end < start) {
            end += 7;
        }
        int length = (end - start) + 1;
        for (int i = 0; i < length; i++) {
            int value = start + i;
            if (value > 7) {
                value %= 7;
            }
            expandedRange.add(Integer.valueOf(value));
        }
        return expandedRange;
    }
}
