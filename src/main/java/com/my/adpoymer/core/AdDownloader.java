/*
 * Fetches an ad's APK through the system DownloadManager and opens the package installer for it.
 * download names the file from the ad title, reports tracking event "1", then hands off to
 * startDownload. When the file already exists, startDownload skips the download and installs at
 * once. The static maps are shared state: adsById keys every handled ad by its id, and
 * downloadingAds keys ads whose download was enqueued by file name. install reads the local path
 * from the ad's extra URL, so that field must be set before it is called.
 */
package com.my.adpoymer.core;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.my.adpoymer.model.AdTrackInfo;
import com.my.adpoymer.util.DebugLog;
import com.my.adpoymer.util.TrackingUtil;
import com.my.adpoymer.view.AdDisplayer;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AdDownloader {

    private static final String DOWNLOAD_DIR = "AdPoymerDownLoad";
    private static Map<String,String> savedPaths = new HashMap<>();

    public static Map<String, AdTrackInfo> downloadingAds = new HashMap<>();
    public static Map<String,AdTrackInfo> adsById = new HashMap<>();

    /**
     * Builds the target path as external storage root, then dirName, then fileName; for example, a
     * title "game" ends up as ".../AdPoymerDownLoad/game.apk".
     */
    private static void startDownload(Context context, String dirName, String fileName,
                                      AdTrackInfo ad) {
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + dirName + "/" + fileName;
        File baseDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + dirName);
        // The canonical containment check rejects names such as "../x.apk" that resolve outside
        // the download directory, and in that case the ad is not recorded in either map.
        if (!isInsideDir(baseDir, new File(filePath))) {
            DebugLog.logError("文件名无效，下载失败");
            return;
        }
        adsById.put(ad.getAdId(), ad);
        // An existing file is reused: its path becomes the ad's extra URL so install can find it,
        // and no download is queued.
        if (new File(filePath).exists()) {
            ad.setExtraUrl(filePath);
            install(context,ad);
            return;
        }
        // Recorded before enqueueing, under the same file name used for the request title and
        // destination.
        downloadingAds.put(fileName, ad);
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + dirName;
        File dir = new File(dirPath);
        // Creates the download directory if it is absent; mkdir creates only this one level under
        // the storage root.
        if (!dir.exists()) {
            dir.mkdir();
        }
        try {
            android.app.DownloadManager.Request request = new DownloadManager.Request(Uri.parse(ad.getLandingUrl()));
            request.setTitle(fileName);
            request.setDestinationInExternalPublicDir(dirName, fileName);
            // Downloads are limited to Wi-Fi, so on mobile data the request waits in the
            // DownloadManager queue.
            request.setAllowedNetworkTypes(android.app.DownloadManager.Request.NETWORK_WIFI);
            if (Build.VERSION.SDK_INT >= 11) {
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            dm.enqueue(request);
        } catch (Exception e) {
            DebugLog.log("缺少必要的权限，点击无效");
        }
    }

    /**
     * The trailing separator stops a sibling such as "AdPoymerDownLoadX" from passing as inside,
     * and an I/O error while resolving counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    public static void download(Context context, AdTrackInfo ad) {
        String filename = ad.getTitle();
        // With a null or empty title, nothing is reported or downloaded.
        if(TextUtils.isEmpty(filename)){
            return;
        }
        // For example, "game" becomes "game.apk", while "game.apk" is kept unchanged.
        if (!filename.endsWith(".apk")) {
            filename += ".apk";
        }
        TrackingUtil.report(ad.getTrackings(), "1", context);
        startDownload(context, DOWNLOAD_DIR, filename, ad);
    }

    /**
     * Reports action type 5 and tracking event "3", then launches the system installer on the file
     * at the ad's extra URL.
     */
    public static void install(Context context, AdTrackInfo ad) {
        String adId = ad.getAdId();
        String filePath = ad.getExtraUrl();
        if (TextUtils.isEmpty(filePath)) {
            DebugLog.logError("sd卡找不到本地路径，安装失败");
        } else {
            // Returns without any report when TrackingUtil says the ad id is already installed.
            if (TrackingUtil.isInstalled(context, adId)){
                return;
            }
            AdDisplayer.reportAction(context, ad.getSpaceConfig(), 5,
                    0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0L, null);
            TrackingUtil.report(ad.getTrackings(), "3", context);
            Intent i = new Intent();
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setAction(Intent.ACTION_VIEW);
            // From API 24 a file URI cannot be handed to another app, so a FileProvider content
            // URI with the "<package>.fileprovider" authority is used, and the app must declare
            // that provider.
            if(Build.VERSION.SDK_INT>=24){
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//7.0以后，系统要求授权临时uri访问
                Uri uriForFile = FileProvider.getUriForFile(context,context.getApplicationContext().getPackageName() + ".fileprovider", new File(filePath));
                i.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                context.startActivity(i);
            }else{
                i.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
                context.startActivity(i);
            }
        }
    }
}
