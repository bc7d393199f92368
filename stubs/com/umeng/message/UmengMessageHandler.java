package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.umeng.message.entity.UMessage;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for Umeng push's {@code com.umeng.message.UmengMessageHandler}: the message handler the
 * app customises. A notification message is shown as a plain notification built from its title and
 * text; a custom message is left to the app.
 */
public class UmengMessageHandler implements UHandler {
    private static final String CHANNEL_ID = "upush_default";
    private static final AtomicInteger nextNotificationId = new AtomicInteger(1000);

    @Override
    public void handleMessage(Context context, UMessage msg) {
        if (UMessage.DISPLAY_TYPE_NOTIFICATION.equals(msg.display_type)) {
            dealWithNotificationMessage(context, msg);
        } else if (UMessage.DISPLAY_TYPE_CUSTOM.equals(msg.display_type)) {
            dealWithCustomMessage(context, msg);
        }
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Notification notification = getNotification(context, msg);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(nextNotificationId.getAndIncrement(), notification);
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public Notification getNotification(Context context, UMessage msg) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        return builder.setSmallIcon(getSmallIconId(context, msg))
                .setLargeIcon(getLargeIcon(context, msg))
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setAutoCancel(true)
                .build();
    }

    /** The app's icon as a bitmap, or null when the app has none. */
    public Bitmap getLargeIcon(Context context, UMessage msg) {
        int icon = context.getApplicationInfo().icon;
        return icon == 0 ? null : BitmapFactory.decodeResource(context.getResources(), icon);
    }

    /** The app's icon, or the platform's default app icon when the app has none. */
    public int getSmallIconId(Context context, UMessage msg) {
        int icon = context.getApplicationInfo().icon;
        return icon != 0 ? icon : android.R.drawable.sym_def_app_icon;
    }
}
