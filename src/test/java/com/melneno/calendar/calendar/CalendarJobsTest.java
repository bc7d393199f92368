package com.melneno.calendar.calendar;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.melneno.calendar.R;
import com.melneno.calendar.calendar.decorator.bean.CalendarDecoration;
import com.melneno.calendar.calendar.decorator.bean.Schedule;
import com.melneno.calendar.calendar.decorator.bean.ScheduleBundle;
import com.melneno.calendar.calendar.decorator.month.MonthCalendarView;
import com.melneno.calendar.calendar.decorator.month.MonthView;
import com.melneno.calendar.calendar.decorator.week.WeekCalendarView;
import com.melneno.calendar.data.local.cache.CalendarDataCache;
import com.melneno.calendar.data.local.loader.ScheduleLoader;
import com.melneno.calendar.other.defineview.slidelayout.CalendarViewManager;
import com.melneno.calendar.other.defineview.slidelayout.ScheduleLayout;
import com.melneno.calendar.receiver.AlarmClockBroadcast;
import com.melneno.calendar.ui.dialog.DeleteScheduleDialog;
import com.melneno.calendar.ui.dialog.ReminderDialog;
import com.melneno.calendar.ui.main.activity.AddScheduleActivity;
import com.melneno.calendar.ui.main.activity.ScheduleShowActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The calendar tab's widgets, schedules and reminders, joined as the tab joins them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarJobsTest {

    @org.junit.Before
    public void freshStore() {
        ReflectionHelpers.setStaticField(CalendarDataCache.class, "instance", null);
    }

    private ScheduleLayout showCalendar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme_NoActionBar);
        activity.setContentView(LayoutInflater.from(activity).inflate(R.layout.view_calendar_home, null));
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.slSchedule);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Schedule schedule(String id, long time, String repeatValue) {
        Schedule schedule = new Schedule();
        schedule.setId(id);
        schedule.setTitle("开会");
        schedule.setContent("开会");
        schedule.setStartTime(time);
        schedule.setEndTime(time);
        schedule.setOwner("2025年05月12日 09:00");
        schedule.setRepeatValue(repeatValue);
        return schedule;
    }

    private static long millis(int year, int month0, int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month0, day, hour, 0);
        return calendar.getTimeInMillis();
    }

    @Test
    public void monthGridShowsLunarTextFestivalsWorkRestTagsAndScheduleDots() {
        CalendarDataCache cache = CalendarDataCache.getInstance(RuntimeEnvironment.getApplication());
        cache.saveAll(Arrays.asList(new CalendarDecoration("20250501", "劳动节", 1), new CalendarDecoration("20250427", "劳动节补班", 2)));
        cache.saveSchedule(schedule("1000000000001", millis(2025, 3, 8, 9), "0"));
        ScheduleLayout layout = showCalendar();
        MonthCalendarView month = layout.getMonthCalendar();
        month.setCurrentItem((2025 - 1970) * 12 + 3, false);
        shadowOf(Looper.getMainLooper()).idle();
        MonthView view = month.getCurrentMonthView();
        waitFor(() -> ReflectionHelpers.getField(view, "workRestTags") != null && ReflectionHelpers.getField(view, "taskHints") != null);
        view.draw(new Canvas(Bitmap.createBitmap(1080, 1200, Bitmap.Config.ARGB_8888)));

        int[] tags = ReflectionHelpers.getField(view, "workRestTags");
        boolean[] dots = ReflectionHelpers.getField(view, "taskHints");
        String[][] texts = ReflectionHelpers.getField(view, "lunarTexts");
        assertEquals(2, tags[26]);           // 4/27 班
        assertTrue(dots[7]);                  // 4/8 has a schedule
        assertFalse(dots[8]);
        // April 2025 starts on Tuesday: 4/4 is 清明 (solar term), 4/28 is 四月初一 (lunar month start).
        assertEquals("清明", texts[0][5]);
        assertEquals("四月", texts[4][1]);
        // The next month's 5/1 (row 4, column 4) is a festival cell: 劳动节.
        assertEquals("劳动节", texts[4][4]);
    }

    @Test
    public void swipingAMonthShowsThatMonthAndTappingADayReportsIt() {
        ScheduleLayout layout = showCalendar();
        List<int[]> taps = new ArrayList<>();
        layout.setOnCalendarClickListener((y, m, d) -> taps.add(new int[]{y, m, d}));
        MonthCalendarView month = layout.getMonthCalendar();
        int page = month.getCurrentItem();
        month.setCurrentItem(page + 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        MonthView next = month.getCurrentMonthView();
        assertEquals((page + 1) % 12, next.getSelectMonth());
        next.onDateSelected(next.getSelectYear(), next.getSelectMonth(), 15);
        assertArrayEqualsInts(new int[]{next.getSelectYear(), next.getSelectMonth(), 15}, taps.get(0));
        // A greyed day of the month before pages back and selects it.
        month.onPrevMonthDateClick(2025, 0, 30);
        assertEquals(2025 - 1970 + 0, month.getCurrentItem() / 12);
        assertArrayEqualsInts(new int[]{2025, 0, 30}, taps.get(1));
        // "today" comes back.
        month.backToday();
        Calendar today = Calendar.getInstance();
        assertEquals((today.get(Calendar.YEAR) - 1970) * 12 + today.get(Calendar.MONTH), month.getCurrentItem());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), taps.get(2)[2]);
    }

    private static void assertArrayEqualsInts(int[] expected, int[] actual) {
        assertEquals(Arrays.toString(expected), Arrays.toString(actual));
    }

    @Test
    public void pickedLunarDateJumpsTheMonthThere() {
        ScheduleLayout layout = showCalendar();
        MonthCalendarView month = layout.getMonthCalendar();
        Activity activity = (Activity) layout.getContext();
        Calendar start = Calendar.getInstance();
        start.set(1900, 1, 23);
        Calendar end = Calendar.getInstance();
        end.set(2100, 2, 28);
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(millis(2023, 1, 15, 9));
        final TimePickerView[] holder = new TimePickerView[1];
        TimePickerView picker = new TimePickerBuilder(activity, (d, v) -> month.jumpTo(d.getTime()))
                .setDate(date).setRangDate(start, end)
                .setLayoutRes(R.layout.layout_date_picker, v -> ((CheckBox) v.findViewById(R.id.cbTranslucent))
                        .setOnCheckedChangeListener((b, checked) -> holder[0].setLunarCalendar(!holder[0].isLunarCalendar())))
                .setType(new boolean[]{true, true, true, false, false, false}).isDialog(true).build();
        holder[0] = picker;
        picker.show();
        ((CheckBox) picker.getDialogContainerLayout().findViewById(R.id.cbTranslucent)).setChecked(true);
        assertTrue(picker.isLunarCalendar());
        View wheels = picker.getDialogContainerLayout().findViewById(R.id.timepicker);
        WheelView monthWheel = (WheelView) ((android.view.ViewGroup) wheels).getChildAt(1);
        WheelView dayWheel = (WheelView) ((android.view.ViewGroup) wheels).getChildAt(2);
        // Lunar 2023 has a leap second month: rows 正月, 二月, 闰二月 ...; pick 闰二月初一.
        assertEquals("闰二月", monthWheel.getAdapter().getItem(2));
        monthWheel.setCurrentItem(2);
        dayWheel.setCurrentItem(0);
        picker.returnData();
        assertEquals((2023 - 1970) * 12 + 2, month.getCurrentItem());
        assertEquals(22, month.getCurrentMonthView().getSelectDay());
    }

    @Test
    public void draggingTheListCollapsesTheGridToOneWeekAndBack() {
        ScheduleLayout layout = showCalendar();
        CalendarViewManager manager = new CalendarViewManager();
        layout.setCalendarViewManager(manager);
        WeekCalendarView week = layout.findViewById(R.id.mWeekCalendarView);
        View list = layout.findViewById(R.id.mScheduleListContentLayout);
        drag(layout, 380, 40);
        assertEquals(CalendarViewManager.ScheduleState.Week, manager.getScheduleState());
        assertEquals(View.VISIBLE, week.getVisibility());
        assertEquals(layout.rowHeight, (int) list.getY());
        drag(layout, 100, 400);
        assertEquals(CalendarViewManager.ScheduleState.Month, manager.getScheduleState());
        assertEquals(View.INVISIBLE, week.getVisibility());
    }

    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 200, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 200, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addedWeeklyScheduleShowsUnderItsDayAndItsRepeatDaysThenEditAndDelete() {
        Application app = RuntimeEnvironment.getApplication();
        long day = millis(2030, 4, 13, 0); // Monday 2030-05-13
        AddScheduleActivity editor = Robolectric.buildActivity(AddScheduleActivity.class,
                new Intent(app, AddScheduleActivity.class).putExtra("schedule_select_date_key", day)).setup().get();
        ((EditText) editor.findViewById(R.id.et_schedule_content)).setText("周会");
        editor.findViewById(R.id.tv_schedule_remind).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), 4, new Intent().putExtra("reminder", 3));
        editor.findViewById(R.id.tv_schedule_repeat).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), 2,
                new Intent().putIntegerArrayListExtra("repeat", new ArrayList<>(Arrays.asList(2))).putExtra("schedule_repeat_is_custom_repeat", false));
        assertEquals("15分钟前", ((TextView) editor.findViewById(R.id.tv_schedule_remind)).getText().toString());
        editor.findViewById(R.id.tv_schedule_save).performClick();
        assertEquals(AddScheduleActivity.RESULT_SAVED, shadowOf(editor).getResultCode());
        String id = shadowOf(editor).getResultIntent().getStringExtra("id");

        assertEquals(Arrays.asList("周会"), loadDay(millis(2030, 4, 13, 0)));
        assertEquals(Arrays.asList("周会"), loadDay(millis(2030, 4, 20, 0)));
        assertEquals(new ArrayList<String>(), loadDay(millis(2030, 4, 21, 0)));

        ScheduleShowActivity show = Robolectric.buildActivity(ScheduleShowActivity.class,
                new Intent(app, ScheduleShowActivity.class).putExtra("id", id)).setup().get();
        assertEquals("周会", ((TextView) show.findViewById(R.id.tv_schedule_content)).getText().toString());
        assertEquals("每周", ((TextView) show.findViewById(R.id.tv_schedule_repeat)).getText().toString());

        show.findViewById(R.id.tv_schedule_edit).performClick();
        Intent edit = shadowOf(show).getNextStartedActivity();
        AddScheduleActivity editor2 = Robolectric.buildActivity(AddScheduleActivity.class, edit).setup().get();
        ((EditText) editor2.findViewById(R.id.et_schedule_content)).setText("周例会");
        editor2.findViewById(R.id.tv_schedule_save).performClick();
        shadowOf(show).receiveResult(edit, AddScheduleActivity.RESULT_SAVED, shadowOf(editor2).getResultIntent());
        assertEquals("周例会", ((TextView) show.findViewById(R.id.tv_schedule_content)).getText().toString());

        show.findViewById(R.id.tv_schedule_delete).performClick();
        ((DeleteScheduleDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_exit).performClick();
        assertNull(CalendarDataCache.getInstance(app).getSchedule(id));
        assertTrue(show.isFinishing());
    }

    private List<String> loadDay(long day) {
        List<String> contents = new ArrayList<>();
        final ScheduleBundle[] result = new ScheduleBundle[1];
        new ScheduleLoader(RuntimeEnvironment.getApplication(), bundle -> result[0] = bundle).load(day);
        waitFor(() -> result[0] != null);
        for (Schedule schedule : result[0].getSchedules()) {
            contents.add(schedule.getContent());
        }
        return contents;
    }

    private Schedule posted;

    @Subscribe
    public void onSchedule(Schedule schedule) {
        posted = schedule;
    }

    @Test
    public void alarmPostsTheNotificationAndTheReminderDialogSnoozesTenMinutes() {
        Application app = RuntimeEnvironment.getApplication();
        Schedule schedule = schedule("1700000001234", System.currentTimeMillis() + 3600000, "0");
        CalendarDataCache.getInstance(app).saveSchedule(schedule);
        com.melneno.calendar.other.utils.AlarmHelper.setScheduleAlarm(app, 0, 0, schedule, 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE));
        Intent fired = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(AlarmClockBroadcast.class.getName(), fired.getComponent().getClassName());

        EventBus.getDefault().register(this);
        new AlarmClockBroadcast().onReceive(app, fired);
        EventBus.getDefault().unregister(this);
        assertEquals("1700000001234", posted.getId());
        NotificationManager notifications = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertEquals("开会", String.valueOf(shadowOf(notifications).getNotification(1234).extras.getCharSequence("android.title")));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReminderDialog dialog = new ReminderDialog(host, posted);
        dialog.show();
        long before = System.currentTimeMillis();
        dialog.findViewById(R.id.linear_down).performClick();
        ShadowAlarmManager.ScheduledAlarm snooze = alarms.getNextScheduledAlarm();
        assertTrue(Math.abs(snooze.getTriggerAtMs() - (before + 600000)) < 5000);
        assertEquals("1700000001234", shadowOf(snooze.operation).getSavedIntent().getStringExtra("id"));
        assertNotNull(dialog);
    }
}
