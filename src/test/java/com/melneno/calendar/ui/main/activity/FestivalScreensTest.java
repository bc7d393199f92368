/*
 * Drives FestivalsActivity, whose three FestivalListFragment tabs list public holidays, solar
 * terms and other festivals, and FestivalDetailActivity. Each test initialises LitePal and runs
 * ApiStubServer around itself. rowTexts forces a full layout so child views line up with adapter
 * positions. waitFor pumps the main looper and both clocks until loaded data appears. Tapping a
 * holiday row yields an intent whose code extra is the festival name, and the detail screen is
 * built from that intent.
 */
package com.melneno.calendar.ui.main.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melneno.calendar.R;
import com.melneno.calendar.ui.main.fragment.FestivalListFragment;
import com.umeng.ad.pro.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import apistub.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The festival list (three tabs, year rows) and a festival's detail page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FestivalScreensTest {

    @Before
    public void setUp() throws Exception {
        // LitePal gets the application context before any screen reads or writes its database.
        LitePal.initialize(RuntimeEnvironment.getApplication());
        ApiStubServer.start();
    }

    @After
    public void tearDown() {
        ApiStubServer.stop();
    }

    private static List<String> rowTexts(RecyclerView rv, int id) {
        // An exact 20000 px height lets the RecyclerView lay out every row as a child, so child
        // index i is adapter position i; a short height would create only the visible rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(id);
            // Rows without the view, such as year rows in a name lookup, add an empty string so
            // list indices still match child indices.
            texts.add(tv == null ? "" : tv.getText().toString());
        }
        return texts;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds, about 10 seconds of wall time.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Thread.sleep gives background loading real time, while SystemClock.sleep advances
            // Robolectric's clock so delayed main-looper tasks become due before idle() runs them.
            SystemClock.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listShowsTheYearsFestivalsUnderYearRowsAndATapOpensTheDetail() throws Exception {
        FestivalsActivity activity = Robolectric.buildActivity(FestivalsActivity.class).setup().get();
        List<RecyclerView> lists = new ArrayList<>();
        // The tabs are taken in the fragment manager's order: index 0 holidays, 1 solar terms, 2
        // other festivals.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FestivalListFragment) {
                lists.add(f.getView().findViewById(R.id.rv_festival));
            }
        }
        assertEquals(3, lists.size());
        // Only the holiday and other-festival tabs are waited on; the solar-term tab is read
        // straight afterwards.
        waitFor(() -> lists.get(0).getAdapter().getItemCount() > 0 && lists.get(2).getAdapter().getItemCount() > 0);

        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Solar terms: a year ahead, so 24 terms under a row for this year (and next year's row once it turns).
        RecyclerView terms = lists.get(1);
        // Year rows are the non-empty tv_year texts and every other item is a term, so 26 items
        // with 2 year rows gives 24 terms.
        List<String> years = rowTexts(terms, R.id.tv_year);
        assertEquals(year + "年", years.get(0));
        int termRows = terms.getAdapter().getItemCount() - (int) years.stream().filter(s -> !s.isEmpty()).count();
        assertTrue("terms " + termRows, termRows >= 23 && termRows <= 25);
        // Public holidays and other (lunar and solar) festivals fill the other two tabs.
        List<String> holidays = rowTexts(lists.get(0), R.id.tv_festival_name);
        assertTrue(holidays.toString(), holidays.contains("国庆节") && holidays.contains("春节"));
        List<String> others = rowTexts(lists.get(2), R.id.tv_festival_name);
        assertTrue(others.toString(), others.contains("七夕节") && others.contains("圣诞节"));

        // A tap on 国庆节 opens its detail with the name the list showed.
        RecyclerView rv = lists.get(0);
        // rowTexts keeps one entry per child, so the name's index is also the child to click.
        int pos = holidays.indexOf("国庆节");
        rv.getChildAt(pos).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("国庆节", next.getStringExtra("code"));

        FestivalDetailActivity detail = Robolectric.buildActivity(FestivalDetailActivity.class, next).setup().get();
        RecyclerView detailList = detail.findViewById(R.id.rv_festival_detail);
        // The wait needs more than one item, so the detail list must hold its first row and at
        // least one more.
        waitFor(() -> detailList.getAdapter() != null && detailList.getAdapter().getItemCount() > 1);
        assertEquals("国庆节", rowTexts(detailList, R.id.tv_festival_name).get(0));
        assertTrue(rowTexts(detailList, R.id.tv_detail_date).get(0).startsWith("10月1日"));
    }
}
