/*
 * Keeps process-wide update state in a lazily created singleton: the latest update response, the
 * package base name, a downloaded flag and a dialog state. The data can be set directly or rebuilt
 * from JSON saved in preferences. The file path methods dereference the data and the base name, so
 * both must be set before they are called. shouldShowUpdate combines the saved reminder state and
 * timestamps with the server's cycle settings to decide whether a prompt is due.
 */
package com.umeng.ad.pro;

import android.text.TextUtils;
import android.util.Log;

import com.melneno.calendar.update.bean.UpgradeResponseDataEntity;
import com.google.gson.Gson;

public class UpgradeStore {
    private UpgradeResponseDataEntity upgradeData;
    private int dialogState;

    private Gson gson = new Gson();
    private String apkBaseName;
    private boolean apkDownloaded = false;

    /**
     * The holder class is loaded on the first getInstance call, which gives thread-safe lazy
     * creation without locking.
     */
    private static class SingletonHolder{
        public static UpgradeStore instance = new UpgradeStore();
    }
    private UpgradeStore() { }
    public static UpgradeStore getInstance() {
        return SingletonHolder.instance;
    }

    public void setUpgradeData(UpgradeResponseDataEntity dataEntity) {
        this.upgradeData = dataEntity;
    }

    public String getApkBaseName() {
        return apkBaseName;
    }

    public void setApkBaseName(String apkBaseName) {
        this.apkBaseName = apkBaseName;
    }

    public boolean isApkDownloaded() {
        return apkDownloaded;
    }

    public void setApkDownloaded(boolean apkDownloaded) {
        this.apkDownloaded = apkDownloaded;
    }

    /**
     * With nothing cached, it falls back to the saved JSON. An empty saved value returns a new
     * blank entity that is not cached, so the next call reads preferences again. Parsed data is
     * kept for later calls.
     */
    public UpgradeResponseDataEntity getUpgradeData (){
        if (upgradeData == null){
            String datas = PrefsUtil.getString2(UpgradeConstants.upgradeDataKey, "");
            if (TextUtils.isEmpty(datas)) {
                return new UpgradeResponseDataEntity();
            }
            upgradeData = gson.fromJson(datas, UpgradeResponseDataEntity.class);
        }
        return upgradeData;
    }

    /**
     * Reads only the in-memory field, unlike getUpgradeData, so it stays false until data has been
     * set or loaded.
     */
    public boolean isForcedUpdate () {
        return (upgradeData != null && 1 == upgradeData.getForcedUpdate());
    }

    //判断是否有安装包
    public boolean isApkMissing () {
        Log.i("ckk", "-------existNewApk-------->" + UpgradeDownloader.checkDownloadProgress());
        // checkDownloadProgress is called twice, once for the log and once for the result. Only a
        // return of exactly -1 counts as missing.
        return -1L == UpgradeDownloader.checkDownloadProgress();
    }

    //获取安装包地址
    public String getCurFilePath () {
        // Example: base name app, version name 2.1 and channel 7 give DOWNLOAD_DIR +
        // app_V2.1_7.apk.
        String oldName = getApkBaseName() + "_V" + upgradeData.getNewVersionName() + "_" + upgradeData.getChannelId() + ".apk";
        String path = UpgradeDownloader.DOWNLOAD_DIR + oldName;
        Log.i("ckk", "--------getCurFilePath---------" + path);
        return path;
    }

    public String getCurFilePathMd5 () {
        String oldName = getApkBaseName() + "_V" + upgradeData.getNewVersionName() + "_" + upgradeData.getChannelId() + ".apk";
        // Uses the same name as getCurFilePath, hashed through UpgradeDownloader.md5 before it is
        // joined to DOWNLOAD_DIR.
        String path = UpgradeDownloader.DOWNLOAD_DIR + UpgradeDownloader.md5(oldName);
        Log.i("ckk", "--------getCurFilePathMd5---------" + path);
        return path;
    }

    public void setDialogState(int dialogState) {
        this.dialogState = dialogState;
    }

    public int getDialogState() {
        return dialogState;
    }

    /**
     * 版本显示弹框
     */
    public boolean shouldShowUpdate() {
        if (upgradeData == null) {
            return false;
        }
        try {
            // The key is the base name, an underscore and the new version code, and it must hold a
            // non-zero int; otherwise no prompt is shown.
            int lastVersionCode = PrefsUtil.getInt2(getApkBaseName() + "_" + upgradeData.getNewVersionCode(), UpgradeConstants.UNSET_VALUE);
            if (UpgradeConstants.UNSET_VALUE == lastVersionCode) {
                return false;
            }
            int state = PrefsUtil.getInt2(UpgradeConstants.checkHintTimeKey, 0);
            long now = System.currentTimeMillis();
            // Example for state 1 with cycle 3 and 2 cycle days: a hint saved 30 hours ago is
            // 108,000,000 ms old, under 172,800,000, so the result is true. Cycle 2 uses one day,
            // cycle 4 always shows, and any other cycle hides.
            if (UpgradeConstants.REMIND_FIRST == state) {
                int remindCycle = upgradeData.getRemindCycle();
                switch (remindCycle) {
                    case 2:
                        return now - PrefsUtil.getLong2(UpgradeConstants.hintTimeKey, 0L) < UpgradeConstants.ONE_DAY_MILLIS;
                    case 3:
                        return now - PrefsUtil.getLong2(UpgradeConstants.hintTimeKey, 0L) < upgradeData.getRemindCycleDay() * UpgradeConstants.ONE_DAY_MILLIS;
                    case 4:
                        return true;
                    default:
                        return false;
                }
            } else if (UpgradeConstants.REMIND_NEXT == state) {
                int remindNext = upgradeData.getNextRemindCycle();
                switch (remindNext) {
                    case 1:
                        return false;
                    case 2:
                        return now - PrefsUtil.getLong2(UpgradeConstants.NEXT_HINT_TIME_KEY_NAME, 0L) < UpgradeConstants.ONE_DAY_MILLIS;
                    case 3:
                        return now - PrefsUtil.getLong2(UpgradeConstants.NEXT_HINT_TIME_KEY_NAME, 0L) < upgradeData.getNextRemindCycleDay() * UpgradeConstants.ONE_DAY_MILLIS;
                    default:
                        return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
