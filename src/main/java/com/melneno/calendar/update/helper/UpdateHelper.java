/*
 * Decides what the update flow does on entry, using cached upgrade info in UpgradeCache. The
 * inputs are the forced flag, whether a download is running, whether a package exists, the
 * Wi-Fi-only and background-hint settings, the remind rule and the network type. From these it
 * either hands UpgradeManager a DownloadTaskInfo with a numeric type code to display, or starts a
 * download. handleNetworkChange decides whether a download starts by matching the dialog type
 * stored in UpgradeCache against the current network. The class also builds and launches the
 * package-install intent and records hint timestamps and flags in KvStore. Most paths dereference
 * getUpgradeInfo() without a null check, so upgrade info must already be cached.
 */
package com.melneno.calendar.update.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.melneno.calendar.update.bean.DownloadTaskInfo;
import com.melneno.calendar.upgrade.cache.UpgradeCache;
import com.melneno.calendar.update.constants.UpdateConstants;
import com.melneno.calendar.upgrade2.UpgradeManager;
import com.melneno.calendar.util.AppInfoUtils;
import com.melneno.calendar.util.KvStore;
import com.melneno.calendar.util.NetworkUtil;
import com.melneno.calendar.util.RandomPercent;
import com.melneno.mylibrary.module.utils.LogUtils;

import java.io.File;

public class UpdateHelper
{

    private static volatile UpdateHelper instance;

    private UpdateHelper() {}

