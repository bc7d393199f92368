/*
 * Decides whether the upgrade APK must be downloaded and starts the silent download service.
 * prepareDownload compares the saved APK and a second file against the size ApkDownloader
 * recorded. It also sets UpdateConstants.emptyText to the install path and leaves its result in
 * the shared static downloadedBytes. downloadApk packs that count, the url and version data into a
 * DownLoadBean. startDownloadService then starts the service, unless one is already running.
 */
package com.melneno.calendar.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.melneno.calendar.update.bean.DownLoadBean;
import com.melneno.calendar.update.bean.UpgradeResponseDataEntity;
import com.melneno.calendar.update.services.SilentDownloadService;
import com.melneno.calendar.upgrade.cache.UpgradeCache;
import com.melneno.calendar.update.constants.UpdateConstants;
import com.melneno.mylibrary.module.utils.IntentUtil;
import com.melneno.mylibrary.module.utils.LogUtils;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

public class DownloadHelper {

    private static final String TAG = "d";

    // ----------------------------------独立的下载, 下载到储存卡

    //下载到SD卡的Download目录
    public static final String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath(),
            downloadDir = storageRoot + "/Download/",
            downloadPath = storageRoot + "/Download/";
    /**
     * 已下载的字节数, -1 表示文件已完整
     */
    static long downloadedBytes = -1;


    private DownloadHelper() {
    }

    /**
     * 去下载
     * 版本更新逻辑
     *
     * @param context
     */
    public synchronized static void downloadApk(Context context, String url) {

        // Synchronized on the class like startDownloadService, so two callers cannot interleave
        // their checks.
        LogUtils.debugWithTag(TAG, "xzbiao->downLoadApk()2");
        if (context == null) {
            return;
        }
        LogUtils.debugWithTag(TAG, "xzbiao-1111111111111111>downLoadApk()");


        // 获取下载地址
        UpgradeResponseDataEntity upgradeResponseEntity = UpgradeCache.getInstance().getUpgradeInfo();
        // name holds the server's download url and url the caller's argument; both go into the
        // bean.
        String name = upgradeResponseEntity.getDownloadUrl();
        // Recomputed here, since the files may have changed after the caller's check; -1 is passed
        // on as it is.
        long downloadedBytes = DownloadHelper.prepareDownload();

        startDownloadService(context, new DownLoadBean(name, downloadedBytes,url, upgradeResponseEntity.getNewVersionName(), upgradeResponseEntity.getAppCode()));
    }

    /**
     * 验证下载文件是否完整
     *
     * @param file
     * @param newFileSize
     * @return
     */
    private static long validateFile(File file, long newFileSize) {
        // Example with an expected size of 20,000,000: an 8,000,000-byte file returns 8,000,000 as
        // the resume point, while a 20,000,000-byte one is deleted and 0 is returned. With no size
        // recorded the expected size is 0, so any existing file is deleted.
        if (file.exists()) {

            downloadedBytes = file.length();

            if (downloadedBytes >= newFileSize) {
                // 说明当前的更新包有问题
                downloadedBytes = 0;
                file.delete();
            }
        } else {
            downloadedBytes = 0;
        }
        return downloadedBytes;
    }


    /**
     * 获取已下载的字节数
     *
     * @return
     */
    public static long prepareDownload() {

        // Sets the shared install path first; ApkDownloader and UpgradeManager install from this
        // same value.
        UpdateConstants.emptyText = UpgradeCache.getInstance().getCurFilePath();//获取的地址

        File md5file = new File(UpgradeCache.getInstance().getCurFilePathMd5());
        // Uses the same key that ApkDownloader's taskEnd writes; it reads 0 until a download has
        // completed.
        long newFileSize = KvStore.getLong2(UpgradeCache.getInstance().getAppName() + "_V" + UpgradeCache.getInstance().getUpgradeInfo().getNewVersionName() + "_" + UpgradeCache.getInstance().getUpgradeInfo().getChannelId() + "UPGRADE_APK_SIZE", 0);
        File file = new File(UpdateConstants.emptyText);
        if (file.exists()) {
            LogUtils.warn("upg", "文件存在" + downloadedBytes + "-----" + newFileSize);
            downloadedBytes = file.length();
            // Example: a recorded size of 20,000,000 and a file of 20,000,000 give -1. A file of
            // 12,000,000 is deleted, and the second file decides the result.
            if (downloadedBytes == newFileSize) {
                //说明文件ok,不需要进行后续的下载动作
                downloadedBytes = -1;
            } else {
                //说明事先不正确,需要删除当前的下载文件
                file.delete();
                //验证
                downloadedBytes = validateFile(md5file, newFileSize);
            }
        } else {
            // 文件不存在
            LogUtils.errorWithTag("upg", "文件不存在");
            //验证
            downloadedBytes = validateFile(md5file, newFileSize);
        }
        return downloadedBytes;
    }


    /**
     * 计算MD5值
     *
     * @param inStr
     * @return
     */
    public static String md5(String inStr) {
        MessageDigest md5 = null;
        try {
            // Hashes the default-charset bytes and prints them through BigInteger in base 16,
            // which drops leading zeros, so the text can be shorter than 32 digits. Any exception,
            // including one from a null input, returns null.
            md5 = MessageDigest.getInstance("MD5");
            md5.update(inStr.getBytes());

            BigInteger bigInteger = new BigInteger(1, md5.digest());
            return bigInteger.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 判断服务是否开启
     *
     * @return
     */
    public synchronized static boolean isServiceRunning(Context context, String servicename) {

        if (context == null || TextUtils.isEmpty(servicename)) {
            return false;
        }

        // Scans at most 1000 running services for an exact class-name match; a null context or an
        // empty name gives false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList;
        if (am != null) {
            serviceList = am.getRunningServices(1000);
            if (serviceList != null) {
                for (int i = 0; i < serviceList.size(); i++) {
                    if (serviceList.get(i) != null && serviceList.get(i).service != null) {
                        String cmpNameTemp = serviceList.get(i).service.getClassName();
                        LogUtils.info(TAG, "!--->服务运行1：" + cmpNameTemp);
                        if (!TextUtils.isEmpty(cmpNameTemp) && cmpNameTemp.equals(servicename)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * //静默方式下载
     */
    public synchronized static void startDownloadService(Context context, DownLoadBean downLoadInfo) {
        // A null bean is dropped, and so is any request while SilentDownloadService already runs,
        // leaving the running one to finish its work.
        if (downLoadInfo == null) {
            LogUtils.error("!--->下载类为恐慌");
            return;
        }
        // 检查服务是否在运行
        if (isServiceRunning(context, SilentDownloadService.class.getName())) {
            LogUtils.error("!--->下载服务正在运行");
            return;
        }

        // The bean is sent under the extra key DownloadIntentService.
        Intent intent = new Intent(context, SilentDownloadService.class);
        // 附带url和已经下载过的字节数
        intent.putExtra("DownloadIntentService", downLoadInfo);
        IntentUtil.startServiceCompat(context, intent);
    }
}
