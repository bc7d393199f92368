/*
 * Drives the update check end to end under Robolectric. Each test sets the static UpgradeRoutes
 * fields that shape the server's answer, then calls VersionUpgradeHelper.checkUpgrade from a host
 * activity or starts MainActivity. It then polls with waitFor, which idles the main looper, until
 * a dialog, a started service or activity, or a callback token appears. setUp resets the routes,
 * the update store, the download folder and the network before every test, because these belong to
 * the whole process and would otherwise carry one test's package or remind time into the next.
 */
package com.melneno.calendar.upgrade;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melneno.calendar.MainActivity;
import com.melneno.calendar.R;
import com.melneno.calendar.update.bean.DownLoadBean;
import com.melneno.calendar.update.constants.UpdateConstants;
import com.melneno.calendar.update.dialog.ProgressDialog;
import com.melneno.calendar.update.services.SilentDownloadService;
import com.melneno.calendar.util.DownloadHelper;
import com.melneno.calendar.util.KvStore;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.Supplier;

import apistub.ApiStubServer;
import apistub.UpgradeRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update jobs, each started the way the main screen (automatic) or the settings screen (manual)
 * starts the check, from a plain host activity, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeJobsTest {
    private Application app;
    private AppCompatActivity activity;
    /**
     * Collects one token per callback, in call order. Tests wait until it is non-empty, and
     * serverErrorChangesNothing expects exactly "error;".
     */
    private final StringBuilder outcome = new StringBuilder();
    private final UpgradeCallback callback = new UpgradeCallback() {
        @Override
        public void onError() {
            outcome.append("error;");
        }

        @Override
        public void onFinish() {
            outcome.append("finish;");
        }

        @Override
        public void onSkip() {
            outcome.append("skip;");
        }
    };

    @Before
    public void setUp() throws Exception {
        ApiStubServer.start();
        // Routes are static fields, so every test sets its own values after this reset instead of
        // relying on an earlier test's.
        UpgradeRoutes.reset();
        app = RuntimeEnvironment.getApplication();
        // Android installs the manifest's providers at start; Robolectric only on request.
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.melneno.calendar.com.liulishuo.okdownload");
        // Empties the update store, so a remind time, stored package size or saved response from
        // an earlier test cannot hold back or change a prompt.
        MMKV.mmkvWithID("luckCalendar_share_data_update", 0).clear();
        // The download folder is read once per process; keep the install provider's root on it.
        ShadowEnvironment.setExternalStorageDirectory(new File(DownloadHelper.storageRoot).toPath());
        new File(DownloadHelper.downloadDir).mkdirs();
        // A package left in the folder turns a download offer into an install offer, as the second
        // half of newerVersionShowsTheDialogOfItsType shows. listFiles gives null when the folder
        // cannot be listed, hence the null check.
        File[] old = new File(DownloadHelper.downloadDir).listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        // Every test starts on mobile data, so wifi-only offers are not downloaded in the
        // background until a test switches to wifi.
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void newerVersionShowsTheDialogOfItsType() throws Exception {
        UpgradeRoutes.versionCode = 5;
        UpgradeRoutes.forced = 1;
        // The main screen checks on start.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The check answers asynchronously, so the dialog is polled for; requiring the title view
        // makes only the update dialog count.
        assertLabels(waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() && latest.findViewById(R.id.tv_dialog_update_title) != null ? latest : null;
        }), "准奏更新", "关闭应用");

        // An optional offer whose package is already downloaded offers the free install.
        UpgradeRoutes.forced = 0;
        File apk = new File(DownloadHelper.downloadDir, "1_V2.0.0_wannianli.apk");
        apk.getParentFile().mkdirs();
        java.nio.file.Files.write(apk.toPath(), new byte[1000]);
        // The file and its stored size are both 1000. The key is the file's base name followed by
        // UPGRADE_APK_SIZE, and the name joins app name 1, version 2.0.0 and the channel.
        KvStore.putLong2("1_V2.0.0_wannianliUPGRADE_APK_SIZE", 1000);
        assertLabels(checkAndWaitForDialog(false), "免流量升级", "暂不更新");
    }

    @Test
    public void updateDownloadsThePackageWithProgressThenInstallsIt() throws Exception {
        UpgradeRoutes.versionCode = 6;
        UpgradeRoutes.versionName = "3.0.0";
        UpgradeRoutes.forced = 1;
        // Confirming the forced offer starts the download service instead of downloading in place.
        Dialog dialog = checkAndWaitForDialog(false);
        dialog.findViewById(R.id.tv_dialog_update_title).performClick();

        // getNextStartedService takes the intent off Robolectric's queue of started services,
        // which it records but does not run.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(SilentDownloadService.class.getName(), service.getComponent().getClassName());
        DownLoadBean bean = service.getParcelableExtra("DownloadIntentService");
        assertTrue(bean.getUrl().endsWith(UpgradeRoutes.APK_PATH));
        // The test runs the service itself; handleIntent runs its work on this thread.
        Robolectric.buildIntentService(SilentDownloadService.class, service).create().handleIntent();

        // The install intent comes only after okdownload finishes on its own threads, so it is
        // polled for. The package name follows the response's version name 3.0.0.
        Intent install = waitFor(() -> shadowOf(app).getNextStartedActivity());
        File apk = new File(DownloadHelper.downloadDir, "1_V3.0.0_wannianli.apk");
        assertEquals(UpgradeRoutes.apkSize, apk.length());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith(apk.getName()));
        ProgressDialog progress = null;
        // If several progress dialogs were shown, the loop keeps the last one.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof ProgressDialog) {
                progress = (ProgressDialog) shown;
            }
        }
        // The bar, not its text: okdownload's progress can overshoot, as its infoReady callback,
        // posted to the main thread, starts from the bytes already fetched and counts them again;
        // here the test's idling decides how many that is.
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.tv_dialog_update_progress)).getProgress());
        // The forced dialog comes back offering the install of the downloaded package.
        assertLabels(ShadowDialog.getLatestDialog(), "免流量升级", "关闭应用");

        // The helper is shared: a second forced update in the same process does the same.
        apk.delete();
        // The package was deleted first, so this check offers the download again instead of the
        // install. The queue was emptied by the first round, so the next started service is this
        // round's.
        checkAndWaitForDialog(false).findViewById(R.id.tv_dialog_update_title).performClick();
        Robolectric.buildIntentService(SilentDownloadService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
        waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertLabels(ShadowDialog.getLatestDialog(), "免流量升级", "关闭应用");
    }

    @Test
    public void notNowWaitsForTheRemindCycle() throws Exception {
        UpgradeRoutes.versionCode = 5;
        UpgradeRoutes.isOnlyWifi = 1;
        UpgradeRoutes.backDownloadHint = 1;
        UpgradeRoutes.remindCycle = 2;
        Dialog first = checkAndWaitForDialog(false);
        assertLabels(first, "准奏更新", "暂不更新");
        // tv_dialog_update_content carries the cancel label, so this click is "not now".
        first.findViewById(R.id.tv_dialog_update_content).performClick();
        assertFalse(first.isShowing());

        // No new dialog is expected, so this check is awaited through the callback. With a remind
        // cycle of 2 and no time passed, the first dialog stays the latest one.
        VersionUpgradeHelper.getInstance().checkUpgrade(activity, false, callback);
        waitFor(() -> outcome.length() > 0 ? outcome : null);
        assertSame(first, ShadowDialog.getLatestDialog());
    }

    @Test
    public void closingAForcedUpdateEndsTheActivity() throws Exception {
        UpgradeRoutes.versionCode = 5;
        UpgradeRoutes.forced = 1;
        // Cancelling a forced offer finishes the host activity.
        checkAndWaitForDialog(false).findViewById(R.id.tv_dialog_update_content).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wifiOnlySilentDownloadRunsWhenWifiComes() throws Exception {
        UpgradeRoutes.versionCode = 5;
        UpgradeRoutes.isOnlyWifi = 1;
        // On mobile data, a wifi-only offer ends the check through the callback without starting a
        // service.
        VersionUpgradeHelper.getInstance().checkUpgrade(activity, false, callback);
        waitFor(() -> outcome.length() > 0 ? outcome : null);
        assertNull(shadowOf(app).getNextStartedService());

        setNetwork(ConnectivityManager.TYPE_WIFI);
        // The broadcast is delivered on the main looper, which waitFor idles, so receivers see the
        // network already switched to wifi.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The background download starts (updateDownloads... runs one through to the end).
        Intent service = waitFor(() -> shadowOf(app).getNextStartedService());
        assertEquals(SilentDownloadService.class.getName(), service.getComponent().getClassName());
        DownLoadBean bean = service.getParcelableExtra("DownloadIntentService");
        assertTrue(bean.getUrl().endsWith(UpgradeRoutes.APK_PATH));
        // The bean's name marks this as the background download, and no dialog is shown for it.
        assertEquals(UpdateConstants.silentDownloadType, bean.getName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void manualCheckWithoutNewerVersionSaysAlreadyLatest() throws Exception {
        // A manual check with the routes as reset gets the latest-version toast and no dialog.
        VersionUpgradeHelper.getInstance().checkUpgrade(activity, true, callback);
        waitFor(() -> outcome.length() > 0 ? outcome : null);
        assertEquals("您已经是最新版本了", ShadowToast.getTextOfLatestToast().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void serverErrorChangesNothing() throws Exception {
        UpgradeRoutes.versionCode = 5;
        // A failing status ends the check in onError only, even for a manual check: no toast and
        // no dialog.
        UpgradeRoutes.failStatus = 500;
        VersionUpgradeHelper.getInstance().checkUpgrade(activity, true, callback);
        waitFor(() -> outcome.length() > 0 ? outcome : null);
        assertEquals("error;", outcome.toString());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getLatestToast());
        // Nothing is saved under upgradeResponseKey; the empty default is what comes back.
        assertEquals("", KvStore.getString2(UpdateConstants.upgradeResponseKey, ""));
    }

    private Dialog checkAndWaitForDialog(boolean manual) throws InterruptedException {
        // Remembering the previous latest dialog makes a later check in the same test wait for a
        // new dialog, instead of returning the old one at once.
        Dialog before = ShadowDialog.getLatestDialog();
        VersionUpgradeHelper.getInstance().checkUpgrade(activity, manual, null);
        return waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != before && latest != null && latest.isShowing() ? latest : null;
        });
    }

    /**
     * tv_dialog_update_title holds the confirm label and tv_dialog_update_content the cancel
     * label. The tests click these same views to confirm or cancel.
     */
    private static void assertLabels(Dialog dialog, String confirm, String cancel) {
        assertNotNull(dialog);
        assertEquals(confirm, ((TextView) dialog.findViewById(R.id.tv_dialog_update_title)).getText().toString());
        assertEquals(cancel, ((TextView) dialog.findViewById(R.id.tv_dialog_update_content)).getText().toString());
    }

    private void setNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        // Sets a connected, available network of the given type, with subtype 0, as the active
        // one.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Runs the main looper until the answer is there (network and download work on other threads). */
    private static <T> T waitFor(Supplier<T> answer) throws InterruptedException {
        // 15000 ms of wall time at 10 ms a round allows about 1500 rounds before the assertion
        // fails.
        long end = System.currentTimeMillis() + 15000;
        T value;
        // The answer is checked before idling, so an answer already there returns without running
        // the looper.
        while ((value = answer.get()) == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value;
    }
}
