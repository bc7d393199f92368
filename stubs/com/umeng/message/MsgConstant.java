package com.umeng.message;

/**
 * Stand-in for Umeng push's {@code com.umeng.message.MsgConstant}: the notification sound mode
 * passed to {@link PushAgent#setNotificationPlaySound(int)}.
 */
public class MsgConstant {
    public static final int NOTIFICATION_PLAY_SDK_ENABLE = 1;
}
