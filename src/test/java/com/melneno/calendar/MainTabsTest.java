/*
 * Drives MainActivity under Robolectric through its tools, shop and news tabs. It checks which
 * activities the tabs start, how the shop page falls back when offline and walks its history on
 * back, and how the news lists page, append and reset. A fresh activity is built before every
 * test, and the main looper is idled after each simulated input so posted work has run before
 * anything is asserted. Fragments are looked up by class through the whole fragment tree, since a
 * tab page may sit inside another fragment. Started activities are read one per call from the
 * application's queue of started intents.
 */
package com.melneno.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.mobads.nativecpu.IBasicCPUData;
import com.melneno.calendar.other.defineview.headerScrollView.HeaderScrollView;
import com.melneno.calendar.ui.main.activity.PolicyAndPrivacyActivity;
import com.melneno.calendar.ui.main.activity.SettingActivity;
import com.melneno.calendar.ui.main.adapter.NativeContentAdapteNew;
import com.melneno.calendar.ui.main.fragment.NativeContentFragment;
import com.melneno.calendar.ui.main.fragment.NativeContentFragmentNew;
import com.melneno.calendar.ui.main.fragment.ShopFragment;
import com.melneno.calendar.ui.main.fragment.ToolsFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import apistub.ApiStubServer;

/** The tools, shop and news feed pages as MainActivity hosts them. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * The activity under test, rebuilt by openMain before each test so no test sees another's tab
     * or back-stack state.
     */
    private MainActivity main;

    /**
     * Runs once for the class, before any activity is built, so ApiStubServer is already serving
     * when the first tab loads.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ApiStubServer.start();
    }

    @Before
    public void openMain() {
        // setup() takes the activity through create, start and resume; the idle that follows runs
        // the work those steps posted to the main looper.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails with the fragment's class name instead of returning null, so a tab that was never
     * added is reported plainly rather than as a NullPointerException further down.
     */
    private <T extends Fragment> T tab(Class<T> type) {
        T found = find(main.getSupportFragmentManager(), type);
        if (found == null) {
            throw new AssertionError(type.getSimpleName() + " not added");
        }
        return found;
    }

    /** The first fragment of the type, depth first through the child fragments. */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            // A fragment of the wanted type is taken as is. Any other fragment is searched through
            // its children only if it is added, because AndroidX throws when a fragment without a
            // host is asked for its child manager. A fragment that is not added yields null, and
            // the loop moves on.
            T found = type.isInstance(f) ? type.cast(f) : f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps are throttled to one per 800 ms. */
    private static void tap(View view) throws InterruptedException {
        // Sleeping 850 ms, 50 ms past the throttle window, keeps the click from being swallowed as
        // a repeat of the previous tap, at the cost of real time on every call.
        Thread.sleep(850);
        view.performClick();
        idle();
    }

    /** A downward drag from near the top of the view. */
    private static void pull(View view) {
        // Idling first lets pending layout settle, so the touch events reach a laid-out view.
        idle();
        long t = SystemClock.uptimeMillis();
        // The gesture presses at y 100, moves to 200 and then 400, and lifts there: a 300 px drag
        // over 100 ms of event time, enough to count as a pull rather than a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 100, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
        idle();
    }

    private void back() {
        // Calls onKeyDown directly instead of dispatching through the window, so the activity's
        // own back handling is what runs.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private int checkedTab() {
        // The id of the checked button in the bottom tab bar tells which tab the activity treats
        // as current.
        return ((RadioGroup) main.findViewById(R.id.radio_group_activity_main)).getCheckedRadioButtonId();
    }

    @Test
    public void toolsGridOpensALinksPageAndTheSettingsButtonOpensSettings() throws Exception {
        // This button brings up ToolsFragment, whose view the taps below use.
        main.findViewById(R.id.radiobutton_activity_setting).performClick();
        idle();
        View tools = tab(ToolsFragment.class).getView();

        tap(tools.findViewById(R.id.img_xingzuohepan));
        // getNextStartedActivity removes the intent it returns, so the later check on the settings
        // button sees only the intent that tap started.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PolicyAndPrivacyActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("星盘合盘", page.getStringExtra("title"));
        // The page is built from the very intent the tap produced, so the URL checked below is the
        // one that intent carried to the web view.
        PolicyAndPrivacyActivity shown = Robolectric.buildActivity(PolicyAndPrivacyActivity.class, page).setup().get();
        assertEquals("https://links.example:13443/linksite/DoLink.aspx?key=20864&loc=13",
                shadowOf((WebView) shown.findViewById(R.id.wv_loading)).getLastLoadedUrl());

        tap(tools.findViewById(R.id.img_setting));
        assertEquals(SettingActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shopTabStartedOfflineRetriesItsPageAndBackStepsThroughItsHistoryBeforeLeaving() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network info is kept so it can be put back; setting it to null makes the shop
        // start with no active network.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.findViewById(R.id.radiobutton_activity_main_shipin).performClick();
        idle();
        ShopFragment shop = tab(ShopFragment.class);
        WebView web = shop.getView().findViewById(R.id.wv_loading);
        // Started offline, the shop shows its error view in place of the page.
        assertEquals(View.VISIBLE, shop.getView().findViewById(R.id.error).getVisibility());
        // With the network back, retry loads the shop.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        shop.getView().findViewById(R.id.bt_replace).performClick();
        idle();
        assertEquals(View.VISIBLE, web.getVisibility());
        // The first URL the web view loads is kept as the home page for the history steps below.
        String home = shadowOf(web).getLastLoadedUrl();
        assertTrue(home.startsWith("http://bxk.dataoke.com/"));

        // On its first page the first back press leaves the tab.
        back();
        assertTrue(shop.isHidden());
        // Leaving the shop checks the my_course button, the tab the activity falls back to.
        assertEquals(R.id.radiobutton_activity_main_my_course, checkedTab());

        // Back on the shop tab a link in the page was followed: back returns to the first page.
        main.findViewById(R.id.radiobutton_activity_main_shipin).performClick();
        idle();
        // The pushed entries build a history of home and then two goods pages, with the second
        // page current.
        ShadowWebView history = shadowOf(web);
        history.pushEntryToHistory(home);
        history.pushEntryToHistory("http://bxk.dataoke.com/?r=goods&id=1");
        // The toolbar back arrow steps back one page too.
        history.pushEntryToHistory("http://bxk.dataoke.com/?r=goods&id=2");
        // Uses tap rather than performClick, so the throttle on the back arrow does not drop this
        // click.
        tap(shop.getView().findViewById(R.id.iv_back));
        assertEquals("http://bxk.dataoke.com/?r=goods&id=1", web.getUrl());
        back();
        // Each back press steps back one page while there is history; only on the home page does
        // the next press hide the tab.
        assertEquals(home, web.getUrl());
        assertFalse(shop.isHidden());
        back();
        assertTrue(shop.isHidden());
    }

    @Test
    public void newsFeedShowsItsFirstPageLoadsMoreAndRefreshStartsOver() throws Exception {
        // The calendar tab's news pages: the first one shows page 1, and its first load's spinner
        // goes off.
        NativeContentFragmentNew feed = tab(NativeContentFragmentNew.class);
        RecyclerView list = feed.getView().findViewById(R.id.rv_fragment_topic_details_content);
        List<IBasicCPUData> items = ((NativeContentAdapteNew) list.getAdapter()).getData();
        SwipeRefreshLayout spinner = feed.getView().findViewById(R.id.swipe_fragment_topic_details_content);
        // Advancing the clock one second lets delayed callbacks run, such as the one that turns
        // the first load's spinner off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(spinner.isRefreshing());
        assertEquals(10, items.size());
        assertTrue(items.get(0).getTitle().endsWith("第1页 第1条"));

        // Scrolling to the end appends the next page, and a pull at the top starts over.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        assertEquals(20, items.size());
        assertTrue(items.get(10).getTitle().endsWith("第2页 第11条"));
        // The list returns to the top first, since SwipeRefreshLayout takes a pull only when its
        // child cannot scroll further up.
        list.scrollToPosition(0);
        pull(spinner);
        // Robolectric runs the spinner's move without the view's onAnimationEnd, where
        // SwipeRefreshLayout calls onRefresh.
        Method moved = View.class.getDeclaredMethod("onAnimationEnd");
        moved.setAccessible(true);
        moved.invoke(spinner.getChildAt(1));
        idle();
        // The refresh has dropped the appended page, leaving only page 1's 10 items.
        assertEquals(10, items.size());

        // So does the refresh icon.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        // Pressed with 20 items loaded, the refresh icon also drops back to page 1; index 9 is the
        // tenth and last item of that page.
        feed.getView().findViewById(R.id.img_refresh).performClick();
        idle();
        assertEquals(10, items.size());
        assertTrue(items.get(9).getTitle().endsWith("第1页 第10条"));

        // The almanac tab's feed, its header scrolled away: a pull at the top of the list starts
        // over at page 1.
        main.findViewById(R.id.radiobutton_activity_main_all_courses).performClick();
        idle();
        ((HeaderScrollView) main.findViewById(R.id.view_hover_huangli)).scrollTo(0, Integer.MAX_VALUE);
        NativeContentFragment almanacFeed = tab(NativeContentFragment.class);
        RecyclerView almanacList = almanacFeed.getView().findViewById(R.id.rv_fragment_topic_details_content);
        List<IBasicCPUData> almanacItems = ((NativeContentAdapteNew) almanacList.getAdapter()).getData();
        almanacList.scrollToPosition(almanacList.getAdapter().getItemCount() - 1);
        idle();
        // Only growth past one page is checked here, which shows the append happened.
        assertTrue(almanacItems.size() > 10);
        almanacList.scrollToPosition(0);
        pull(almanacFeed.getView().findViewById(R.id.swipe_fragment_topic_details_content));
        // Here the pull alone is followed by the reset to 10 items, with no reflective
        // onAnimationEnd call.
        assertEquals(10, almanacItems.size());

        // A tapped item opens its page.
        almanacList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The started intent is an ACTION_VIEW whose data ends in the path of page 1, item 1.
        assertTrue(page.getDataString().endsWith("/1/1.html"));
    }
}
