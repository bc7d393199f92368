/*
 * Drives SettingActivity through its repeat and reminder dialogs, dragging their wheels with touch
 * events. The chosen values must survive a destroyed and rebuilt activity. The test also checks
 * the policy, agreement and feedback pages the screen opens, and the update check with no network.
 * Every tap goes through tap(), which waits out the activity's click throttle and then runs the
 * main looper. started() reads the application's queue of started activities in order.
 */
package com.melneno.calendar.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.melneno.calendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings: default repeat and reminder kept across restarts, its pages, and the offline update check. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Taps are throttled to one per 800 ms. */
    private static void tap(SettingActivity activity, int id) throws InterruptedException {
        // 850 ms is just over the throttle, so the following click is never dropped.
        Thread.sleep(850);
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the wheel of the dialog just opened up by some rows, then confirms. */
    private static void pick(int wheelId, int rows) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = dialog.findViewById(wheelId);
        // One row is 18 times the scaled density times 3, so at a scaled density of 1 a row is 54
        // px and three rows drag 162 px.
        float row = 18 * wheel.getResources().getDisplayMetrics().scaledDensity * 3f;
        long t = SystemClock.uptimeMillis();
        // Down, move and up at x 100 drag the pointer up from y 500 by rows times row, to y 338
        // for three rows at density 1.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 500 - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 500 - rows * row, 0));
        dialog.findViewById(R.id.tv_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(SettingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void storesTheDefaultsAndOpensItsPages() throws Exception {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        // Week mode with no day ticked keeps the wheel's choice.
        tap(settings, R.id.rl_repeat);
        Dialog repeat = ShadowDialog.getLatestDialog();
        ((CheckBox) repeat.findViewById(R.id.cb_lunar)).setChecked(true);
        // Ticking cb_lunar and confirming without moving the wheel leaves 不重复.
        repeat.findViewById(R.id.tv_finish).performClick();
        assertEquals("不重复", text(settings, R.id.tv_repeat));
        tap(settings, R.id.rl_repeat);
        pick(R.id.picker_repeat_time, 3);
        // Three rows on the repeat wheel select 每月 and two rows on the reminder wheel 15分钟前, as
        // these assertions pin.
        assertEquals("每月", text(settings, R.id.tv_repeat));
        tap(settings, R.id.rl_reminder);
        pick(R.id.picker_reminder_time, 2);
        assertEquals("15分钟前", text(settings, R.id.tv_reminder));

        // The activity is destroyed and a fresh one built, so the values can only come from
        // storage, not from the old views.
        controller.pause().stop().destroy();
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("每月", text(settings, R.id.tv_repeat));
        assertEquals("15分钟前", text(settings, R.id.tv_reminder));

        tap(settings, R.id.rl_poy);
        assertEquals("https://pubfile.calendar.example/provacy_policy.html", started().getStringExtra("url"));
        tap(settings, R.id.rl_user_poy);
        Intent agreement = started();
        // The agreement opens in PolicyAndPrivacyActivity, with its page address in the url extra.
        assertEquals(PolicyAndPrivacyActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("https://pubfile.calendar.example/user_agreement.html", agreement.getStringExtra("url"));
        tap(settings, R.id.rl_user_feedback);
        assertEquals(FeedBackFragmentActivity.class.getName(), started().getComponent().getClassName());

        Application app = RuntimeEnvironment.getApplication();
        // A null active network makes the connectivity manager report no connection, so the update
        // check shows the no-network toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(settings, R.id.rl_checkupdate);
        assertEquals(app.getString(R.string.toast_string_tips_no_net), ShadowToast.getTextOfLatestToast());
    }
}
