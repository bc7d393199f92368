/*
 * Decides which update dialog or download to trigger once upgrade data is stored, and builds the
 * install intent. startUpdate separates forced updates from the rest. handleUpdate weighs a ready
 * APK, prompt mode, the Wi-Fi-only and background-hint flags and the network. It then either sends
 * an UpdateInfo with a numeric dialog type through UpdateManager or starts a download. It also
 * sets UpgradeConstants.retryCount, which ApkDownloader reads on completion to choose what
 * follows. UpgradeStore must already hold upgrade data, since every branch reads getUpgradeData.
 */
package com.umeng.ad.pro;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.melneno.calendar.update.bean.UpdateInfo;

import java.io.File;

public class UpdateHelper {

    private static volatile UpdateHelper instance;

    private UpdateHelper(){

    }

    /**
     * The instance is built under a class lock with a double null check. The catch only wraps
     * construction, and the field is returned either way.
     */
    public static UpdateHelper getInstance() {

        try {

            if (instance == null) {
                synchronized (UpdateHelper.class) {
                    if (instance == null) {
                        instance = new UpdateHelper();
                    }
                }
            }
        } catch(Exception e)  {
            e.printStackTrace();
        }

        return instance;
    }

    public void startUpdate(Context context) {
        if (UpgradeStore.getInstance().isForceUpdate()) {
            notifyUpdateAvailable(context);
        } else {
            handleUpdate(context);
        }
    }

    /**
     * A forced update sends dialog type 3 in prompt mode and 4 otherwise. The context argument is
     * not used.
     */
    public void notifyUpdateAvailable(Context context) {

        int dialogType = UpgradeStore.getInstance().isPromptUpgrade()
                ? 3
                : 4;

        UpdateInfo updateInfo = new UpdateInfo(
                UpgradeStore.getInstance().getUpgradeData().getNewVersionName(),
                PercentHelper.getPercentText(),
                UpgradeStore.getInstance().getUpgradeData().getChangeDesc(),
                dialogType
        );
        UpdateManager.getInstance().onUpdateAvailable(updateInfo);
    }

    public void handleUpdate(Context context) {

        // An APK already in place sends type 11 in prompt mode, or 12 otherwise, and returns
        // without starting any download.
        if (UpgradeStore.getInstance().isApkReady()) {
            if (UpgradeStore.getInstance().isPromptUpgrade()) {
                UpdateInfo updateInfo = new UpdateInfo(
                        UpgradeStore.getInstance().getUpgradeData().getNewVersionName(),
                        PercentHelper.getPercentText(),
                        UpgradeStore.getInstance().getUpgradeData().getChangeDesc(),
                        11
                );
                UpdateManager.getInstance().onUpdateAvailable(updateInfo);
            } else {
                UpdateInfo updateInfo = new UpdateInfo(
                        UpgradeStore.getInstance().getUpgradeData().getNewVersionName(),
                        PercentHelper.getPercentText(),
                        UpgradeStore.getInstance().getUpgradeData().getChangeDesc(),
                        12
                );
                UpdateManager.getInstance().onUpdateAvailable(updateInfo);
            }
            return;
        } else {
            // Without a ready APK, the listener first gets onNoUpdate, and the branches below
            // still run.
            UpdateManager.getInstance().notifyUpdateFinished();
        }

        if (UpgradeStore.getInstance().isPromptUpgrade()) {

            promptDownload();

        } else {

            // Wi-Fi-only with the background hint on has three cases: a silent upgrade sets
            // retryCount 3 and state 3; Wi-Fi (type 1) sets retryCount 2 and downloads at once;
            // anything else sends a type 2 dialog. Wi-Fi-only without the hint sets retryCount 1
            // and state 2. Not Wi-Fi-only sets retryCount 1 and state 1.
            if (UpgradeStore.getInstance().getUpgradeData().getIsOnlyWifi() == 1) {
                if (UpgradeStore.getInstance().getUpgradeData().getBackDownloadHint() == 1) {
                    if (UpgradeStore.getInstance().isSilentUpgrade()) {
                        UpgradeConstants.retryCount = 3;
                        startInstallByNetwork(context, 3);
                    } else {
                        if (NetworkUtils.getNetworkType(context) == 1) {
                            UpgradeConstants.retryCount = 2;
                            installCachedApk(context);
                        } else {
                            UpdateInfo updateInfo = new UpdateInfo(
                                    UpgradeStore.getInstance().getUpgradeData().getNewVersionName(),
                                    PercentHelper.getPercentText(),
                                    UpgradeStore.getInstance().getUpgradeData().getChangeDesc(),
                                    2
                            );
                            UpdateManager.getInstance().markDownloadStart();
                            UpdateManager.getInstance().onUpdateAvailable(updateInfo);
                        }
                    }
                } else {
                    UpgradeConstants.retryCount = 1;
                    startInstallByNetwork(context, 2);
                }
            } else {
                UpgradeConstants.retryCount = 1;
                startInstallByNetwork(context, 1);
            }
        }
    }

    /**
     * A silent upgrade ends with onDismiss and shows no dialog. Otherwise a type 1 dialog is sent
     * after markDownloadStart records the version marker and reminder time.
     */
    public void promptDownload() {
        if (UpgradeStore.getInstance().isSilentUpgrade()) {
            UpdateManager.getInstance().notifyUpdateCancelled();
        } else {
            UpdateInfo updateInfo = new UpdateInfo(
                    UpgradeStore.getInstance().getUpgradeData().getNewVersionName(),
                    PercentHelper.getPercentText(),
                    UpgradeStore.getInstance().getUpgradeData().getChangeDesc(),
                    1
            );
            UpdateManager.getInstance().markDownloadStart();
            UpdateManager.getInstance().onUpdateAvailable(updateInfo);
        }
    }

