package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for Umeng push's {@code com.umeng.message.UmengNotifyClickActivity}: the activity a
 * vendor channel (Xiaomi, Huawei ...) opens when its notification is tapped. The intent it was
 * started with, the message JSON in extra "body", is handed to {@link #onMessage(Intent)}.
 */
public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    public void onMessage(Intent intent) {
    }
}
