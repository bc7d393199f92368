/*
 * Takes push messages from the push SDK and passes the message body from the "body" extra to
 * MyNotificationService as its "UmengMsg" extra, so that the service parses and displays it.
 */
package com.melneno.calendar.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.UmengMessageService;

public class UmengNotificationService extends UmengMessageService {
    @Override
    public void onMessage(Context context, Intent intent) {
        Log.i("ckk","onMessage");
        //传递消息内容
        String message=intent.getStringExtra("body");
        Intent intent1 = new Intent();
        intent1.setClass(context, MyNotificationService.class);
        intent1.putExtra("UmengMsg",message);
        context.startService(intent1);

    }
}
