/*
 * Robolectric tests of the main activity's behaviours, all against one stub server started once
 * per class. Each test builds MainActivity through a helper that runs setup and drains the main
 * looper, then drives it by clicking tab buttons, sending key events or starting intents and
 * services, and checks fragments, dialogs, preferences and started components.
 */
package com.melneno.calendar;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.melneno.calendar.calendar.decorator.bean.Schedule;
import com.melneno.calendar.data.local.cache.CalendarDataCache;
import com.melneno.calendar.lifecycle.ForegroundTracker;
import com.melneno.calendar.other.utils.PrefsStore;
import com.melneno.calendar.push.MyNotificationService;
import com.melneno.calendar.push.UmengNotificationService;
import com.melneno.calendar.ui.dialog.ExitDialog;
import com.melneno.calendar.ui.dialog.NotificationPermissionDialog;
import com.melneno.calendar.ui.dialog.ReminderDialog;
import com.melneno.calendar.ui.main.activity.HotWelcomeActivity;
import com.melneno.calendar.ui.main.fragment.HuangliFragmentNew;
import com.melneno.calendar.ui.main.fragment.ShopFragment;
import com.melneno.calendar.ui.main.fragment.ToolsFragment;
import com.umeng.ad.pro.AuthPrefs;
import com.umeng.ad.pro.SpUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import apistub.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: tabs, badge, notification prompt, back key, alarm launch, hot start, push. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ApiStubServer.start();
    }

    private static MainActivity open(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // idle runs the main-thread work queued during setup, so fragments and dialogs exist
        // before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static boolean shows(MainActivity main, Class<?> page) {
        boolean shown = false;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // True when any visible fragment has exactly that class; a subclass does not count,
            // because the comparison is by class identity.
            shown |= f.isVisible() && f.getClass() == page;
        }
        return shown;
    }

    private static void tap(Activity activity, int id) {
        // Throws NullPointerException if the id is not in the current layout, which fails the test
        // at the tap.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsSwitchAndTheShopBadgeGoesAfterTheFirstVisit() {
        MainActivity main = open(null);
        tap(main, R.id.radiobutton_activity_main_all_courses);
        assertTrue(shows(main, HuangliFragmentNew.class));
        tap(main, R.id.radiobutton_activity_main_shipin);
        assertTrue(shows(main, ShopFragment.class));
        // The badge's removal is checked through the redtagshow preference being true after the
        // shop visit.
        assertTrue(PrefsStore.loadBoolean(main, "redtagshow", false));
        tap(main, R.id.radiobutton_activity_setting);
        assertTrue(shows(main, ToolsFragment.class));
    }

    @Test
    public void theNotificationPromptShowsAtMostThreeTimes() {
        Context app = RuntimeEnvironment.getApplication();
        // Notifications are reported as disabled, so the main screen has a reason to prompt.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = open(null);
        int prompts = 0;
        // Four simulated cold starts against an expected three prompts checks that the fourth
        // prompt is suppressed.
        for (int coldStart = 0; coldStart < 4; coldStart++) {
            // Setting COOLSTART before each round presents that round as a new cold start.
            PrefsStore.saveBoolean(main, "COOLSTART", true);
            tap(main, R.id.radiobutton_activity_main_my_course);
            // reset clears the record of earlier dialogs, so getLatestDialog afterwards sees only
            // a dialog opened by the next tap.
            ShadowDialog.reset();
            tap(main, R.id.radiobutton_activity_main_all_courses);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof NotificationPermissionDialog) {
                prompts++;
                dialog.dismiss();
            }
        }
        assertEquals(3, prompts);
    }

    @Test
    public void backFromAnotherTabReturnsToTheCalendarThenTheExitDialogFinishes() {
        MainActivity main = open(null);
        tap(main, R.id.radiobutton_activity_setting);
        // The key is delivered straight to onKeyDown rather than through the window.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // The first back press from the tools tab must land on the calendar tab instead of
        // leaving.
        assertTrue(((RadioButton) main.findViewById(R.id.radiobutton_activity_main_my_course)).isChecked());
        // A second back press, now on the calendar tab, must open the exit dialog.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitDialog);
        exit.findViewById(R.id.tv_exit).performClick();
        // Checks that clicking tv_exit led the activity to finish.
        assertTrue(main.isFinishing());
    }

    @Test
    public void anAlarmLaunchWithAScheduleIdOpensTheReminder() {
        Schedule schedule = new Schedule();
        schedule.setId("20261215");
        schedule.setTitle("复诊");
        schedule.setStartTime(System.currentTimeMillis());
        // The schedule is stored before the activity starts, so it can be found through the id
        // extra.
        CalendarDataCache.getInstance(RuntimeEnvironment.getApplication()).saveSchedule(schedule);
        // The id extra matches the saved schedule's id, and from is alarm, the launch this test
        // treats as coming from an alarm.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("id", "20261215").putExtra("from", "alarm");
        open(intent);
        boolean reminder = false;
        // All shown dialogs are scanned, because another dialog may have opened after the
        // reminder.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            reminder |= dialog instanceof ReminderDialog && dialog.isShowing();
        }
        assertTrue(reminder);
    }

    @Test
    public void comingBackAfterThreeMinutesShowsTheHotStartWelcomeThenReturns() throws Exception {
        // Resets ForegroundTracker's private fields by reflection, because the singleton keeps
        // state from earlier tests in the same process; int fields go to 0 and the rest to false.
        for (String field : new String[]{"startedCount", "started", "resumed"}) {
            Field f = ForegroundTracker.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(ForegroundTracker.getInstance(), f.getType() == int.class ? (Object) 0 : (Object) false);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().stop();
        // 181 000 ms puts the background time three minutes and one second ago, just past the
        // three minutes named in the test.
        SpUtil.putLong("background_time", System.currentTimeMillis() - 181_000);
        // Coming back to the foreground is expected to read background_time and start
        // HotWelcomeActivity.
        controller.restart().start().resume();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HotWelcomeActivity.class.getName(), next.getComponent().getClassName());

        AuthPrefs.setFirstAuthDenied(false); // the user agreed on the first start
        HotWelcomeActivity welcome = Robolectric.buildActivity(HotWelcomeActivity.class, next).setup().get();
        // Polls up to 300 times, idling the looper and sleeping 10 ms each round, about three
        // seconds of real time, for the welcome screen to finish on its own.
        for (int i = 0; i < 300 && !welcome.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aPushMessagePostsItsNotificationAndTappingItOpensTheMainScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // deliver is expected to start a push service for this custom message, which the next
        // assertion checks.
        PushAgent.getInstance(app).deliver(new UMessage(new JSONObject(
                "{\"msg_id\":\"p1\",\"display_type\":\"custom\",\"body\":{\"title\":\"节日提醒\",\"text\":\"明天是冬至\"}}")));
        Intent toPushService = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UmengNotificationService.class.getName(), toPushService.getComponent().getClassName());
        // startCommand runs the built service's handling of the intent; that service in turn
        // starts MyNotificationService, which is run the same way.
        Robolectric.buildService(UmengNotificationService.class, toPushService).create().startCommand(0, 1);
        Intent toNotifier = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(MyNotificationService.class, toNotifier).create().startCommand(0, 1);

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Only the first posted notification is checked, against the title given in the pushed
        // JSON.
        assertEquals("节日提醒", shadowOf(posted.get(0)).getContentTitle());
        // Sending the content intent stands for a tap; the activity it started is then read back
        // from the application's shadow.
        posted.get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
