/*
 * Sets up the process at start: database, Umeng analytics on a background thread, key-value
 * storage, upgrade and toast helpers, push and feedback. It also records the start time and the
 * hashed device id. Push messages from the agent are shown as local notifications through
 * NotificationHelper, and both outcomes of push registration are broadcast on one status action. A
 * lifecycle listener stores when the app goes to background. On a return to a MainActivity after
 * three minutes or more, it opens HotWelcomeActivity.
 */
package com.melneno.calendar;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Process;
import android.widget.RemoteViews;

import androidx.multidex.MultiDex;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.melneno.calendar.other.utils.ChannelUtil;
import com.melneno.calendar.other.utils.NotificationHelper;
import com.melneno.calendar.other.utils.PrefsStore;
import com.melneno.calendar.push.UmengNotificationService;
import com.melneno.calendar.ui.main.activity.HotWelcomeActivity;
import com.melneno.calendar.upgrade2.UpgradeManager;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.MsgConstant;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.melneno.calendar.lifecycle.ForegroundListener;
import com.melneno.calendar.lifecycle.LifecycleInitializer;
import com.melneno.calendar.other.utils.Md5Util;
import com.melneno.mylibrary.module.utils.DeviceUtils;
import com.melneno.mylibrary.module.utils.ToastUtils;
import com.umeng.ad.pro.AnalyticsHelper;
import com.umeng.ad.pro.BaseApplication;
import com.umeng.ad.pro.LogUtil;
import com.umeng.ad.pro.MmkvUtil;
import com.umeng.ad.pro.SdkContext;
import com.umeng.ad.pro.SpUtil;

import java.util.Date;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.litepal.LitePal;

public class Myapplication extends BaseApplication {
    /**
     * Set at the start of onCreate. The push callbacks and getAppContext2 read it, and it is null
     * before onCreate runs.
     */
    private static Context appContext2;

    private Handler mainHandler;

    /**
     * Wall-clock time at which onCreate ran. It is public and static so other code can read it.
     */
    public static Date startTime;

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex is installed right after the base context is attached and before onCreate, so
        // classes in secondary dex files can load before any other application code runs.
        super.attachBaseContext(base);
        //android5.0以下分包
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext2 = this;
        LitePal.initialize(this);
        //初始化 友盟
        initUmengAsync();
        startTime = new Date();
        MmkvUtil.init(this);
        initBackgroundListener();

        SdkContext.setDebug(false);
        SdkContext.getInstance().init(this, "YOUR_APP_ID", "YOUR_APP_SECRET");
        UpgradeManager.getInstance().init(appContext2, false);

        ToastUtils.init(appContext2);

        initPush();
        FeedbackAPI.init(this, "YOUR_FEEDBACK_APP_KEY", "YOUR_FEEDBACK_APP_SECRET");
        // Same MD5 device id that MainSHActivity.initView writes, so the value exists before that
        // screen ever opens.
        PrefsStore.saveString(this, "deviceid", Md5Util.md5(DeviceUtils.getImei(this, 1) + DeviceUtils.getAndroidId(this)));

    }

    /**
     * UMConfigure.init runs on a new thread at background priority, so onCreate does not wait for
     * it. Umeng may therefore not be configured yet when onCreate returns.
     */
    private void initUmengAsync() {
        //开启线程异步初始化sdk
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                //设置为后台线程优先级
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                //异步初始化umengsdk
                initUmeng();
            }
        };
        //启动线程
        thread.start();
    }

    private void initUmeng() {

        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", ChannelUtil.getUmengChannel(), UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        UMConfigure.setLogEnabled(false);
    }

    /**
     * 初始化推送
     */
    private void initPush() {
        // Configures the push agent: sound enabled, a custom message handler, the intent service
        // class and registration. The device push registrars are then registered after it.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // Created before the handler is installed, so dealWithCustomMessage always finds it set
        // when it posts to the main thread.
        mainHandler = new Handler(getMainLooper());
        //sdk开启通知声音
        mPushAgent.setNotificationPlaySound(MsgConstant.NOTIFICATION_PLAY_SDK_ENABLE);

        // 自定义消息的样式
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                // Logs a Push-Get event, then shows the message through NotificationHelper instead
                // of the base class handling.
                AnalyticsHelper.onEvent("Push-Get");
                new NotificationHelper(appContext2).showPushMessage(msg);
            }

            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // Custom messages are handled on the main thread. The click is tracked when the
                // message arrives, and a notification with id 666 shows msg.title and msg.custom.
                // A newer custom message therefore replaces the older one.
                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        //自定义消息的点击统计
                        UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                        new NotificationHelper(appContext2).showNotification(msg.title, msg.custom, 666);
                    }
                });
            }

            /**
             * 自定义通知栏样式的回调方法
             */
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // builder_id 1 fills the notification_view layout with the title, the text and
                // both icons. Any other id, including the default 0, falls back to the base
                // class's notification.
                switch (msg.builder_id) {
                    case 1:
                        Notification.Builder builder = new Notification.Builder(context);
                        RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                                R.layout.notification_view);
                        myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                        myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                        myNotificationView.setImageViewBitmap(R.id.notification_large_icon,
                                getLargeIcon(context, msg));
                        myNotificationView.setImageViewResource(R.id.notification_small_icon,
                                getSmallIconId(context, msg));
                        builder.setContent(myNotificationView)
                                .setSmallIcon(getSmallIconId(context, msg))
                                .setTicker(msg.ticker)
                                .setAutoCancel(true);

                        return builder.getNotification();
                    default:
                        //默认为0，若填写的builder_id并不存在，也使用默认。
                        return super.getNotification(context, msg);
                }
            }
        };
        mPushAgent.setMessageHandler(messageHandler);
        mPushAgent.setPushIntentServiceClass(UmengNotificationService.class);
        // Success and failure broadcast the same UPDATE_STATUS action, so the broadcast itself
        // does not say which happened. Only success stores deviceToken before broadcasting.
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token

                PrefsStore.saveString(appContext2, "deviceToken", deviceToken);

                appContext2.sendBroadcast(new Intent("com.melneno.calendar.action.UPDATE_STATUS"));

            }

            @Override
            public void onFailure(String s, String s1) {
                appContext2.sendBroadcast(new Intent("com.melneno.calendar.action.UPDATE_STATUS"));
            }
        });
        MiPushRegistar.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        HuaWeiRegister.register(this);
        MeizuRegister.register(this, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        OppoRegister.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        VivoRegister.register(this);
    }

    /**
     * Stores the time the app goes to background, and compares the current time with it on return
     * to foreground. Example: background at time t and foreground at t plus 180000 ms meets the 3
     * * 60 * 1000 threshold, so a resumed MainActivity starts HotWelcomeActivity. With no stored
     * time the default is 0, so the first check always passes. Any exception is only printed.
     */
    private void initBackgroundListener() {
        LifecycleInitializer.init(this, new ForegroundListener() {
            @Override
            public void onForeground(Activity activity) {
                LogUtil.d("MainApp", "!--->app===>>> onBecameForeground");
                try {
                    long sTime = SpUtil.getLong3("background_time", 0L);
                    if (System.currentTimeMillis() - sTime >= 3 * 60 * 1000) {
                        if (activity instanceof MainActivity) {
                            activity.startActivity(new Intent(activity, HotWelcomeActivity.class));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBackground(String activity) {
                SpUtil.putLong("background_time", System.currentTimeMillis());
            }
        });
    }

    /**
     * Returns the instance stored in onCreate, or null when called before it.
     */
    public static Context getAppContext2() {
        return appContext2;
    }
}
