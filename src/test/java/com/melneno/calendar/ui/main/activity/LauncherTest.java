/*
 * Drives the launch activity through Robolectric against a local API server: the first-start
 * consent dialog, its refuse-and-retain path, its two policy links, the skipped consent on a later
 * start, the splash ending while the activity is stopped, and review mode with its four-tab main
 * screen. @Before marks consent as denied so every test begins as a first start, and two tests set
 * it back to given. Tests that need the dialog use launch, which waits until the start config is
 * stored, then click views in the newest dialog and read started activities off the shadow
 * application. waitFor and nextActivity idle the main looper, because network answers and posted
 * work land only as it runs.
 */
package com.melneno.calendar.ui.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melneno.calendar.MainActivity;
import com.melneno.calendar.MainSHActivity;
import com.melneno.calendar.R;
import com.melneno.calendar.other.utils.PrefsStore;
import com.melneno.calendar.ui.main.fragment.shehe.CalendarHomeSHFragment;
import com.melneno.calendar.ui.main.fragment.shehe.HuangliFragmentSH;
import com.melneno.calendar.ui.main.fragment.shehe.SettingFragment;
import com.melneno.calendar.ui.main.fragment.shehe.ShopSHFragment;
import com.umeng.ad.pro.AuthPrefs;
import com.umeng.umzid.pro.alo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import apistub.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher: consent, splash (no fill), then the main screen of the start config's mode. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Started once for the whole class, before any activity asks for the start config.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ApiStubServer.start();
    }

    @Before
    public void firstStart() {
        // A denied flag makes SpreadActivity show the consent dialog, as
        // aSecondStartSkipsTheConsent shows by contrast.
        AuthPrefs.setFirstAuthDenied(true);
        alo.createRetrofit(); // the client is one per process: an earlier test may have built it before the stand-in was up
    }

    @After
    public void normalMode() {
        // Clears review mode so it cannot carry into the next test.
        System.clearProperty("api.review");
    }

    /**
     * Polls up to 300 times, idling the main looper and then sleeping 10 ms, about three seconds
     * in all; on timeout it returns silently and leaves the caller's assertion to fail.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static Intent nextActivity() throws InterruptedException {
        // A one-element array lets the lambda keep the intent it polled; getNextStartedActivity
        // removes what it returns, so each call yields the next start, or null once the wait runs
        // out.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static SpreadActivity launch() throws InterruptedException {
        // setup brings the activity to the resumed, visible state; -1 is the default of loadInt,
        // so the wait ends once any configtag has been saved.
        SpreadActivity activity = Robolectric.buildActivity(SpreadActivity.class).setup().get();
        // The start config answer arrives before the user acts on the consent dialog.
        waitFor(() -> PrefsStore.loadInt(activity, "configtag", -1) != -1);
        return activity;
    }

    @Test
    public void agreeingRecordsConsentAndGoesThroughTheSplashToTheMainScreen() throws Exception {
        SpreadActivity activity = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // After agreeing, with no splash fill, the next start is MainActivity and the launcher
        // finishes.
        consent.findViewById(R.id.yes).performClick();
        assertFalse(AuthPrefs.isFirstAuthDenied());
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeingAsksAgainAndLeavingEndsTheApp() throws Exception {
        SpreadActivity activity = launch();
        // Refusing opens a retain dialog, and its tv_exit button shows the consent again.
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        Dialog retain = ShadowDialog.getLatestDialog();
        retain.findViewById(R.id.tv_exit).performClick();
        Dialog consentAgain = ShadowDialog.getLatestDialog();
        assertTrue(consentAgain.isShowing());

        // A second refusal shows a dialog whose tv_cancel finishes the launcher with consent still
        // denied.
        consentAgain.findViewById(R.id.no).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(AuthPrefs.isFirstAuthDenied());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theTwoLinksOpenThePolicyAndTheAgreement() throws Exception {
        launch();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_user_protocol);
        Spanned spanned = (Spanned) text.getText();
        // Characters 37 to 43 and 44 to 50 of the protocol text hold the two clickable links; each
        // opens a page named by its title extra and leaves consent unchanged.
        spanned.getSpans(37, 43, ClickableSpan.class)[0].onClick(text);
        assertEquals("隐私政策", nextActivity().getStringExtra("title"));
        spanned.getSpans(44, 50, ClickableSpan.class)[0].onClick(text);
        assertEquals("用户协议", nextActivity().getStringExtra("title"));
        assertTrue(AuthPrefs.isFirstAuthDenied());
    }

    @Test
    public void aSecondStartSkipsTheConsent() throws Exception {
        // With consent already given, no dialog is shown and the launcher goes straight to
        // MainActivity.
        AuthPrefs.setFirstAuthDenied(false);
        Robolectric.buildActivity(SpreadActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void theSplashEndingWhileAwayOpensTheMainScreenOnceOnReturn() throws Exception {
        AuthPrefs.setFirstAuthDenied(false);
        // the user leaves before the splash answers
        ActivityController<SpreadActivity> controller = Robolectric.buildActivity(SpreadActivity.class)
                .create().start().resume().pause().stop();
        // Reads the activity's private resumed field by reflection and waits until it turns true
        // while the activity is still stopped.
        waitFor(() -> ReflectionHelpers.<Boolean>getField(controller.get(), "resumed")); // no fill while away
        controller.restart().start().resume();
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
        // A second poll finding no started activity shows that the main screen opened once and not
        // again on return.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void reviewModeOpensTheReviewMainScreenWithItsFourTabs() throws Exception {
        // Review mode is chosen by a system property, which normalMode clears after the test.
        System.setProperty("api.review", "1");
        launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Intent next = nextActivity();
        assertEquals(MainSHActivity.class.getName(), next.getComponent().getClassName());

        MainSHActivity main = Robolectric.buildActivity(MainSHActivity.class, next).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The tabs start with no active network; the original info is kept so it can be restored
        // later.
        shadowOf(connectivity).setActiveNetworkInfo(null); // the tabs open offline
        int[] tabs = {R.id.radiobutton_activity_main_all_courses, R.id.radiobutton_activity_main_shipin,
                R.id.radiobutton_activity_setting, R.id.radiobutton_activity_main_my_course};
        Class<?>[] pages = {HuangliFragmentSH.class, ShopSHFragment.class, SettingFragment.class, CalendarHomeSHFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            // Idling the looper lets the tab's fragment transaction run before the check; a tab
            // passes when a visible fragment of the expected class is found.
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            boolean shown = false;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                shown |= f.isVisible() && f.getClass() == pages[i];
            }
            assertTrue(pages[i].getSimpleName(), shown);
        }
        // Back online, the shop's retry loads the shop.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        View shop = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Keeps the view of the ShopSHFragment among the added fragments, and stays null if
            // there is none.
            shop = f instanceof ShopSHFragment ? f.getView() : shop;
        }
        // bt_replace is clicked only after the network is restored, and the WebView's last loaded
        // URL must then begin with the shop address.
        shop.findViewById(R.id.bt_replace).performClick();
        assertTrue(shadowOf((WebView) shop.findViewById(R.id.wv_loading)).getLastLoadedUrl().startsWith("http://bxk.dataoke.com/"));
    }
}
