/*
 * Turns an alarm broadcast carrying a schedule id into a system notification for that schedule.
 * onReceive reads the "id" extra and passes it to showScheduleNotification. That method looks the
 * schedule up in CalendarDataCache, posts it on the default EventBus, and builds a notification
 * whose tap opens ScheduleShowActivity with the same id. The last four characters of the id serve
 * as both the PendingIntent request code and the notification id.
 */
package com.melneno.calendar.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.melneno.calendar.R;
import com.melneno.calendar.calendar.decorator.bean.Schedule;
import com.melneno.calendar.data.local.cache.CalendarDataCache;
import com.melneno.calendar.ui.main.activity.ScheduleShowActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the alarm broadcast and shows a notification for the schedule.
 */
public class AlarmClockBroadcast extends BroadcastReceiver {
    public void showScheduleNotification(String scheduleId, Context context) {
        if (scheduleId == null) return;
        Schedule schedule = CalendarDataCache.getInstance(context).getSchedule(scheduleId);

        EventBus.getDefault().post(schedule);
        Intent intent = new Intent(context, ScheduleShowActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("id", scheduleId);
        // The id must end in four digits, or substring or parseInt throws; for id "sch1234" the
        // request code is 1234. Two schedules that share those digits also share this
        // PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras with the newer id.
        PendingIntent mPendingIntent = PendingIntent.getActivity(context, Integer.parseInt(scheduleId.substring(scheduleId.length() - 4)), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The schedule id doubles as the channel id, so each schedule gets its own channel on API
        // 26 and above.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, scheduleId);
        // Create the notification channel object
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(scheduleId, "日程提醒", NotificationManager.IMPORTANCE_DEFAULT);
            // Configure the notification channel.
            channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_SECRET);
            channel.setBypassDnd(true);
            notificationManager.createNotificationChannel(channel);
        }
        builder.setSmallIcon(R.mipmap.icon_logo_white);
        // The schedule must be present in the cache, since its title and content are read from it
        // directly.
        builder.setContentTitle(schedule.getTitle());
        builder.setContentText(schedule.getContent()).setAutoCancel(true);
        //intent
        builder.setContentIntent(mPendingIntent);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_logo_white));
        //notify
        notificationManager.notify(Integer.parseInt(scheduleId.substring(scheduleId.length() - 4, scheduleId.length())), builder.build());
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent != null) {
            String scheduleId = intent.getStringExtra("id");
            if (TextUtils.isEmpty(scheduleId)) return;
            showScheduleNotification(scheduleId, context);
        }
    }
}
