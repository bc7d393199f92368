/*
 * Opens MainActivity, switches to the almanac tab with its radio button, and exercises the almanac
 * page against the stub server. Covered are day steps, the date picker, the periods link, a tool
 * link, the sign fortune page, recreation, and a server error. waitFor polls the main looper until
 * a text view is shown with text. click clears the static throttle before each click so rapid test
 * clicks are not dropped. day formats dates the way the page header shows them. A test that
 * reroutes the details path restores the almanac routes in finally.
 */
package com.melneno.calendar.huangli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.melneno.calendar.MainActivity;
import com.melneno.calendar.R;
import com.melneno.calendar.other.utils.PrefsStore;
import com.melneno.calendar.ui.main.activity.PolicyAndPrivacyActivity;
import com.melneno.calendar.ui.main.activity.ScjxActivity;
import com.melneno.calendar.ui.main.fragment.ConstellationFragment;
import com.umeng.ad.pro.ClickThrottle;
import com.umeng.umzid.pro.alo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

import apistub.ApiStubServer;
import apistub.HuangliRoutes;

/**
 * The almanac tab as MainActivity hosts it: the almanac page with its day steps, picker, periods
 * link and tool links, and the switch to the sign fortune page.
 */
@RunWith(RobolectricTestRunner.class)
public class AlmanacTabTest {

    @Before
    public void setUp() throws Exception {
        ApiStubServer.start();
        alo.createRetrofit(); // one client per process: build it for this server
    }