    /**
     * This is a lazily created singleton with double-checked locking. The volatile field makes the
     * constructed instance visible to other threads once assigned.
     */
    public static UpdateHelper getInstance()
    {
        try
        {
            if(instance == null)
            {
                synchronized(UpdateHelper.class)
                {
                    if(instance == null)
                    {
                        instance = new UpdateHelper();
                    }
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return instance;
    }

    /**
     * A forced update skips every network and remind check and goes straight to the
     * install-or-download dialog.
     */
    public void showUpgradeEntry(Context context)
    {
        if(UpgradeCache.getInstance().isForcedUpdate())
        {
            showUpgradeDialog(context);
        }
        else
        {
            checkUpgrade(context);
        }
    }

    /**
     * While a download runs, it shows a type 11 dialog if a package exists, otherwise type 12.
     * When no download is running, it first notifies that the download finished. An existing
     * package then goes to showUpgradeOrDownload. If not Wi-Fi-only, it sets mode 1 with dialog
     * type 1. If Wi-Fi-only without the background hint, mode 1 with dialog type 2. If Wi-Fi-only
     * with the hint and shouldRemind, mode 3 with dialog type 3. Otherwise, on Wi-Fi it sets mode
     * 2 and downloads at once, and on any other network it shows a type 2 dialog. For example,
     * isOnlyWifi=1, backDownloadHint=1, no remind and network 2 yields the type 2 dialog.
     */
    public void checkUpgrade(Context context)
    {
        if(UpgradeCache.getInstance().isDownloading())
        {
            if(UpgradeCache.getInstance().hasExistingApk())
            {
                DownloadTaskInfo taskInfo = new DownloadTaskInfo(UpgradeCache.getInstance().getUpgradeInfo().getNewVersionName(), RandomPercent.getPercentText(), UpgradeCache.getInstance().getUpgradeInfo().getChangeDesc(), 11);
                UpgradeManager.getInstance().notifyShowDialog(taskInfo);
            }
            else
            {
                DownloadTaskInfo taskInfo = new DownloadTaskInfo(UpgradeCache.getInstance().getUpgradeInfo().getNewVersionName(), RandomPercent.getPercentText(), UpgradeCache.getInstance().getUpgradeInfo().getChangeDesc(), 12);
                UpgradeManager.getInstance().notifyShowDialog(taskInfo);
            }
        }
        else
        {
            UpgradeManager.getInstance().notifyDownloadFinish();
            if(UpgradeCache.getInstance().hasExistingApk())
            {
                showUpgradeOrDownload();
            }
            else
            {
                if(1 == UpgradeCache.getInstance().getUpgradeInfo().getIsOnlyWifi())
                {
                    if(1 == UpgradeCache.getInstance().getUpgradeInfo().getBackDownloadHint())
                    {
                        if(UpgradeCache.getInstance().shouldRemind())
                        {
                            UpdateConstants.downloadMode = 3;
                            startDownloadMode(context, 3);
                        }
                        else
                        {
                            int type = NetworkUtil.getNetworkType(context);
                            // 1 = WIFI
                            if(1 == type)
                            {
                                UpdateConstants.downloadMode = 2;
                                startDownload(context);
                            }
                            else
                            {
                                DownloadTaskInfo taskInfo = new DownloadTaskInfo(UpgradeCache.getInstance().getUpgradeInfo().getNewVersionName(), RandomPercent.getPercentText(), UpgradeCache.getInstance().getUpgradeInfo().getChangeDesc(), 2);
                                UpgradeManager.getInstance().saveVersionState();
                                UpgradeManager.getInstance().notifyShowDialog(taskInfo);
                            }
                        }
                    }
                    else
                    {
                        UpdateConstants.downloadMode = 1;
                        startDownloadMode(context, 2);
                    }
                }
                else
                {
                    UpdateConstants.downloadMode = 1;
                    startDownloadMode(context, 1);
                }
            }
        }
    }

    /**
     * The networkType argument is stored as UpgradeCache's dialog type before handleNetworkChange
     * reads it, so this order is required. downloadMode and this value differ: mode 1 pairs with
     * dialog types 1 and 2.
     */
    public void startDownloadMode(Context context, int networkType)
    {
        UpgradeManager.getInstance().notifyUpgradeDone();
        UpgradeCache.getInstance().setDialogType(networkType);
        int type = NetworkUtil.getNetworkType(context);
        handleNetworkChange(context, type);
    }

    /**
     * When shouldRemind is false, it saves the version state and shows a type 1 dialog. Otherwise
     * it only calls notifyDownloadStart.
     */
    public void showUpgradeOrDownload()
    {
        if(!UpgradeCache.getInstance().shouldRemind())
        {
            DownloadTaskInfo taskInfo = new DownloadTaskInfo(UpgradeCache.getInstance().getUpgradeInfo().getNewVersionName(), RandomPercent.getPercentText(), UpgradeCache.getInstance().getUpgradeInfo().getChangeDesc(), 1);
            UpgradeManager.getInstance().saveVersionState();
            UpgradeManager.getInstance().notifyShowDialog(taskInfo);
        }
        else
        {
            UpgradeManager.getInstance().notifyDownloadStart();
        }
    }

    /**
     * Type 3 is chosen when a package is already cached, and type 4 when it is not. The dialog
     * text uses the change description.
     */
    public void showUpgradeDialog(Context context)
    {
        int type;
        if(UpgradeCache.getInstance().hasExistingApk())
        {
            type = 3;
        }
        else
        {
            type = 4;
        }
        DownloadTaskInfo taskInfo = new DownloadTaskInfo(UpgradeCache.getInstance().getUpgradeInfo().getNewVersionName(), RandomPercent.getPercentText(), UpgradeCache.getInstance().getUpgradeInfo().getChangeDesc(), type);
        UpgradeManager.getInstance().notifyShowDialog(taskInfo);
    }

    /**
     * Network 0 returns before any download. Codes not listed fall through to the dialog-type
     * switch. Dialog type 1 downloads on Wi-Fi or mobile. Types 2 and 3 download only on Wi-Fi.
     * Type 11 downloads in front mode on any network except 0. Any other dialog type does nothing.
     * For example, dialog type 2 on network 3 starts no download.
     */
    public void handleNetworkChange(Context context, int type)
    {
        // 网络类型: 0 无网络, 1 WIFI, 2 移动网络, 3 未知网络
        switch(type)
        {
            case 0:
                LogUtils.debugWithTag("VersionUpdateHelper", "VersionUpdateHelper->没有网络");
                return;
            case 2:
                LogUtils.debugWithTag("VersionUpdateHelper", "VersionUpdateHelper->有网络->移动G网");
                break;
            case 1:
                LogUtils.debugWithTag("VersionUpdateHelper", "VersionUpdateHelper->有网络->WIFI");
                break;
            case 3:
                LogUtils.debugWithTag("VersionUpdateHelper", "VersionUpdateHelper->有网络->未知网络");
                break;
        }
        switch(UpgradeCache.getInstance().getDialogType())
        {
            case 1:
                if(type == 1 || type == 2)
                {
                    UpgradeManager.getInstance().downloadApk(UpdateConstants.silentDownloadType);
                }
                break;
            case 2:
                if(type == 1)
                {
                    UpgradeManager.getInstance().downloadApk(UpdateConstants.silentDownloadType);
                }
                break;
            case 3:
                if(type == 1)
                {
                    UpgradeManager.getInstance().downloadApk(UpdateConstants.silentDownloadType);
                }
                break;
            case 11:
                UpgradeManager.getInstance().downloadApk(UpdateConstants.frontDownloadType);
                break;
        }
    }

    public void installApk(Context context, String saveFilePath)
    {
        launchInstall(context, saveFilePath);
    }

    /**
     * The install timestamp is stored before startActivity, so it is recorded even if the launch
     * throws. The intent carries FLAG_ACTIVITY_NEW_TASK, which startActivity needs when the
     * context is not an Activity.
     */
    public void launchInstall(Context context, String saveFilePath)
    {
        Log.d("VersionUpdateHelper", "install: " + saveFilePath);
        KvStore.putString2("UPDATE_TS_KEY", "" + System.currentTimeMillis());
        Intent installIntent = createInstallIntent(context,saveFilePath);
        context.startActivity(installIntent);
    }

    public Intent createInstallIntent(Context context, String saveFilePath)
    {
        LogUtils.info("VersionUpdateHelper", "开始执行安装: " + saveFilePath);
        File file = new File(saveFilePath);
        Uri data;
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(Build.VERSION.SDK_INT >= 24)
        {
            LogUtils.debugWithTag("VersionUpdateHelper", "版本大于 N ，开始使用 fileProvider 进行安装");
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            data = FileProvider.getUriForFile(context, AppInfoUtils.getPackageName(context) + ".Fileprovider", file);
            install.setDataAndType(data, "application/vnd.android.package-archive");
        }
        else
        {
            LogUtils.debugWithTag("VersionUpdateHelper", "正常进行安装");
            data = Uri.fromFile(file);
            install.setDataAndType(data, "application/vnd.android.package-archive");
        }
        return install;
    }

    /**
     * No network check happens here. checkUpgrade calls this only after it has confirmed Wi-Fi.
     */
    public void startDownload(Context context)
    {
        UpgradeManager.getInstance().notifyUpgradeDone();
        UpgradeManager.getInstance().downloadApk(UpdateConstants.silentDownloadType);
    }

    /**
     * Marks this version as seen before anything else, under the key appName + "_" + versionCode;
     * for example, app "cal" and version 120 give "cal_120". If the retain flag is 1, it shows a
     * retain dialog (type 5 with a cached package, type 6 without) using the retain description,
     * and returns true. Otherwise it records the hint as shown and returns false.
     */
    public boolean handleRetain(Context context)
    {
        KvStore.putInt2(UpgradeCache.getInstance().getAppName() + "_" + UpgradeCache.getInstance().getUpgradeInfo().getNewVersionCode(), 1);
        if(1 == UpgradeCache.getInstance().getUpgradeInfo().getIsRetain())
        {
            int type;
            if(UpgradeCache.getInstance().hasExistingApk())
            {
                type = 5;
            }
            else
            {
                type = 6;
            }
            DownloadTaskInfo taskInfo = new DownloadTaskInfo(UpgradeCache.getInstance().getUpgradeInfo().getNewVersionName(), RandomPercent.getPercentText(), UpgradeCache.getInstance().getUpgradeInfo().getRetainDesc(), type);
            UpgradeManager.getInstance().notifyShowDialog(taskInfo);
            return true;
        }
        markHintShown(context);
        return false;
    }

    /**
     * Writes the next-hint timestamp together with the shown flag. It shares checkHintTimeKey with
     * markHintShown, so whichever runs last decides the flag.
     */
    public void markNextHint()
    {
        KvStore.putLong2(UpdateConstants.nextHintTimeKey, System.currentTimeMillis());
        KvStore.putInt2(UpdateConstants.checkHintTimeKey, UpdateConstants.checkValueShown);
    }

    /**
     * Writes the hint timestamp together with the hidden flag. It overwrites any shown flag that
     * markNextHint left under checkHintTimeKey.
     */
    public void markHintShown(Context context)
    {
        KvStore.putLong2(UpdateConstants.hintTimeKey, System.currentTimeMillis());
        KvStore.putInt2(UpdateConstants.checkHintTimeKey, UpdateConstants.checkValueHidden);
    }

}
