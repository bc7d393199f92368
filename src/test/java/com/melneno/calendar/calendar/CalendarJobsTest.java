/*
 * Runs the schedule features end to end on a plain Application. It covers adding a weekly schedule
 * in AddScheduleActivity, finding it through ScheduleLoader on its own day and on its repeat days,
 * and showing, editing and deleting it in ScheduleShowActivity. It also covers the alarm,
 * notification and snooze that follow a reminder. Picker screens are not driven; their results are
 * fed back with receiveResult. Alarms are read from the shadow AlarmManager, whose entries carry
 * the PendingIntent naming the schedule. The schedule cache is reset before each test, and posted
 * is filled by EventBus only while the test is registered.
 */
package com.melneno.calendar.calendar;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.contrarywind.view.WheelView;
import com.melneno.calendar.R;
import com.melneno.calendar.calendar.decorator.bean.Schedule;
import com.melneno.calendar.calendar.decorator.bean.ScheduleBundle;
import com.melneno.calendar.data.local.cache.CalendarDataCache;
import com.melneno.calendar.data.local.loader.ScheduleLoader;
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
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The calendar tab's schedules and reminders (the tab itself: CalendarTabTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarJobsTest {

    @org.junit.Before
    public void freshStore() {
        // The cache sits in a static field, so without clearing it a cache built by an earlier
        // test in this JVM could be handed back with its schedules.
        ReflectionHelpers.setStaticField(CalendarDataCache.class, "instance", null);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) {
        // Polls for up to five seconds, idling the main looper every 20 ms so callbacks posted
        // there run. A final idle happens even on timeout, and the timeout itself is not reported,
        // so callers see whatever state was reached.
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
        // clear() zeroes seconds and milliseconds as well, so two calls with the same arguments
        // give equal values; month0 is zero-based, so 4 means the fifth month.
        calendar.clear();
        calendar.set(year, month0, day, hour, 0);
        return calendar.getTimeInMillis();
    }

    @Test
    public void addedWeeklyScheduleShowsUnderItsDayAndItsRepeatDaysThenEditAndDelete() {
        Application app = RuntimeEnvironment.getApplication();
        long day = millis(2030, 4, 13, 0); // Monday 2030-05-13
        AddScheduleActivity editor = Robolectric.buildActivity(AddScheduleActivity.class,
                new Intent(app, AddScheduleActivity.class).putExtra("schedule_select_date_key", day)).setup().get();
        ((EditText) editor.findViewById(R.id.et_schedule_content)).setText("周会");
        editor.findViewById(R.id.tv_schedule_remind).performClick();
        // Result code 4 with reminder 3 selects the fifteen-minute reminder, as the label check
        // below shows.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), 4, new Intent().putExtra("reminder", 3));
        editor.findViewById(R.id.tv_schedule_repeat).performClick();
        // A repeat list of [2] with custom repeat off gives a weekly schedule, shown later as 每周.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), 2,
                new Intent().putIntegerArrayListExtra("repeat", new ArrayList<>(Arrays.asList(2))).putExtra("schedule_repeat_is_custom_repeat", false));
        assertEquals("15分钟前", ((TextView) editor.findViewById(R.id.tv_schedule_remind)).getText().toString());
        editor.findViewById(R.id.tv_schedule_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup wheels = picker.findViewById(R.id.timepicker);
        ((WheelView) wheels.getChildAt(3)).setCurrentItem(19);
        ((WheelView) wheels.getChildAt(4)).setCurrentItem(45);
        picker.findViewById(R.id.imgConfirm).performClick();
        assertFalse(picker.isShowing());
        editor.findViewById(R.id.tv_schedule_save).performClick();
        assertEquals(AddScheduleActivity.RESULT_SAVED, shadowOf(editor).getResultCode());
        String id = shadowOf(editor).getResultIntent().getStringExtra("id");
        // Worked: hour 19 plus 45 × 60000 ms on the chosen day. With the fifteen-minute reminder,
        // the alarm is due at picked − 900000 ms.
        long picked = millis(2030, 4, 13, 19) + 45 * 60000;
        assertEquals(picked, CalendarDataCache.getInstance(app).getSchedule(id).getStartTime());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE));
        assertEquals(picked - 15 * 60000, alarms.getNextScheduledAlarm().getTriggerAtMs());

        // The weekly repeat shows the schedule on its own day and seven days later, and not on the
        // day after that.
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
        editor2.findViewById(R.id.tv_schedule_repeat).performClick();
        shadowOf(editor2).receiveResult(shadowOf(editor2).getNextStartedActivity(), 2,
                new Intent().putIntegerArrayListExtra("repeat", new ArrayList<>(Arrays.asList(0, 4))).putExtra("schedule_repeat_is_custom_repeat", true));
        editor2.findViewById(R.id.tv_schedule_save).performClick();
        // The edit result is handed back to the show screen by hand, and the screen then updates
        // its content from it.
        shadowOf(show).receiveResult(edit, AddScheduleActivity.RESULT_SAVED, shadowOf(editor2).getResultIntent());
        assertEquals("周例会", ((TextView) show.findViewById(R.id.tv_schedule_content)).getText().toString());
        // 周一 and 周五 each keep a weekly alarm: on the schedule's Monday and on that week's Friday.
        List<Long> rings = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Every remaining alarm repeats weekly: 7 × 24 × 3600000 = 604800000 ms.
            assertEquals(7 * 24 * 3600000L, alarm.getIntervalMs());
            rings.add(alarm.getTriggerAtMs());
        }
        Collections.sort(rings);
        // Sorted, the first ring is the Monday one at picked − 15 min. The second is four days
        // later at 19:30, which is 19:45 less the same 15 minutes.
        assertEquals(Arrays.asList(picked - 15 * 60000, millis(2030, 4, 17, 19) + 30 * 60000), rings);

        show.findViewById(R.id.tv_schedule_delete).performClick();
        ((DeleteScheduleDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_exit).performClick();
        assertNull(CalendarDataCache.getInstance(app).getSchedule(id));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(show.isFinishing());
    }

    private List<String> loadDay(long day) {
        List<String> contents = new ArrayList<>();
        // A one-element array lets the lambda callback hand back the bundle; waitFor then polls
        // until it is set.
        final ScheduleBundle[] result = new ScheduleBundle[1];
        new ScheduleLoader(RuntimeEnvironment.getApplication(), bundle -> result[0] = bundle).load(day);
        waitFor(() -> result[0] != null);
        // If the loader has not answered within waitFor's five seconds, result[0] is still null
        // and this line throws.
        for (Schedule schedule : result[0].getSchedules()) {
            contents.add(schedule.getContent());
        }
        return contents;
    }

    /**
     * Set by onSchedule from the EventBus post made during the broadcast; it holds whichever event
     * arrived last.
     */
    private Schedule posted;

    @Subscribe
    public void onSchedule(Schedule schedule) {
        posted = schedule;
    }

    @Test
    public void alarmPostsTheNotificationAndTheReminderDialogSnoozesTenMinutes() {
        Application app = RuntimeEnvironment.getApplication();
        // Starts one hour from now and never repeats ("0"); the id's last four digits, 1234, are
        // also the notification id checked below.
        Schedule schedule = schedule("1700000001234", System.currentTimeMillis() + 3600000, "0");
        CalendarDataCache.getInstance(app).saveSchedule(schedule);
        // Mode 0, weekday 0 and reminder index 1, which CalendarRulesTest shows is a zero-minute
        // offset, so the alarm is due at the start time.
        com.melneno.calendar.other.utils.AlarmHelper.setScheduleAlarm(app, 0, 0, schedule, 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE));
        // The alarm's PendingIntent is unwrapped to the intent it would send, so the receiver can
        // be run directly with it.
        Intent fired = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(AlarmClockBroadcast.class.getName(), fired.getComponent().getClassName());

        // Registered only around onReceive, so posted can come only from this broadcast.
        EventBus.getDefault().register(this);
        new AlarmClockBroadcast().onReceive(app, fired);
        EventBus.getDefault().unregister(this);
        assertEquals("1700000001234", posted.getId());
        NotificationManager notifications = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertEquals("开会", String.valueOf(shadowOf(notifications).getNotification(1234).extras.getCharSequence("android.title")));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReminderDialog dialog = new ReminderDialog(host, posted);
        dialog.show();
        // The snooze time is compared with this reading with 5 s of slack; 600000 ms is ten
        // minutes.
        long before = System.currentTimeMillis();
        dialog.findViewById(R.id.linear_down).performClick();
        ShadowAlarmManager.ScheduledAlarm snooze = alarms.getNextScheduledAlarm();
        assertTrue(Math.abs(snooze.getTriggerAtMs() - (before + 600000)) < 5000);
        // getNextScheduledAlarm now returns the snooze, which carries the same schedule id.
        assertEquals("1700000001234", shadowOf(snooze.operation).getSavedIntent().getStringExtra("id"));
        assertNotNull(dialog);
    }
}