    /**
     * The dialog state must be stored first, because handleNetworkType reads it back from
     * UpgradeStore to decide whether to download.
     */
    public void startInstallByNetwork(Context context, int dialogState) {
        UpdateManager.getInstance().notifyUpdateStarted();
        UpgradeStore.getInstance().setDialogState(dialogState);
        handleNetworkType(context, NetworkUtils.getNetworkType(context));
    }

    /**
     * Starts a download tagged silentDownloadTag and installs nothing itself. Installing happens
     * later, from ApkDownloader's completion callback.
     */
    public void installCachedApk(Context context) {
        UpdateManager.getInstance().notifyUpdateStarted();
        UpdateManager.getInstance().downloadApk(UpgradeConstants.silentDownloadTag);
    }

    public void installApk(Context context, String path) {
        launchInstaller(context, path);
    }

    public void launchInstaller(Context context, String path) {
        Log.d("VersionUpdateHelper", "install: " + path);
        // The install time is stored as a string before the activity starts. If no app handles the
        // intent, startActivity throws after the timestamp has already been written.
        PrefsUtil.putString2("UPDATE_TS_KEY", "" + System.currentTimeMillis());
        context.startActivity(createInstallIntent(context, path));
    }

    public Intent createInstallIntent(Context context, String filePath) {
        LogUtil.i("VersionUpdateHelper", "开始执行安装: " + filePath);
        File apkFile = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because the stored context can be the application context rather
        // than an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 24, a file URI in an intent throws FileUriExposedException. So a content URI
        // comes from FileProvider with authority packageName + ".Fileprovider", and access is
        // granted on the intent. That authority must match a provider declared for the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LogUtil.d("VersionUpdateHelper", "版本大于 N ，开始使用 fileProvider 进行安装");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, PackageInfoUtil.getPackageName(context) + ".Fileprovider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            LogUtil.d("VersionUpdateHelper", "正常进行安装");
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        return intent;
    }

    /**
     * Always records the shown marker for this version code first. A retain flag of 1 sends type 5
     * in prompt mode, or 6 otherwise, with getRetainDesc and returns true. Any other value records
     * the reminder time and returns false.
     */
    public boolean shouldRetainUpdate(Context context) {

        PrefsUtil.putInt2(UpgradeStore.getInstance().getApkBaseName() + "_" +
                UpgradeStore.getInstance().getUpgradeData().getNewVersionCode(), 1);

        if (UpgradeStore.getInstance().getUpgradeData().getIsRetain() == 1) {
            int dialogType = UpgradeStore.getInstance().isPromptUpgrade()
                    ? 5
                    : 6;

            UpdateInfo updateInfo = new UpdateInfo(
                    UpgradeStore.getInstance().getUpgradeData().getNewVersionName(),
                    PercentHelper.getPercentText(),
                    UpgradeStore.getInstance().getUpgradeData().getRetainDesc(),
                    dialogType
            );
            UpdateManager.getInstance().onUpdateAvailable(updateInfo);
            return true;
        } else {
            recordRetainTime(context);
            return false;
        }
    }

    /**
     * Stores the current time under hintTimeKey and REMIND_FIRST under checkHintTimeKey.
     * recordDownloadTime writes REMIND_NEXT to the same check key, so whichever runs last sets the
     * stage.
     */
    public void recordRetainTime(Context context) {
        PrefsUtil.putLong2(UpgradeConstants.hintTimeKey, System.currentTimeMillis());
        PrefsUtil.putInt2(UpgradeConstants.checkHintTimeKey, UpgradeConstants.REMIND_FIRST);
    }

    public void recordDownloadTime() {
        PrefsUtil.putLong2(UpgradeConstants.NEXT_HINT_TIME_KEY_NAME, System.currentTimeMillis());
        PrefsUtil.putInt2(UpgradeConstants.checkHintTimeKey, UpgradeConstants.REMIND_NEXT);
    }

    // networkType: 0 no network, 1 WiFi, 2 mobile, 3 unknown
    public void handleNetworkType(Context context, int networkType) {
        // Only 0 returns early. Every other value, including ones not listed, falls through to the
        // dialog-state switch.
        switch (networkType) {
            case 0:
                LogUtil.d("VersionUpdateHelper", "VersionUpdateHelper->没有网络");
                return;
            case 1:
                LogUtil.d("VersionUpdateHelper", "VersionUpdateHelper->有网络->WIFI");
                break;
            case 2:
                LogUtil.d("VersionUpdateHelper", "VersionUpdateHelper->有网络->移动G网");
                break;
            case 3:
                LogUtil.d("VersionUpdateHelper", "VersionUpdateHelper->有网络->未知网络");
                break;
        }
        // State 11 downloads on any connection; states 2 and 3 need Wi-Fi; state 1 accepts Wi-Fi
        // or mobile; other states do nothing. Example: on mobile (2), state 1 starts the silent
        // download and state 2 does not.
        switch (UpgradeStore.getInstance().getDialogState()) {
            case 11:
                UpdateManager.getInstance().downloadApk(UpgradeConstants.frontDownloadTag);
                break;
            case 3:
            case 2:
                if (networkType == 1) {
                    UpdateManager.getInstance().downloadApk(UpgradeConstants.silentDownloadTag);
                }
                break;
            case 1:
                if (networkType == 1 || networkType == 2) {
                    UpdateManager.getInstance().downloadApk(UpgradeConstants.silentDownloadTag);
                }
                break;
        }
    }

}
