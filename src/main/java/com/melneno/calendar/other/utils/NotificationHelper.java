/*
 * Builds and posts one tap-to-open notification per call on a shared "push" channel.
 * showPushMessage takes a pushed message's title and text and gives it a fresh id from the clock.
 * showNotification makes sure the channel exists, wraps a broadcast to the click receiver in a
 * PendingIntent keyed by that id, and posts under the same id.
 */
package com.melneno.calendar.other.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.melneno.calendar.R;
import com.melneno.calendar.push.NotificationClickReceiver;
import com.umeng.message.entity.UMessage;

/**
 * Posts the app's push notifications. A tap goes to NotificationClickReceiver, which logs
 * "Push-Click" and opens the main screen.
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "push";

    private final Context context;

    public NotificationHelper(Context context) {
        // Keeps the application context, so a helper held after the calling activity closes does
        // not keep that activity alive.
        this.context = context.getApplicationContext();
    }

    public void showPushMessage(UMessage msg) {
        // The mask clears the sign bit, so the id is never negative; messages posted in different
        // milliseconds get different ids and don't replace each other.
        showNotification(msg.title, msg.text, (int) (System.currentTimeMillis() & 0x7fffffff));
    }

    public void showNotification(String title, String text, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Channels exist only from API 26; re-creating an existing channel with the same id
            // keeps the user's settings for it.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent click = new Intent(context, NotificationClickReceiver.class);
        // The id doubles as request code, so each notification gets its own PendingIntent; with
        // one shared code, FLAG_UPDATE_CURRENT would fold them all into one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.icon_logo_white)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build());
    }
}
