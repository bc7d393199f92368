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
import com.melneno.mylibrary.module.utils.ChannelUtils;
import com.liulishuo.okdownload.c_2;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.g_2;
import com.liulishuo.okdownload.h.j.b;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * APK下载工具类
 **/
public class ApkDownloader {

    private final Context context;

    private volatile static ApkDownloader instance;

    /**
     * 构建apk下载任务
     */
    c_2 downloadTask;

    public ApkDownloader(Context context) {
        this.context = context;
    }

    private c_2 buildTask(String url, String newVersionName, String appName) {
        // 下载任务参数配置
        c_2.a_2 builder = new c_2.a_2(url, new File(DownloadHelper.downloadPath));
        builder.d(appName + "_V" + newVersionName + "_" + ChannelUtils.getChannel() + ".apk");
        builder.e(false);
        builder.h(true);

        builder.c(1)
                .i(false)
                .g(100)
                .n(false)
                .b(true)
                .j(0)
                .k(1024 * 4)
                .f(1024 * 16)
                .m(65536)
                .l(2 * 1000);
        return builder.a();
    }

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

    private long totalLength;
    private String sizeText;
    public void startDownload(String url, long size, String filePath, String newVersionName, String appName) {
        downloadTask = buildTask(url, newVersionName, appName);
        downloadTask.j(new b() {
            @Override
            public void c(@NonNull c_2 task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull g_2 taskSpeed) {
                // 记录安装包大小
                KvStore.putLong2(UpgradeCache.getInstance().getAppName() + "_V" + UpgradeCache.getInstance().getUpgradeInfo().getNewVersionName() + "_" + UpgradeCache.getInstance().getUpgradeInfo().getChannelId() + "UPGRADE_APK_SIZE",  totalLength);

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

                    UpgradeManager.getInstance().saveVersionState();
                    UpgradeManager.getInstance().notifyShowDialog(info);
                }
            }

            @Override
            public void f(@NonNull c_2 task, long currentOffset, @NonNull g_2 taskSpeed) {
                String progress = com.liulishuo.okdownload.h.c_2.m(currentOffset, true) + "/" + sizeText;
                String speed = taskSpeed.h();
                float percent = (float) currentOffset / totalLength * 100;



                Log.i("dlprog", "【6、progress】" + currentOffset + "[" + progress + "]，速度：" + speed + "，进度：" + percent + "%");
                //回调进度
               if (UpgradeManager.listener!=null){
                   UpgradeManager.listener.onProgress((long) percent, totalLength);
               }
            }




            @Override
            public void l(@NonNull c_2 task, @NonNull com.liulishuo.okdownload.h.d.c_2 info, boolean fromCache, @NonNull com.liulishuo.okdownload.h.j.c.b.b_2 model) {
                totalLength = info.j();
                sizeText = com.liulishuo.okdownload.h.c_2.m(totalLength, true);
            }


            @Override
            public void a(@NonNull c_2 task) {
            }



            @Override
            public void e(@NonNull c_2 task, int blockIndex, com.liulishuo.okdownload.h.d.a_2 info, @NonNull g_2 taskSpeed) {
            }

            @Override
            public void p(@NonNull c_2 task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
            }

            @Override
            public void r(@NonNull c_2 task, int blockIndex, long contentLength, @NonNull g_2 taskSpeed) {
            }

            @Override
            public void u(@NonNull c_2 task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
            }
        });
    }
}