    /**
     * Polls up to 250 rounds of 20 ms. It requires the view to be shown and non-empty, so a hidden
     * or blank view keeps it waiting. On timeout it returns silently and leaves the failure to the
     * asserts.
     */
    private static void waitFor(MainActivity activity, int id) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            TextView view = activity.findViewById(id);
            if (view != null && view.isShown() && view.getText().length() > 0) {
                return;
            }
            Thread.sleep(20);
        }
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks are throttled to one per 800 ms, app-wide: each click here starts a fresh window. */
    private static void click(MainActivity activity, int id) {
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastTime", 0L);
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Shifts today by offset days and formats it without zero padding, for example 2030年10月1日.
     */
    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        return DateFormat.format("yyyy年M月d日", calendar).toString();
    }

    private static MainActivity openTab() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The all-courses radio button shows the almanac tab; the tab counts as open once its 宜
        // text is filled.
        activity.findViewById(R.id.radiobutton_activity_main_all_courses).performClick();
        waitFor(activity, R.id.tv_yi);
        return activity;
    }

    @Test
    public void almanacShowsToday() throws Exception {
        MainActivity activity = openTab();
        assertEquals(day(0), text(activity, R.id.tv_huangli_date));
        assertFalse(text(activity, R.id.tv_huangli_china).isEmpty());
        // Expects two characters each for year, month and day, followed by a space and more text.
        assertTrue(text(activity, R.id.tv_tgdz).matches("..年 ..月 ..日 .*"));
        for (int id : new int[]{R.id.tv_yi, R.id.tv_ji, R.id.tv_wuxing, R.id.tv_chongsha, R.id.tv_zhishen, R.id.tv_shier,
                R.id.tv_erba, R.id.tv_jsyq, R.id.tv_taishen, R.id.tv_pzbj, R.id.tv_xsyj}) {
            assertFalse(text(activity, id).isEmpty());
        }
        // the twelve periods, three characters each: hour 干支 then 吉/凶
        String periods = ((com.melneno.calendar.other.defineview.TextViewVertical) activity.findViewById(R.id.tv_scjx)).getText();
        // Twelve periods of three characters each give 36 characters.
        assertEquals(36, periods.length());
    }

    @Test
    public void nextPreviousAndBackToToday() throws Exception {
        MainActivity activity = openTab();
        String todayGanzhi = text(activity, R.id.tv_tgdz);
        // Steps one day ahead; the back-to-today button appears because the page no longer shows
        // today.
        click(activity, R.id.iv_huangli_right);
        waitFor(activity, R.id.tv_yi);
        assertEquals(day(1), text(activity, R.id.tv_huangli_date));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_huangli_right).getVisibility());
        // tv_yi still holds today's text, so the wait above returns at once; this loop instead
        // waits up to about 2 seconds for the 干支 line to change.
        for (int i = 0; i < 100 && text(activity, R.id.tv_tgdz).equals(todayGanzhi); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotEquals(todayGanzhi, text(activity, R.id.tv_tgdz));
        // Two steps back go from tomorrow to today and then to yesterday.
        click(activity, R.id.iv_huangli_left);
        click(activity, R.id.iv_huangli_left);
        assertEquals(day(-1), text(activity, R.id.tv_huangli_date));
        // The back-to-today button jumps straight to today and hides itself.
        click(activity, R.id.img_huangli_right);
        assertEquals(day(0), text(activity, R.id.tv_huangli_date));
        assertEquals(View.GONE, activity.findViewById(R.id.img_huangli_right).getVisibility());
    }

    @Test
    public void pickerJumpsToThePickedDate() throws Exception {
        MainActivity activity = openTab();
        click(activity, R.id.rel_huangli_date);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ViewGroup wheels = dialog.findViewById(R.id.timepicker);
        // 1 October 2030: rows count from 1900, January and the 1st
        ((WheelView) wheels.getChildAt(0)).setCurrentItem(2030 - 1900);
        ((WheelView) wheels.getChildAt(1)).setCurrentItem(9);
        ((WheelView) wheels.getChildAt(2)).setCurrentItem(0);
        // tv_finish confirms the picked date, after which the header and festival line show it.
        dialog.findViewById(R.id.tv_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2030年10月1日", text(activity, R.id.tv_huangli_date));
        assertEquals("国庆节", text(activity, R.id.tv_huangli_festival));
        click(activity, R.id.iv_huangli_right);
        assertEquals("2030年10月2日", text(activity, R.id.tv_huangli_date));
    }

    @Test
    public void periodsLinkOpensBothDays() throws Exception {
        MainActivity activity = openTab();
        // A fixed 2-second wait lets both today's and tomorrow's answers arrive, since the periods
        // link carries data for both days in its extras.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        click(activity, R.id.tv_scjx);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScjxActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(day(0), started.getStringExtra("date"));
        assertEquals(day(1), started.getStringExtra("next_date"));
        assertNotNull(started.getStringExtra("branchHour"));
        assertNotNull(started.getStringExtra("next_branchHour"));
    }

    @Test
    public void toolLinksOpenTheirPages() throws Exception {
        MainActivity activity = openTab();
        // The tool link opens PolicyAndPrivacyActivity with a url extra and a title extra.
        click(activity, R.id.ll_ceceka);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PolicyAndPrivacyActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("url").contains("key=20871"));
        assertEquals("测测卡", started.getStringExtra("title"));
    }

    @Test
    public void fortunePageShowsTheSavedSignAndPickingAnotherSavesIt() throws Exception {
        MainActivity activity = openTab();
        // The stored sign index 4 shows as 狮子座; picking the next row stores 5, which shows as 处女座.
        PrefsStore.saveInt(activity, "selectedxingzuo", 4);
        click(activity, R.id.tv_record);
        waitFor(activity, R.id.txt_time);
        assertEquals("狮子座", text(activity, R.id.txt_xingzuo_name));
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DAY_OF_MONTH) + "日",
                text(activity, R.id.txt_time));
        assertTrue(text(activity, R.id.txt_zhys_p).endsWith("分"));

        click(activity, R.id.txt_xingzuo_name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // drag the wheel up by one row: the next sign
        WheelView wheel = dialog.findViewById(R.id.picker_reminder_time);
        // Row height is computed from scaledDensity, so the drag distance follows the device's
        // font scale and moves exactly one row.
        float row = 18 * activity.getResources().getDisplayMetrics().scaledDensity * 3f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 500 - row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 500 - row, 0));
        dialog.findViewById(R.id.tv_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("处女座", text(activity, R.id.txt_xingzuo_name));
        assertEquals(5, PrefsStore.loadInt(activity, "selectedxingzuo", -1));

        // back to the almanac, through the fortune page's own tab title
        View fortunePage = null;
        // The fortune page is a child fragment of one of the activity's top-level fragments, so
        // each child manager is searched.
        for (androidx.fragment.app.Fragment parent : activity.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment f : parent.getChildFragmentManager().getFragments()) {
                if (f instanceof ConstellationFragment) {
                    fortunePage = f.getView();
                }
            }
        }
        // The click goes to a view found on the fragment, so the throttle is reset here directly
        // instead of through click.
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastTime", 0L);
        fortunePage.findViewById(R.id.tv_fortune).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.tv_huangli_date).isShown());
        assertFalse(fortunePage.isShown());
    }

    @Test
    public void theTabSurvivesRecreatingTheActivity() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.radiobutton_activity_main_all_courses);
        // recreate destroys and rebuilds the activity; the tab is clicked again on the new
        // instance, and its header must then be shown.
        controller.recreate(); // a configuration change
        click(controller.get(), R.id.radiobutton_activity_main_all_courses);
        assertTrue(controller.get().findViewById(R.id.tv_huangli_date).isShown());
    }

    @Test
    public void serverErrorLeavesThePageUp() throws Exception {
        // Makes the details path answer with HTTP 500 and an empty body; finally restores the
        // almanac routes.
        ApiStubServer.route("calendar/details", (query, body) -> new ApiStubServer.Response(500, "text/plain", new byte[0]));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            activity.findViewById(R.id.radiobutton_activity_main_all_courses).performClick();
            // There is no text to wait for on failure, so the test idles for a fixed 2 seconds.
            for (int i = 0; i < 100; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(day(0), text(activity, R.id.tv_huangli_date));
            // After the error the date header still shows today while the 宜 line stays empty.
            assertEquals("", text(activity, R.id.tv_yi));
        } finally {
            HuangliRoutes.register();
        }
    }
}
