/*
 * Tests the two decisions the update jobs rest on directly, without a server. The first is
 * UpgradeCache.shouldRemind against a stored hint time; the second is the dialog type
 * UpdateHelper.showUpgradeEntry picks. setUp fills one UpgradeResponseDataEntity (version 5, name
 * 2.0.0, channel wannianli) and installs a DownloadListener whose onUpgradeInfo records the chosen
 * type. Each table row then rewrites the store, the entity and the network before a single call.
 */
package com.melneno.calendar.upgrade;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melneno.calendar.update.bean.DownloadTaskInfo;
import com.melneno.calendar.update.bean.UpgradeResponseDataEntity;
import com.melneno.calendar.update.constants.UpdateConstants;
import com.melneno.calendar.update.helper.UpdateHelper;
import com.melneno.calendar.upgrade.cache.UpgradeCache;
import com.melneno.calendar.upgrade.listener.DownloadListener;
import com.melneno.calendar.upgrade2.UpgradeManager;
import com.melneno.calendar.util.DownloadHelper;
import com.melneno.calendar.util.KvStore;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The rules the update jobs rest on: when a prompt is held back, and which dialog a check shows. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeRulesTest {
    private static final long HOUR = 60 * 60 * 1000L;
    private Application app;
    private UpgradeResponseDataEntity info;
    /**
     * Set from getSize() of the info handed to onUpgradeInfo. It is reset to 0 before each row, so
     * 0 means no dialog was reported.
     */
    private Integer shownType;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageDirectory(new File(DownloadHelper.storageRoot).toPath());
        new File(DownloadHelper.downloadDir).mkdirs();
        info = new UpgradeResponseDataEntity();
        info.setNewVersionCode(5);
        info.setNewVersionName("2.0.0");
        info.setChannelId("wannianli");
        info.setRemindCycleDay(3);
        info.setNextRemindCycleDay(3);
        // The app name 1, together with version 5, name 2.0.0 and the channel above, matches the
        // "1_5" key and the package file name the tests write.
        UpgradeCache.getInstance().setAppName("1");
        UpgradeManager.getInstance().setListener(new DownloadListener() {
            public void onDownloadStart() {}
            public void onProgress(long progress, long total) {}
            public void onSuccess(String path) {}
            public void onDownloadError(int errorCode, String errorMessage) {}
            public void onCheckError(String errorCode, String errorMessage) {}
            public void onCheckFailed() {}
            public void onCancel() {}
            public void onDismiss() {}
            public void onUpgradeInfoReady(boolean isUpgradeInfoReady) {}

            public void onUpgradeInfo(DownloadTaskInfo upgradeInfo) {
                shownType = upgradeInfo.getSize();
            }
        });
    }

    @Test
    public void remindCycleHoldsThePromptBack() {
        // {hint state, cycle, hours since the hint, held back (1) or shown (0)}
        long[][] table = {
                {1, 1, 2, 0}, {1, 2, 2, 1}, {1, 2, 30, 0}, {1, 3, 48, 1}, {1, 3, 80, 0}, {1, 4, 800, 1},
                {2, 1, 2, 0}, {2, 2, 2, 1}, {2, 2, 30, 0}, {2, 3, 48, 1}, {2, 3, 80, 0}, {2, 4, 800, 1},
        };
        UpgradeCache.getInstance().setUpgradeInfo(info);
        for (long[] row : table) {
            clearStore();
            // Marks version 5 as already prompted. The last case leaves this out and expects
            // nothing held back.
            KvStore.putInt2("1_5", 1);
            KvStore.putInt2(UpdateConstants.checkHintTimeKey, (int) row[0]);
            long hintTime = System.currentTimeMillis() - row[2] * HOUR;
            // State 1 is timed from hintTimeKey and state 2 from nextHintTimeKey, so each row
            // writes its time under the key its state reads. Example: {1, 2, 30, 0} stores a hint
            // 30 hours ago with cycle 2 and the prompt is shown, while the same cycle at 2 hours
            // holds it back.
            KvStore.putLong2(row[0] == 1 ? UpdateConstants.hintTimeKey : UpdateConstants.nextHintTimeKey, hintTime);
            info.setRemindCycle((int) row[1]);
            // Both cycles get the row's value, so the row decides whichever one the state
            // consults.
            info.setNextRemindCycle((int) row[1]);
            // The row itself is the failure message, naming the case that broke.
            assertEquals(java.util.Arrays.toString(row), row[3] == 1, UpgradeCache.getInstance().shouldRemind());
        }
        // Never prompted for this version: nothing is held back.
        clearStore();
        assertEquals(false, UpgradeCache.getInstance().shouldRemind());
    }

    @Test
    public void dialogTypeFollowsForceManualPackageAndNetwork() throws Exception {
        // {forced, manual check, package downloaded, wifi only, background hint, on wifi, dialog (0 none)}
        int[][] table = {
                {1, 0, 1, 0, 0, 0, 3}, {1, 0, 0, 0, 0, 0, 4},
                {0, 1, 1, 0, 0, 0, 11}, {0, 1, 0, 0, 0, 0, 12},
                {0, 0, 1, 0, 0, 0, 1}, {0, 0, 0, 1, 1, 0, 2},
                {0, 0, 0, 1, 1, 1, 0}, {0, 0, 0, 1, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 0},
        };
        for (int[] row : table) {
            clearStore();
            File apk = new File(DownloadHelper.downloadDir, "1_V2.0.0_wannianli.apk");
            // Deleted every row, so only rows marked downloaded have a package. Those rows write a
            // 100-byte file and the same 100 under its size key.
            apk.delete();
            if (row[2] == 1) {
                Files.write(apk.toPath(), new byte[100]);
                KvStore.putLong2("1_V2.0.0_wannianliUPGRADE_APK_SIZE", 100);
            }
            info.setForcedUpdate(row[0]);
            info.setIsOnlyWifi(row[3]);
            info.setBackDownloadHint(row[4]);
            UpgradeCache.getInstance().setUpgradeInfo(info);
            // The manual-check column is applied through setDownloading.
            UpgradeCache.getInstance().setDownloading(row[1] == 1);
            setNetwork(row[5] == 1 ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE);
            shownType = 0;
            // Worked row {0, 0, 0, 1, 1, 0, 2}: optional, no package, wifi only, background hint,
            // on mobile gives dialog 2. The same row on wifi gives none.
            UpdateHelper.getInstance().showUpgradeEntry(app);
            assertEquals(java.util.Arrays.toString(row), row[6], (int) shownType);
        }
    }

    private void clearStore() {
        MMKV.mmkvWithID("luckCalendar_share_data_update", 0).clear();
    }

    private void setNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }
}
