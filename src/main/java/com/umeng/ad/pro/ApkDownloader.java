/*
 * Runs the APK download through okdownload and routes its callbacks into the update flow.
 * startDownload builds a DownloadTask whose file name combines base name, version and channel,
 * then attaches a listener. One callback stores the total size, and the progress callback reports
 * a percentage to UpdateManager.callback. The completion callback persists the size and picks the
 * next step from the shared UpgradeConstants.retryCount. A second startDownload replaces
 * downloadTask and reuses the same size fields.
 */
package com.umeng.ad.pro;

import android.content.Context;
import android.util.Log;

import com.melneno.calendar.other.utils.ChannelUtil;
import com.melneno.calendar.update.bean.UpdateInfo;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;

import java.io.File;
import java.util.List;
import java.util.Map;

public class ApkDownloader {

    DownloadTask downloadTask;
    private long totalSize;
    private String totalSizeText;
    private final Context context;

    private static volatile ApkDownloader instance; // 单例对象

    public ApkDownloader(Context context) {
        this.context = context;
    }

    /**
     * Double-checked lazy singleton. The context from the first call is kept, and later arguments
     * are ignored. The constructor is public, so separate instances can still be made.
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

    public void startDownload(String fileUrl, final long totalSize, String label,
                              String versionName, String apkBaseName) {

        downloadTask = buildTask(fileUrl, versionName, apkBaseName);

        downloadTask.a(new atc() {
            @Override
            public void a(DownloadTask task) {

            }

            @Override
            public void a(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void a(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void a(DownloadTask task, arm info, boolean fromBreakpoint, ate.b model) {
                // Stores the total from info.g() for the percentage, and its ark.a text for the
                // progress log. Both keep their defaults (0 and null) until this callback runs.
                ApkDownloader.this.totalSize = info.g();
                ApkDownloader.this.totalSizeText = ark.a(ApkDownloader.this.totalSize, true);
            }

            @Override
            public void a(DownloadTask task, int blockIndex, long currentOffset, SpeedCalculator taskSpeed) {

            }

            @Override
            public void a(DownloadTask task, long currentOffset, SpeedCalculator taskSpeed) {
                String s = ark.a(currentOffset, true)
                        + "/"
                        + totalSizeText;
                String speed = taskSpeed.f();
                // Percentage of bytes received. Example: 5,000,000 of 20,000,000 gives 25.0. With
                // totalSize still 0, float division yields Infinity or NaN instead of throwing.
                float progress = (float) (currentOffset) / (float) (ApkDownloader.this.totalSize) * 100.0f;
                Log.i("dl", "\u30106\u3001progress\u3011" + currentOffset + "[".concat(String.valueOf(s)).concat("]\uff0c\u901f\u5ea6\uff1a").concat(String.valueOf(speed)).concat("\uff0c\u8fdb\u5ea6\uff1a").concat(String.valueOf(progress)).concat("%"));

                // The cast to long drops the fraction, so 25.7 is reported as 25. The total size
                // is the second argument.
                UpdateManager.callback.onProgress((long) progress, ApkDownloader.this.totalSize);
            }

            @Override
            public void a(DownloadTask task, int blockIndex, arl blockInfo, SpeedCalculator blockSpeed) {

            }

            @Override
            public void a(DownloadTask task, art cause, Exception realCause, SpeedCalculator taskSpeed) {
                // The key joins base name, new version name and channel id plus a suffix. A size
                // saved for one version or channel is therefore kept apart from another.
                PrefsUtil.putLong2(UpgradeStore.getInstance().getApkBaseName() + "_V" +
                        UpgradeStore.getInstance().getUpgradeData().getNewVersionName() + "_" +
                        UpgradeStore.getInstance().getUpgradeData().getChannelId() + "UPGRADE_APK_SIZE", ApkDownloader.this.totalSize);

                if (UpdateManager.callback != null) {
                    UpdateManager.callback.onDownloadFinished(UpgradeConstants.EMPTY);
                }
                // retryCount decides what follows the finished download
                if (UpgradeConstants.retryCount == 0) {
                    // retryCount 0 is set by UpdateManager.downloadFromPrompt, so a download the
                    // user chose goes straight to installApk with UpgradeConstants.EMPTY as the
                    // path.
                    UpdateHelper.getInstance().installApk(context, UpgradeConstants.EMPTY);
                } else if (UpgradeConstants.retryCount == 1) {
                    // retryCount 1 is set by handleUpdate before a network-gated download, so its
                    // completion leads to promptDownload.
                    UpdateHelper.getInstance().promptDownload();
                } else if (UpgradeConstants.retryCount == 2) {
                    // retryCount 2 comes from the background Wi-Fi path and ends with a type 1
                    // dialog after markDownloadStart. retryCount 3, set for silent upgrades,
                    // matches no branch, so nothing follows it.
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
        });
    }

    private DownloadTask buildTask(String fileUrl, String versionName, String apkBaseName) {
        // Files land in UpgradeDownloader.APK_DIR. Example: base "app", version "2.1" and channel
        // "x" give app_V2.1_x.apk. The chained builder options are passed as given.
        DownloadTask.Builder builder = new DownloadTask.Builder(fileUrl, new File(UpgradeDownloader.APK_DIR));
        builder.a(apkBaseName + "_V" + versionName + "_" + ChannelUtil.getUmengChannel() + ".apk").a(Boolean.valueOf(false)).c(true).a(1).a(false).b(100).d(false).b(true).c(0).d(4096).e(16384).f(65536).g(2000);

        return builder.a();
    }
}
