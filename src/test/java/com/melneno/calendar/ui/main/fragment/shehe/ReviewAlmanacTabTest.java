/*
 * Hosts HuangliFragmentSH in a minimal activity, Host, laid out the way MainSHActivity holds it,
 * with ApiStubServer running for the class. open() stores configtag before building the host, so
 * the value is in place when the tab starts. page() finds one of the tab's child pages,
 * HuangLiSHTabFragment or ConstellationFragmentSH. waitForText pumps the main looper until a field
 * fills from loaded data. The tests switch between the two pages, jump the almanac to a date
 * picked on the wheels, and check that configtag 1 hides the news tab bar and pager on both pages.
 */
package com.melneno.calendar.ui.main.fragment.shehe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.contrarywind.view.WheelView;
import com.melneno.calendar.R;
import com.melneno.calendar.other.utils.PrefsStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import apistub.ApiStubServer;

/**
 * The review-mode almanac tab as MainSHActivity hosts it: the almanac page, the switch to the sign
 * fortune page and back, the collapse report, and configtag 1 hiding the news tabs of both pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.umeng.ad.pro.BaseApplication.class)
public class ReviewAlmanacTabTest {

    /**
     * Static so it can be created without an enclosing test instance.
     */
    public static class Host extends AppCompatActivity {
        HuangliFragmentSH tab;
        /**
         * Every value the tab passes to its bool listener is appended in order, so a test reads
         * the latest report from the end.
         */
        final List<Boolean> expanded = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // AppCompatActivity needs an AppCompat theme before super.onCreate, so the theme is
            // set first.
            setTheme(R.style.AppTheme_NoActionBar);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            // The container gets the id the tab is added under.
            container.setId(R.id.frame_layout_activity_main);
            setContentView(container);
            tab = new HuangliFragmentSH();
            tab.setBoolListener(expanded::add);
            // commitNow attaches the tab before onCreate returns, so the tab exists as soon as
            // setup() finishes.
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout_activity_main, tab).commitNow();
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        ApiStubServer.start();
    }

    private static <T extends Fragment> T page(Host host, Class<T> type) {
        // Only the tab's child fragment manager is searched, and a page not added there fails the
        // test with its class name.
        for (Fragment f : host.tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static String waitForText(View root, int id) throws InterruptedException {
        TextView view = root.findViewById(id);
        // Up to 250 rounds of about 20 ms, roughly 5 seconds, stopping as soon as the text is
        // non-empty.
        for (int i = 0; i < 250 && view.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return view.getText().toString();
    }

    private static Host open(int configTag) {
        // Saved before the activity is built so the tab and its pages find the value when they are
        // created.
        PrefsStore.saveInt(RuntimeEnvironment.getApplication(), "configtag", configTag);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void almanacThenFortuneAndBack() throws Exception {
        Host host = open(0);
        View almanac = page(host, HuangLiSHTabFragment.class).getView();
        assertFalse(waitForText(almanac, R.id.tv_yi).isEmpty());
        // With configtag 0 the news tab bar stays visible.
        assertEquals(View.VISIBLE, almanac.findViewById(R.id.linder_tab).getVisibility());

        Thread.sleep(850); // the page drops a tap within 800 ms of the previous one (any test's)
        // tv_record switches the tab to the fortune page.
        almanac.findViewById(R.id.tv_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConstellationFragmentSH fortune = page(host, ConstellationFragmentSH.class);
        assertTrue(fortune.isVisible());
        assertFalse(waitForText(fortune.getView(), R.id.txt_xingzuo_name).isEmpty());

        // A refresh reports false to the listener, checked through the last recorded value.
        host.tab.refreshCurrentFragment();
        assertEquals(Boolean.FALSE, host.expanded.get(host.expanded.size() - 1));

        // tv_fortune on the fortune page switches back, leaving the almanac visible and the
        // fortune page hidden.
        fortune.getView().findViewById(R.id.tv_fortune).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(host, HuangLiSHTabFragment.class).isVisible());
        assertFalse(fortune.isVisible());
    }

    @Test
    public void pickerJumpsToThePickedDate() throws Exception {
        View almanac = page(open(0), HuangLiSHTabFragment.class).getView();
        Thread.sleep(850); // the page drops a tap within 800 ms of the previous one
        almanac.findViewById(R.id.rel_huangli_date).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Rows are set directly rather than dragged: the year row is 2030 - 1900 = 130, and month
        // row 9 is the tenth month.
        ViewGroup wheels = dialog.findViewById(R.id.timepicker);
        // 1 October 2030: rows count from 1900, January and the 1st
        ((WheelView) wheels.getChildAt(0)).setCurrentItem(2030 - 1900);
        ((WheelView) wheels.getChildAt(1)).setCurrentItem(9);
        ((WheelView) wheels.getChildAt(2)).setCurrentItem(0);
        dialog.findViewById(R.id.tv_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The festival label for the picked day shows that the page moved to it.
        assertEquals("国庆节", ((TextView) almanac.findViewById(R.id.tv_huangli_festival)).getText().toString());
        Thread.sleep(850);
        // The right arrow steps one day forward, so the date text becomes the following day.
        almanac.findViewById(R.id.iv_huangli_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2030年10月2日", ((TextView) almanac.findViewById(R.id.tv_huangli_date)).getText().toString());
    }

    @Test
    public void configTagOneHidesTheNewsTabs() throws Exception {
        Host host = open(1);
        View almanac = page(host, HuangLiSHTabFragment.class).getView();
        // With configtag 1 both the tab bar and the pager under it are gone on the almanac page.
        assertEquals(View.GONE, almanac.findViewById(R.id.linder_tab).getVisibility());
        assertEquals(View.GONE, almanac.findViewById(R.id.viewpager_drawer_main_huangli).getVisibility());
        almanac.findViewById(R.id.tv_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View fortune = page(host, ConstellationFragmentSH.class).getView();
        // The fortune page applies the same hiding to its own tab bar and pager.
        assertEquals(View.GONE, fortune.findViewById(R.id.linder_tab).getVisibility());
        assertEquals(View.GONE, fortune.findViewById(R.id.viewpager_xingzuo).getVisibility());
    }
}
