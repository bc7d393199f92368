/*
 * Shows push messages as a local notification. UmengNotificationService starts this service with
 * the message JSON in the "UmengMsg" extra; onStartCommand parses it into a UMessage, reports a
 * previously shown message as dismissed and calls showNotification. showNotification builds a
 * notification that opens MainActivity on a tap and, when swiped away, broadcasts the raw message
 * to NotificationBroadcast. It then records the message in the static pendingMessage, which
 * NotificationBroadcast clears when it handles a click action.
 */
package com.melneno.calendar.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.melneno.calendar.MainActivity;
import com.umeng.ad.pro.BaseApplication;
import com.melneno.calendar.R;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNotificationService extends Service {

    /**
     * Shared between this service and NotificationBroadcast; holds the last message shown until a
     * click action clears it or a newer message replaces it.
     */
    public static UMessage pendingMessage;

    public MyNotificationService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("ckk", "------onStartCommand-----" + startId);
        if (intent != null) {
            String message = intent.getStringExtra("UmengMsg");
            Log.i("ckk", "------message-----" + message);
            try {
                // Malformed JSON throws a JSONException, which is logged, and no notification is
                // shown.
                JSONObject jsonObject = new JSONObject(message);
                UMessage msg = new UMessage(jsonObject);
                // A message still recorded from before is reported as dismissed before the new one
                // takes its place under the same notification ID.
                if (pendingMessage != null) {
                    UTrack.getInstance(getApplicationContext()).setClearPrevMessage(true);
                    UTrack.getInstance(getApplicationContext()).trackMsgDismissed(pendingMessage);
                }
                showNotification(msg, this);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void showNotification(UMessage uMessage, Context ctx) {
        if (uMessage == null) {
            return;
        }
        Intent intent = new Intent(ctx, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 1 with FLAG_UPDATE_CURRENT means one PendingIntent is reused for every
        // notification this method posts.
        PendingIntent pi = PendingIntent.getActivity(ctx, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, "deraut");
        //Android 8.0及以上需要通知渠道
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel whose ID already exists does not fail; the ID must match the one
            // passed to the builder above or the notification has no channel on Android 8.0 and
            // later.
            NotificationChannel channel = new NotificationChannel("deraut",
                    "日程提醒", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            channel.setBypassDnd(true);
            notificationManager.createNotificationChannel(channel);
        }

        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(uMessage.title);
        //消息内容
        builder.setContentText(uMessage.text).setAutoCancel(true);

        //设置跳转意图
        builder.setContentIntent(pi);
        // Dismissing the notification reports it through NotificationBroadcast (action 11).
        Intent dismiss = new Intent(ctx, NotificationBroadcast.class);
        // The whole raw JSON travels in the delete intent so the receiver can rebuild the
        // UMessage.
        dismiss.putExtra("MSG", uMessage.getRaw().toString());
        dismiss.putExtra("ACTION", 11);
        builder.setDeleteIntent(PendingIntent.getBroadcast(ctx, 2, dismiss, PendingIntent.FLAG_UPDATE_CURRENT));
        // Recorded here so the next onStartCommand can report this message as dismissed.
        pendingMessage = uMessage;
        builder.setLargeIcon(BitmapFactory.decodeResource(BaseApplication.getAppContext().getResources(), R.mipmap.ic_launcher));

        // Every notification uses ID 1, so a new message replaces the one already shown.
        notificationManager.notify(1, builder.build());
    }
}
