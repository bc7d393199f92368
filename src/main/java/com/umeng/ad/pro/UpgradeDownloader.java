/*
 * Starts a background service that downloads an upgrade APK, resuming from a partial file when
 * possible. downloadApk reads the upgrade data from UpgradeStore, computes a start offset with
 * checkDownloadProgress, and hands it to startDownloadService, which skips launching when a
 * matching service is already running. The offset lives in the static downloadedSize, shared by
 * the progress checks.
 */
package com.umeng.ad.pro;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.melneno.calendar.update.bean.DownLoadBean;
import com.melneno.calendar.update.bean.UpgradeResponseDataEntity;
import com.melneno.calendar.update.services.SilentDownloadService;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;

public class UpgradeDownloader {

    private static final String TAG = "amk";
    /**
     * Resolved once at class load from the primary external storage directory.
     */
    public static final String EXTERNAL_STORAGE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String DOWNLOAD_DIR = EXTERNAL_STORAGE_DIR + "/Download/";
    public static final String APK_DIR = EXTERNAL_STORAGE_DIR + "/Download/";
    /**
     * -1 means the finished file matches the saved size; 0 means start from scratch; a positive
     * value is the byte count of the partial file to resume from.
     */
    static long downloadedSize = -1;

    private UpgradeDownloader() {
    }

    /**
     * 启动文件下载服务
     */
    public synchronized static void downloadApk(Context context, String apkName) {
        LogUtil.i(TAG, "devuser->downLoadApk()2");
        // A null context makes the call do nothing.
        if (context != null) {
            LogUtil.i(TAG, "devuser-1111111111111111>downLoadApk()");
            UpgradeResponseDataEntity responseData = UpgradeStore.getInstance().getUpgradeData();
            String downloadPath = responseData.getDownloadUrl();
            //断点续传的需求需要事先计算本地文件的大小
            long size = UpgradeDownloader.checkDownloadProgress();
            DownLoadBean downLoadBean = new DownLoadBean(downloadPath, size, apkName, responseData.getNewVersionName(), responseData.getAppCode());
            UpgradeDownloader.startDownloadService(context, downLoadBean);
        }
    }

    public static long checkDownloadProgress() {
        UpgradeConstants.EMPTY = UpgradeStore.getInstance().getCurFilePath();
        File file = new File(UpgradeConstants.EMPTY);
        File fileTemp = new File(UpgradeStore.getInstance().getCurFilePathMd5());
        // The expected size is read under a key built from the APK base name, version name and
        // channel id, e.g. base "app", version "2.1", channel "7" gives
        // "app_V2.1_7UPGRADE_APK_SIZE"; it defaults to 0 when absent.
        long size = PrefsUtil.getLong2(UpgradeStore.getInstance().getApkBaseName() + "_V" + UpgradeStore.getInstance().getUpgradeData().getNewVersionName() + "_" + UpgradeStore.getInstance().getUpgradeData().getChannelId() + "UPGRADE_APK_SIZE", 0);
        if (file.exists()) {
            LogUtil.d("upd", "文件存在" + downloadedSize + "-----" + size);
            // 读取本地文件大小（字节数）跟保存的大小进行比较
            downloadedSize = file.length();
            // A finished file of exactly the saved size is kept and signalled with -1; any other
            // length deletes it and falls back to the partial file.
            if (downloadedSize == size) {
                downloadedSize = -1;
            } else {
                file.delete();
                checkPartialFile(fileTemp, size);
            }

        } else {
            LogUtil.w("upd", "文件不存在");
            checkPartialFile(fileTemp, size);
        }

        return downloadedSize;
    }

    private static long checkPartialFile(File fileTemp, long size) {
        //检测文件是否是完整文件
        if (fileTemp.exists()) {
            downloadedSize = fileTemp.length();
            // A partial file at or beyond the expected size is discarded and the download restarts
            // from 0; e.g. expected 10240 with 2048 on disk resumes at 2048, while 10240 on disk
            // restarts.
            if (downloadedSize >= size) {
                downloadedSize = 0;
                fileTemp.delete();
            }
        } else {
            downloadedSize = 0;
        }
        return downloadedSize;
    }

    /**
     * 启动下载服务
     */
    public synchronized static void startDownloadService(Context context, DownLoadBean downLoadBean) {
        if (downLoadBean == null) {
            LogUtil.i("!--->下载类为恐慌");
            return;
        }

        // The check compares the full class names of running services with this exact string.
        if (isServiceRunning(context, "DownloadIntentService")) {
            LogUtil.i("!--->下载服务正在运行");
            return;
        }

        Intent intent = new Intent(context, SilentDownloadService.class);
        intent.putExtra("DownloadIntentService", downLoadBean);
        ServiceStarter.start(context, intent);

    }

    /**
     * 判断服务是否正在执行中...
     *
     * @return 是否存在
     */
    public synchronized static boolean isServiceRunning(Context context, String serviceClassName) {
        if (context == null || TextUtils.isEmpty(serviceClassName)) {
            return false;
        }

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            // getRunningServices returns at most 1000 entries here.
            ArrayList<ActivityManager.RunningServiceInfo> serviceList = (ArrayList<ActivityManager.RunningServiceInfo>) manager.getRunningServices(1000);

            if (serviceList != null) {
                for (int i = 0; i < serviceList.size(); i++) {
                    ActivityManager.RunningServiceInfo psi = serviceList.get(i);

                    if (psi != null) {
                        ComponentName compName = psi.service;

                        if (compName != null) {
                            String className = compName.getClassName();
                            LogUtil.v(TAG, "!--->服务运行1：" + className);

                            if (!TextUtils.isEmpty(className) && className.equals(serviceClassName)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    public static String md5(String string) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(string.getBytes());
            BigInteger bi = new BigInteger(1, messageDigest.digest());
            // BigInteger.toString(16) drops leading zeros, so a digest starting with a zero nibble
            // gives fewer than 32 hex characters; getBytes uses the platform default charset, and
            // any failure returns null.
            return bi.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
