package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.message.entity.UMessage;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for Umeng push's {@code com.umeng.message.PushAgent}. There is no push server: register
 * answers with a device token computed on the device (a hash of ANDROID_ID and the package name),
 * and {@link #deliver(UMessage)} hands a message to the app as an arriving push would be.
 */
public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private UHandler messageHandler = new UmengMessageHandler();
    private Class<? extends UmengMessageService> pushIntentServiceClass;
    private int notificationPlaySound;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    public void setNotificationPlaySound(int mode) {
        notificationPlaySound = mode;
    }

    public void setMessageHandler(UHandler handler) {
        messageHandler = handler;
    }

    /** A service set here takes the pass-through (custom) messages instead of the message handler. */
    public void setPushIntentServiceClass(Class<? extends UmengMessageService> serviceClass) {
        pushIntentServiceClass = serviceClass;
    }

    /** Answers onSuccess with this device's token, on the main thread. */
    public void register(final IUmengRegisterCallback callback) {
        final String token = deviceToken();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token);
            }
        });
    }

    public void onAppStart() {
    }

    /**
     * Delivers a message as the push channel would: a pass-through message to the push intent
     * service when one is set (message JSON in extra "body"), anything else to the message handler.
     */
    public void deliver(UMessage msg) {
        if (pushIntentServiceClass != null && UMessage.DISPLAY_TYPE_CUSTOM.equals(msg.display_type)) {
            Intent intent = new Intent(context, pushIntentServiceClass);
            intent.putExtra("body", msg.getRaw().toString());
            context.startService(intent);
        } else if (messageHandler != null) {
            messageHandler.handleMessage(context, msg);
        }
    }

    private String deviceToken() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((androidId + ":" + context.getPackageName()).getBytes(StandardCharsets.UTF_8));
            StringBuilder token = new StringBuilder();
            for (byte b : digest) {
                token.append(String.format("%02x", b));
            }
            return token.substring(0, 44);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
