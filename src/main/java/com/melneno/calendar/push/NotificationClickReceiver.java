/*
 * On any broadcast, logs a "Push-Click" analytics event and opens MainActivity;
 * FLAG_ACTIVITY_NEW_TASK is needed because a receiver's Context is not an Activity.
 */
package com.melneno.calendar.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melneno.calendar.MainActivity;
import com.umeng.ad.pro.AnalyticsHelper;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AnalyticsHelper.onEvent("Push-Click");
        Intent intent1 = new Intent(context, MainActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent1);
    }
}
