/*
 * Drives MainActivity's calendar tab under Robolectric against the local stub API server. It
 * checks the month grid's per-day data, paging, the title picker, the today button, day details,
 * and folding the grid by dragging the schedule list. setUp starts the server and clears the cache
 * singleton and recorded dialogs so each test starts from the same state. open, page, waitFor and
 * drag all advance the main looper, so that server answers and slide animations have landed before
 * anything is asserted. A test that reroutes a server path restores the default routes in finally,
 * so later tests get the standard answers.
 */
package com.melneno.calendar.calendar;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.melneno.calendar.MainActivity;
import com.melneno.calendar.R;
import com.melneno.calendar.calendar.decorator.bean.Schedule;
import com.melneno.calendar.calendar.decorator.month.MonthCalendarView;
import com.melneno.calendar.calendar.decorator.month.MonthView;
import com.melneno.calendar.data.local.cache.CalendarDataCache;
import com.melneno.calendar.ui.dialog.ExitDialog;
import com.umeng.umzid.pro.alo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import apistub.ApiStubServer;
import apistub.CalendarRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The calendar tab as MainActivity hosts it (the tab shown first). */
@RunWith(RobolectricTestRunner.class)
public class CalendarTabTest {

    @Before
    public void setUp() throws Exception {
        ApiStubServer.start();
        alo.createRetrofit(); // one client per process: build it for this server
        // Nulling the static field makes the next getInstance build a new cache instead of reusing
        // the one an earlier test filled.
        ReflectionHelpers.setStaticField(CalendarDataCache.class, "instance", null);
        // Forgets the dialogs recorded by earlier tests, so getLatestDialog only returns dialogs
        // opened in this test.
        ShadowDialog.reset();
    }

    private static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup runs the activity through create, start and resume; idle then runs the main-thread
        // work those steps posted.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Polls up to 250 times with a 20 ms sleep (about 5 seconds), idling the main looper each
     * round so callbacks posted from network threads run. On timeout it returns without failing,
     * and the asserts that follow report the problem; the last idle flushes work posted after the
     * final check.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Pages the month pager as a swipe ends, then lets the list slide (300 ms) finish. */
    private static MonthView page(MainActivity main, int year, int month0) {
        MonthCalendarView month = main.findViewById(R.id.mMonthCalendarView);
        // The pager index counts months from January 1970 and month0 is zero-based as in Calendar:
        // April 2025 is (2025 - 1970) * 12 + 3 = 663. Passing false skips the smooth scroll.
        month.setCurrentItem((year - 1970) * 12 + month0, false);
        // Moves the looper clock 400 ms, which is past the 300 ms list slide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return month.getCurrentMonthView();
    }

    @Test
    public void monthGridShowsLunarTextServerWorkRestTagsAndScheduleDots() {
        // Reroutes the vacations path to return an entry for 2025-04-27 with flag 2 and one for
        // 2025-05-01 with flag 1; the finally block puts the default routes back.
        ApiStubServer.route("calendar/vacations", (query, body) -> ApiStubServer.Response.json("{\"code\":0,\"code_msg\":\"ok\",\"data\":["
                + "{\"time\":\"20250427\",\"name\":\"劳动节补班\",\"isfetival\":2},{\"time\":\"20250501\",\"name\":\"劳动节\",\"isfetival\":1}]}"));
        try {
            Schedule schedule = new Schedule();
            schedule.setId("1000000000001");
            schedule.setTitle("开会");
            schedule.setContent("开会");
            schedule.setOwner("2025年04月08日 09:00");
            Calendar at = Calendar.getInstance();
            // Calendar months are zero-based, so 3 is April; start and end are the same instant.
            at.set(2025, 3, 8, 9, 0);
            schedule.setStartTime(at.getTimeInMillis());
            schedule.setEndTime(at.getTimeInMillis());
            schedule.setRepeatValue("0");
            // The schedule is saved before the activity is built, so the activity's first load
            // already sees it.
            CalendarDataCache.getInstance(RuntimeEnvironment.getApplication()).saveSchedule(schedule);
            MainActivity main = open();
            MonthView view = page(main, 2025, 3);
            // Arrays are indexed by day minus one, so tags[26] is 27 April. Waiting until that tag
            // holds the server's 2 and taskHints exists makes sure both the vacation answer and
            // the schedule lookup have reached the view.
            waitFor(() -> {
                int[] tags = ReflectionHelpers.getField(view, "workRestTags");
                return tags != null && tags[26] == 2 && ReflectionHelpers.getField(view, "taskHints") != null;
            });
            // Runs the view's draw pass on a 1080x1200 bitmap before lunarTexts is read.
            view.draw(new Canvas(Bitmap.createBitmap(1080, 1200, Bitmap.Config.ARGB_8888)));
            int[] tags = ReflectionHelpers.getField(view, "workRestTags");
            boolean[] dots = ReflectionHelpers.getField(view, "taskHints");
            // lunarTexts is indexed [row][column] with Sunday in column 0. April 1 is a Tuesday in
            // column 2, so 4/4 is [0][5], 4/28 (a Monday) is [4][1] and 5/1 is [4][4].
            String[][] texts = ReflectionHelpers.getField(view, "lunarTexts");
            assertEquals(2, tags[26]);            // 4/27 班, from the server
            assertTrue(dots[7]);                  // 4/8 has a schedule
            assertFalse(dots[8]);
            // April 2025 starts on Tuesday: 4/4 is 清明, 4/28 is 四月初一, and the next month's 5/1 is 劳动节.
            assertEquals("清明", texts[0][5]);
            // On the first day of a lunar month the grid shows the month name rather than the day,
            // so 四月初一 appears as 四月.
            assertEquals("四月", texts[4][1]);
            assertEquals("劳动节", texts[4][4]);
        } finally {
            // Calls the static register method to restore the stub's default calendar routes,
            // including vacations.
            ReflectionHelpers.callStaticMethod(CalendarRoutes.class, "register");
        }
    }

