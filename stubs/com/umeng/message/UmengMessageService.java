package com.umeng.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Umeng push's {@code com.umeng.message.UmengMessageService}: the service an app
 * extends to handle every message itself (registered with
 * {@link PushAgent#setPushIntentServiceClass(Class)}). Each start hands the intent, whose extra
 * "body" holds the message JSON, to {@link #onMessage(Context, Intent)}.
 */
public abstract class UmengMessageService extends Service {

    public abstract void onMessage(Context context, Intent intent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            onMessage(this, intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
