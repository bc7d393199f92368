/*
 * Process-wide holder for upgrade state: the app name, the server's upgrade info, a dialog type
 * and a downloading flag, plus the rules for download file paths and for whether to remind the
 * user again. The info stays in memory once set and is otherwise parsed lazily from a JSON string
 * in KvStore. The path helpers, isForcedUpdate and shouldRemind read the in-memory field directly,
 * so setUpgradeInfo or getUpgradeInfo must fill it first.
 */
package com.melneno.calendar.upgrade.cache;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.melneno.calendar.update.bean.UpgradeResponseDataEntity;
import com.melneno.calendar.update.constants.UpdateConstants;
import com.melneno.calendar.util.DownloadHelper;
import com.melneno.calendar.util.KvStore;
import com.google.gson.Gson;

public class UpgradeCache {
    private Gson gson = new Gson();
    private int dialogType;
    private boolean downloading = false;
    @NonNull
    private String appName;
    private UpgradeResponseDataEntity upgradeInfo;

    /**
     * Holder idiom: the instance is built when getInstance first loads this class, and class
     * initialization makes that thread-safe.
     */
    static class UpgradeCacheHolder {
        public static UpgradeCache instance = new UpgradeCache();
    }

    public static UpgradeCache getInstance() {
        return UpgradeCacheHolder.instance;
    }

    private UpgradeCache() {

    }

    public boolean hasExistingApk() {
        Log.i("pqr", "-------existNewApk-------->" + DownloadHelper.prepareDownload());
        // True only when DownloadHelper.prepareDownload() returns -1; the log line above calls it
        // a second time.
        return -1L == DownloadHelper.prepareDownload();
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Requires upgradeInfo to be set, as it is dereferenced without a check; e.g. app name "Cal",
     * version "2.1", channel "7" gives downloadDir + "Cal_V2.1_7.apk".
     */
    public String getCurFilePath() {
        String fileName = getAppName() + "_V" + upgradeInfo.getNewVersionName() + "_" + upgradeInfo.getChannelId() + ".apk";
        String completePath = DownloadHelper.downloadDir + fileName;
        Log.i("pqr", "--------getCurFilePath---------" + completePath);
        return completePath;
    }

    public String getCurFilePathMd5() {
        String fileName = getAppName() + "_V" + upgradeInfo.getNewVersionName() + "_" + upgradeInfo.getChannelId() + ".apk";
        // Same name as in getCurFilePath, but the stored file name is DownloadHelper.md5 of it.
        String completePath = DownloadHelper.downloadDir + DownloadHelper.md5(fileName);
        Log.i("pqr", "--------getCurFilePathMd5---------" + completePath);
        return completePath;
    }

    public int getDialogType() {
        return dialogType;
    }

    public UpgradeResponseDataEntity getUpgradeInfo() {
        if (null == upgradeInfo) {
            String upgradeResponseJson = KvStore.getString2(UpdateConstants.upgradeResponseKey, "");
            // Missing stored JSON yields a new empty entity that is not cached, so later calls
            // read the store again.
            if (TextUtils.isEmpty(upgradeResponseJson)) {
                return new UpgradeResponseDataEntity();
            }
            upgradeInfo = gson.fromJson(upgradeResponseJson, UpgradeResponseDataEntity.class);
        }
        return upgradeInfo;
    }

    /**
     * Uses only the in-memory field, never the stored JSON, so it is false until info is set or
     * loaded; true only when forcedUpdate is 1.
     */
    public boolean isForcedUpdate() {
        return null != upgradeInfo && 1 == upgradeInfo.getForcedUpdate();
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setAppName(@NonNull String appName) {
        this.appName = appName;
    }

    public void setUpgradeInfo(UpgradeResponseDataEntity upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    /**
     * Returns false with no in-memory info or when nothing is stored under appName_newVersionCode;
     * otherwise the stored hint state picks the cycle rules, and a state matching neither constant
     * gives false.
     */
    public boolean shouldRemind() {
        boolean shouldRemind = false;
        if (null == upgradeInfo) {
            return shouldRemind;
        }
        try {
            int isServerCompleteSame = KvStore.getInt2(getAppName() + "_" + upgradeInfo.getNewVersionCode(), UpdateConstants.noValue);
            if (UpdateConstants.noValue == isServerCompleteSame) {
                return shouldRemind;
            }

            int hintState = KvStore.getInt2(UpdateConstants.checkHintTimeKey, 0);
            long now = System.currentTimeMillis();
            // Hidden state: cycle 2 reminds within one day of hintTimeKey, 3 within remindCycleDay
            // days, 4 always, any other never; a missing time reads as 0, so the elapsed span is
            // the whole epoch time and cycles 2 and 3 give false.
            if (UpdateConstants.checkValueHidden == hintState) {
                switch (upgradeInfo.getRemindCycle()) {
                    case 2:
                        long firstTotalTime = now - KvStore.getLong2(UpdateConstants.hintTimeKey, 0);
                        if (firstTotalTime < UpdateConstants.oneDayMillis) {
                            shouldRemind = true;
                        }
                        break;
                    case 3:
                        long nextTotalTime = now - KvStore.getLong2(UpdateConstants.hintTimeKey, 0);
                        // E.g. remindCycleDay 2 and a hint time stored 30 hours ago: 30 hours is
                        // under 48, so the result is true.
                        if (nextTotalTime < upgradeInfo.getRemindCycleDay() * UpdateConstants.oneDayMillis) {
                            shouldRemind = true;
                        }
                        break;
                    case 4:
                        shouldRemind = true;
                        break;
                }
            } else if (UpdateConstants.checkValueShown == hintState) {
                switch (upgradeInfo.getNextRemindCycle()) {
                    case 1:
                        break;
                    case 2:
                        long nextTotalTime = now - KvStore.getLong2(UpdateConstants.nextHintTimeKey, 0);
                        if (nextTotalTime < UpdateConstants.oneDayMillis) {
                            shouldRemind = true;
                        }
                        break;
                    case 3:
                        long nextRemindCycleDay = now - KvStore.getLong2(UpdateConstants.nextHintTimeKey, 0);
                        if (nextRemindCycleDay < upgradeInfo.getNextRemindCycleDay() * UpdateConstants.oneDayMillis) {
                            shouldRemind = true;
                        }
                        break;
                    default:
                        shouldRemind = true;
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception while reading the store or the info makes the method remind.
            shouldRemind = true;
            e.printStackTrace();
        }
        return shouldRemind;
    }


}