    @Test
    public void swipingToAnotherMonthChangesTheTitle() {
        MainActivity main = open();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        // Calendar.add rolls December into January of the next year, so year and month are both
        // read from the shifted calendar.
        MonthView view = page(main, next.get(Calendar.YEAR), next.get(Calendar.MONTH));
        assertEquals(next.get(Calendar.MONTH), view.getSelectMonth());
        // The title uses the one-based month, for example 2025年5月 for Calendar month 4.
        assertEquals(next.get(Calendar.YEAR) + "年" + (next.get(Calendar.MONTH) + 1) + "月", text(main, R.id.mBackTitle));
    }

    @Test
    public void tappingADayShowsItsLunarDateGanzhiAndYiJi() {
        MainActivity main = open();
        waitFor(() -> text(main, R.id.tv_shiyi).length() > 0); // today's answer first
        // Month 4 is May (zero-based), so this selects 2025-05-02 in the paged May view.
        page(main, 2025, 4).onDateSelected(2025, 4, 2);
        // Waiting for the exact 宜 text, not just any text, tells the answer for the selected day
        // apart from the one already shown for today.
        waitFor(() -> text(main, R.id.tv_shiyi).equals("修饰垣墙"));
        assertEquals("2025年5月", text(main, R.id.mBackTitle));
        assertEquals("农历乙巳(蛇)年四月初五", text(main, R.id.mTvLunar));
        assertEquals("乙巳年「蛇」", text(main, R.id.tv_shengxiao));
        // 宜/忌 of 2025-05-02 (a 平 day) from the server: the first of each.
        assertEquals("修饰垣墙", text(main, R.id.tv_shiyi));
        assertEquals("嫁娶", text(main, R.id.tv_jihui));
        // A greyed day of the month before pages back and shows that day.
        ((MonthCalendarView) main.findViewById(R.id.mMonthCalendarView)).onPrevMonthDateClick(2025, 3, 30);
        assertEquals("2025年4月", text(main, R.id.mBackTitle));
        assertEquals("农历乙巳(蛇)年四月初三", text(main, R.id.mTvLunar));
    }

