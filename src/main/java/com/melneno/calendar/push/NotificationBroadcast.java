/*
 * Receives notification actions carrying a raw push message in "MSG" and an action code in
 * "ACTION", rebuilds the UMessage and reports it to the push SDK's tracker. Code 10 reports a
 * click and clears MyNotificationService.pendingMessage; code 11 reports a dismissal. Any other
 * code, including the -1 default when the extra is absent, does nothing after parsing.
 */
package com.melneno.calendar.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationBroadcast extends BroadcastReceiver {

    private static final String logTag = NotificationBroadcast.class.getCanonicalName();

    @Override
    public void onReceive(Context context, Intent intent) {

        String msg = intent.getStringExtra("MSG");
        int action = intent.getIntExtra("ACTION", -1);
        try {
            // Missing or malformed JSON, or any other failure, is caught and only logged.
            JSONObject jsonObject =new JSONObject(msg);
            UMessage umsg = new UMessage(jsonObject);
            switch (action){
                case 10: //点击
                    Log.i(logTag, "click notification");
                    UTrack.getInstance(context).setClearPrevMessage(true);
                    // Clearing the shared message stops the service from reporting this clicked
                    // message as dismissed when the next one arrives.
                    MyNotificationService.pendingMessage = null;
                    UTrack.getInstance(context).trackMsgClick(umsg);
                    break;
                case 11: //忽略
                    Log.i(logTag, "dismiss notification");
                    UTrack.getInstance(context).setClearPrevMessage(true);
                    UTrack.getInstance(context).trackMsgDismissed(umsg);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
