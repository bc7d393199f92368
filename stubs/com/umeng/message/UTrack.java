package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for Umeng push's {@code com.umeng.message.UTrack}: click and dismiss statistics of
 * messages. Nothing is uploaded; each call is only logged.
 */
public class UTrack {
    private static final String TAG = "UTrack";
    private static UTrack instance;

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void setClearPrevMessage(boolean clear) {
        Log.d(TAG, "setClearPrevMessage " + clear);
    }

    public void trackMsgClick(UMessage msg) {
        Log.d(TAG, "trackMsgClick " + (msg == null ? null : msg.msg_id));
    }

    public void trackMsgDismissed(UMessage msg) {
        Log.d(TAG, "trackMsgDismissed " + (msg == null ? null : msg.msg_id));
    }
}