    @Test
    public void todayReturnsToToday() {
        MainActivity main = open();
        // Selecting 2025-05-01, a day other than today, should make the today button visible.
        page(main, 2025, 4).onDateSelected(2025, 4, 1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_today).getVisibility());
        main.findViewById(R.id.iv_today).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Calendar today = Calendar.getInstance();
        MonthCalendarView month = main.findViewById(R.id.mMonthCalendarView);
        // Back on today, the pager index must be (year - 1970) * 12 + zero-based month.
        assertEquals((today.get(Calendar.YEAR) - 1970) * 12 + today.get(Calendar.MONTH), month.getCurrentItem());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), month.getCurrentMonthView().getSelectDay());
        assertEquals(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月", text(main, R.id.mBackTitle));
        assertEquals(View.GONE, main.findViewById(R.id.iv_today).getVisibility());
    }

    /**
     * Clicking the title opens the date picker dialog. The method returns its timepicker
     * container, whose children 0, 1 and 2 are the year, month and day wheels.
     */
    private static ViewGroup openPicker(MainActivity main) {
        main.findViewById(R.id.mBackTitle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        return picker.findViewById(R.id.timepicker);
    }

    @Test
    public void titleOpensThePickerAndAPickedSolarOrLunarDateJumpsThere() {
        MainActivity main = open();
        MonthCalendarView month = main.findViewById(R.id.mMonthCalendarView);
        // Solar 2023-03-22: rows count from 1900, January and the 1st.
        ViewGroup wheels = openPicker(main);
        ((WheelView) wheels.getChildAt(0)).setCurrentItem(2023 - 1900);
        ((WheelView) wheels.getChildAt(1)).setCurrentItem(2);
        ((WheelView) wheels.getChildAt(2)).setCurrentItem(21);
        // The imgConfirm click jumps the calendar to the picked date: March 2023 is pager index
        // (2023 - 1970) * 12 + 2 = 638, with the 22nd selected.
        ShadowDialog.getLatestDialog().findViewById(R.id.imgConfirm).performClick();
        assertEquals((2023 - 1970) * 12 + 2, month.getCurrentItem());
        assertEquals(22, month.getCurrentMonthView().getSelectDay());

        // In lunar rows that day is 闰二月初一 (2023 rows: 正月, 二月, 闰二月 ...); pick 二月初一 (2023-02-20).
        wheels = openPicker(main);
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.cbTranslucent)).setChecked(true);
        // Checking cbTranslucent switched the wheels to lunar rows, and the current solar date
        // 2023-03-22 is shown as 闰二月 on the month wheel.
        WheelView monthWheel = (WheelView) wheels.getChildAt(1);
        assertEquals("闰二月", monthWheel.getAdapter().getItem(monthWheel.getCurrentItem()));
        // Row 1 is 二月 and day row 0 is 初一, which is 2023-02-20; the jump lands on pager index 637
        // with day 20.
        monthWheel.setCurrentItem(1);
        ((WheelView) wheels.getChildAt(2)).setCurrentItem(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.imgConfirm).performClick();
        assertEquals((2023 - 1970) * 12 + 1, month.getCurrentItem());
        assertEquals(20, month.getCurrentMonthView().getSelectDay());
    }

    /**
     * Sends a DOWN at fromY, ten evenly spaced MOVEs at 10 ms steps and an UP at 120 ms, all at x
     * 200, then idles so the layout settles.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 200, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 200, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the resource id that the tab button's top compound drawable was inflated from, which
     * tells the folded selector from the unfolded one.
     */
    private static int tabIcon(MainActivity main) {
        RadioButton tab = main.findViewById(R.id.radiobutton_activity_main_my_course);
        return shadowOf(tab.getCompoundDrawables()[1]).getCreatedFromResId();
    }

    @Test
    public void draggingTheListFoldsTheGridToOneWeekAndBackAndTheTabFollows() {
        MainActivity main = open();
        View layout = main.findViewById(R.id.slSchedule);
        View week = main.findViewById(R.id.mWeekCalendarView);
        // Dragging up from 380 to 40 folds the grid: the week row shows, and the list content
        // moves up to the week calendar's height.
        drag(layout, 380, 40);
        assertEquals(View.VISIBLE, week.getVisibility());
        assertEquals(layout.getResources().getDimensionPixelSize(R.dimen.week_calendar_height),
                (int) main.findViewById(R.id.mScheduleListContentLayout).getY());
        assertEquals(View.VISIBLE, main.findViewById(R.id.frame_back).getVisibility());
        assertEquals(R.drawable.rb_riliup_drawable_selector, tabIcon(main));
        // Dragging down from 100 to 400 unfolds the grid again: the week row hides and the tab
        // icon reverts.
        drag(layout, 100, 400);
        assertEquals(View.INVISIBLE, week.getVisibility());
        assertEquals(R.drawable.rb_rili_drawable_selector, tabIcon(main));
        // Folded again, the back key only closes the panel; the next one asks to exit.
        drag(layout, 380, 40);
        // onKeyDown returns true because the back key is consumed by closing the folded panel, and
        // no exit dialog is opened.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.frame_back).getVisibility());
        assertEquals(R.drawable.rb_rili_drawable_selector, tabIcon(main));
        assertFalse(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        // With the panel already closed, the back key now opens the ExitDialog.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
    }
}
