package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for Umeng push's {@code com.umeng.message.UHandler}: receives each arriving message.
 */
public interface UHandler {
    void handleMessage(Context context, UMessage msg);
}
