/*
 * Downloads the upgrade APK with okdownload and acts on the finished file. startDownload builds a
 * task through buildTask and enqueues it with a listener whose callbacks run on the main thread.
 * infoReady stores the total length in fields that progress and taskEnd read afterwards. progress
 * reports a percentage to UpgradeManager.listener. taskEnd saves the size under the key
 * DownloadHelper.prepareDownload compares against, then installs, calls UpdateHelper or shows the
 * dialog, depending on UpdateConstants.downloadMode.
 */
package com.melneno.calendar.download;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melneno.calendar.update.bean.DownloadTaskInfo;
import com.melneno.calendar.upgrade.cache.UpgradeCache;
import com.melneno.calendar.update.constants.UpdateConstants;
import com.melneno.calendar.update.helper.UpdateHelper;
import com.melneno.calendar.upgrade2.UpgradeManager;
import com.melneno.calendar.util.DownloadHelper;
import com.melneno.calendar.util.KvStore;
import com.melneno.calendar.util.RandomPercent;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * APK下载工具类
 **/
public class ApkDownloader {

    private final Context context;

    /**
     * Written once under the class lock in getInstance, and volatile so other threads see the
     * fully built object.
     */
    private volatile static ApkDownloader instance;

    /**
     * 构建apk下载任务
     */
    DownloadTask downloadTask;

    public ApkDownloader(Context context) {
        this.context = context;
    }

    /**
     * Saves into DownloadHelper.downloadPath under appName_V<version>_<channelId>.apk, with the
     * app name and channel taken from UpgradeCache. For example, app X, version 2.1 and channel 7
     * give X_V2.1_7.apk.
     */
    private DownloadTask buildTask(String url, String newVersionName, String appName) {
        // 下载任务参数配置
        DownloadTask.Builder builder = new DownloadTask.Builder(url, new File(DownloadHelper.downloadPath));
        // The same name UpgradeCache.getCurFilePath checks and installs
        builder.setFilename(UpgradeCache.getInstance().getAppName() + "_V" + newVersionName + "_" + UpgradeCache.getInstance().getUpgradeInfo().getChannelId() + ".apk");
        // Keeps the name set above even when the server suggests another, so lookups by that name
        // find the file.
        builder.setFilenameFromResponse(false);
        // Posts listener callbacks to the main thread, which the UI and install calls in taskEnd
        // rely on.
        builder.setAutoCallbackToUIThread(true);

        // One connection means a single block. Buffers are 4 KB read, 16 KB flush and 64 KB sync,
        // synced at most every 2 s, and progress fires at most every 100 ms.
        // setPassIfAlreadyCompleted lets okdownload end at once as completed when the whole file
        // is already present.
        builder.setConnectionCount(1)
                .setPreAllocateLength(false)
                .setMinIntervalMillisCallbackProcess(100)
                .setWifiRequired(false)
                .setPassIfAlreadyCompleted(true)
                .setPriority(0)
                .setReadBufferSize(1024 * 4)
                .setFlushBufferSize(1024 * 16)
                .setSyncBufferSize(65536)
                .setSyncBufferIntervalMillis(2 * 1000);
        return builder.build();
    }

    /**
     * Double-checked locking keeps only the first call's context; later calls return that instance
     * whatever context they pass.
     */
    public static ApkDownloader getInstance(Context context) {
        if (instance == null) {
            synchronized (ApkDownloader.class) {
                if (instance == null) {
                    instance = new ApkDownloader(context);
                }
            }
        }
        return instance;
    }

    /**
     * Set in infoReady and read by progress and taskEnd; it is 0 until infoReady runs.
     */
    private long totalLength;
    private String sizeText;
    /**
     * Each call replaces downloadTask with a fresh task and enqueues it without waiting, so all
     * results arrive through the listener below.
     */
    public void startDownload(String url, long size, String filePath, String newVersionName, String appName) {
        downloadTask = buildTask(url, newVersionName, appName);
        downloadTask.enqueue(new DownloadListener4WithSpeed() {
            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
                // Cleared before the cause check, so a failed or cancelled download also resets
                // the flag.
                UpdateConstants.initialFlag = false;
                // An error or a cancel is no finished package
                if (cause != EndCause.COMPLETED) {
                    return;
                }
                // 记录安装包大小
                KvStore.putLong2(UpgradeCache.getInstance().getAppName() + "_V" + UpgradeCache.getInstance().getUpgradeInfo().getNewVersionName() + "_" + UpgradeCache.getInstance().getUpgradeInfo().getChannelId() + "UPGRADE_APK_SIZE",  totalLength);

                // The size stored just above uses the key prepareDownload reads, so a later check
                // finds an equal length and returns -1. The listener gets
                // UpdateConstants.emptyText, the path that call last set.
                if (UpgradeManager.listener!=null){
                    UpgradeManager.listener.onSuccess(UpdateConstants.emptyText);
                }
                if (UpdateConstants.downloadMode == 0) {
                    // 下载完成，直接安装
                    UpdateHelper.getInstance().installApk(context, UpdateConstants.emptyText);
                } else if (UpdateConstants.downloadMode == 1) {
                    UpdateHelper.getInstance().showUpgradeOrDownload();
                } else if (UpdateConstants.downloadMode == 2) {
                    // 弹出更新弹窗
                    DownloadTaskInfo info = new DownloadTaskInfo(UpgradeCache.getInstance().getUpgradeInfo().getNewVersionName(), RandomPercent.getPercentText(), UpgradeCache.getInstance().getUpgradeInfo().getChangeDesc(), 1);

                    // Marks this version as handled in KvStore before the listener shows the
                    // dialog.
                    UpgradeManager.getInstance().saveVersionState();
                    UpgradeManager.getInstance().notifyShowDialog(info);
                }
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
                // humanReadableBytes with true uses units of 1000, so 1,500,000 bytes prints as
                // 1.5 MB.
                String progress = Util.humanReadableBytes(currentOffset, true) + "/" + sizeText;
                String speed = taskSpeed.speed();
                // Float division: 3,000,000 of 12,000,000 bytes gives 25.0. With totalLength still
                // 0 it yields Infinity or NaN instead of throwing.
                float percent = (float) currentOffset / totalLength * 100;



                Log.i("dlprog", "【6、progress】" + currentOffset + "[" + progress + "]，速度：" + speed + "，进度：" + percent + "%");
                //回调进度
               if (UpgradeManager.listener!=null){
                   // The cast truncates, so 25.9 is reported as 25.
                   UpgradeManager.listener.onProgress((long) percent, totalLength);
               }
            }




            @Override
            public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromCache, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                // Also runs when the info comes from a cached earlier attempt, so totalLength
                // always covers the whole file.
                totalLength = info.getTotalLength();
                sizeText = Util.humanReadableBytes(totalLength, true);
            }


            @Override
            public void taskStart(@NonNull DownloadTask task) {
            }



            @Override
            public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator taskSpeed) {
            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
            }

            @Override
            public void progressBlock(@NonNull DownloadTask task, int blockIndex, long contentLength, @NonNull SpeedCalculator taskSpeed) {
            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
            }
        });
    }
}
