/*
 * Runs a background download of an app package from an intent: onHandleIntent puts the service in
 * the foreground, reads a parcelable bean from the extra keyed "DownloadIntentService", checks it
 * and the shared application context, then passes url, size, name, version name and app code to
 * the ApkDownloader singleton. UpdateConstants.initialFlag is state shared with the downloader
 * that stops a second download from starting. As an IntentService, it handles intents one at a
 * time on a worker thread.
 */
package com.melneno.calendar.update.services;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.melneno.calendar.R;
import com.melneno.calendar.update.constants.UpdateConstants;
import com.melneno.calendar.download.ApkDownloader;
import com.melneno.calendar.update.bean.DownLoadBean;
import com.melneno.mylibrary.module.utils.LogUtils;

public class SilentDownloadService extends IntentService {
    private NotificationManager notificationManager = null;
    private Notification.Builder notificationBuilder = null;

    public SilentDownloadService(){
          super("DownloadIntentService");
      }

    /**
     * Only on API 26 and above does this create the "download_apk" channel, post notification 6666
     * and call startForeground; below 26 it builds the manager and builder but shows nothing.
     */
    @TargetApi(26)
    private void showForegroundNotification(){
          notificationManager = (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
          notificationBuilder = new Notification.Builder(getBaseContext());
          if(android.os.Build.VERSION.SDK_INT >= 26){
              NotificationChannel mChannel = new NotificationChannel("download_apk", "通知", NotificationManager.IMPORTANCE_HIGH);
              mChannel.enableLights(false);
              mChannel.enableVibration(false);
              mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
              notificationManager.createNotificationChannel(mChannel);
              notificationBuilder.setChannelId("download_apk");
              if(android.os.Build.VERSION.SDK_INT >=16){
                  notificationBuilder.setSmallIcon(R.drawable.icon_download);
              }
              notificationBuilder.setAutoCancel(false);
              NotificationManagerCompat notificationManager = NotificationManagerCompat.from(SilentDownloadService.this);
              // The same id 6666 is used for notify and startForeground, so the foreground
              // notification replaces the posted one instead of adding a second.
              notificationManager.notify(6666,notificationBuilder.build());
              startForeground(6666,notificationBuilder.build());
          }
      }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent==null){
            return;
        }
        LogUtils.errorWithTag(SilentDownloadService.class.getSimpleName(),"!--->onHandleIntent---==>> SilentDownloadService");
        // The notification is shown before any of the checks below, so the service enters the
        // foreground even for an intent that is then dropped.
        showForegroundNotification();
        DownLoadBean downloadBean = intent.getParcelableExtra("DownloadIntentService");
        if (downloadBean==null){
            return;
        }
        // The download runs on the shared application context rather than on this service, so
        // nothing starts until that context has been set.
        if (UpdateConstants.appContext==null){
            return;
        }
        if (TextUtils.isEmpty(downloadBean.getUrl())){
            return;
        }
        if (TextUtils.isEmpty(downloadBean.getName())){
            return;
        }
        // The flag is set before the download starts and cleared by ApkDownloader when the task
        // ends, so an intent that arrives while a download runs is skipped.
        if (!UpdateConstants.initialFlag){
            /* 防止频繁重复下载 */
            UpdateConstants.initialFlag = true;
            ApkDownloader.getInstance(UpdateConstants.appContext).startDownload(downloadBean.getUrl(),downloadBean.getSize(),downloadBean.getName()
                    ,downloadBean.getVersionName(), downloadBean.getAppCode());
        }

    }
}
