package com.my.adpoymer.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.adpoymer.R;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.model.NativeAdHolder;
import com.my.adpoymer.util.AdLog;
import com.my.adpoymer.util.DeviceIdUtil;
import com.my.adpoymer.util.ImageLoader;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Builds the recommend-splash layout for a "zxr" or "fmobizxr" ad, loads its picture, and closes
 * after the countdown. Touch positions and times are kept in package fields for the report calls.
 */
public class RecommendSplashView {
    Context context;
    ViewGroup container;
    View rootView;
    String adType;
    private ImageView logoView;
    SpreadListener listener;
    TextView closeText;
    TextView titleText;
    RelativeLayout openLayout;
    ImageView picView;
    TextView descText;
    TextView openBtn;
    NativeAdContainer adContainer;

    Object adData;
    /**
     * Seconds shown before closing. CountdownTick decrements it on every tick and closes once it
     * drops below 0.
     */
    int countdown = 5;
    SpreadHandler handler;
    float downX;
    float downY;
    float downRawX;
    float downRawY;
    long downTime;
    float upX;
    float upY;
    float upRawX;
    float upRawY;
    long upTime;
    ConfigResponse.AdSpaceConfig adInfo;
    /**
     * Created only by startCountdown() and cleared by close(), so at most one timer exists at a
     * time.
     */
    private ScheduledExecutorService timer = null;
    private volatile boolean closed = false;

    public RecommendSplashView(Context context2, ConfigResponse.AdSpaceConfig newChannel, ViewGroup view, String channelType, Object obj, SpreadListener spreadListener) {
        this.context = context2;
        this.adType = channelType;
        this.container = view;
        this.listener = spreadListener;
        this.adData = obj;
        this.adInfo = newChannel;
        this.rootView = LayoutInflater.from(context2).inflate(R.layout.ly_splash_recommend, null);
        this.openLayout = (RelativeLayout) this.rootView.findViewById(R.id.rel_open);
        this.picView = (ImageView) this.rootView.findViewById(R.id.ly_img_pic);
        this.closeText = (TextView) this.rootView.findViewById(R.id.ly_txt_close);
        this.titleText = (TextView) this.rootView.findViewById(R.id.ly_txt_title);
        this.descText = (TextView) this.rootView.findViewById(R.id.ly_txt_des);
        this.logoView = (ImageView) this.rootView.findViewById(R.id.ly_img_logo);
        this.openBtn = (TextView) this.rootView.findViewById(R.id.ly_btn_open);
        this.adContainer = (NativeAdContainer) this.rootView.findViewById(R.id.ly_native_ad_container);
        // With null adData or any other type, the texts stay as inflated and no image load starts,
        // so BitmapLoadCallback never runs.
        if (this.adData != null) {
            if (this.adType.equals("zxr")) {
                NativeUnifiedADData nativeUnifiedADData = (NativeUnifiedADData) this.adData;
                this.titleText.setText(nativeUnifiedADData.getTitle());
                this.descText.setText(nativeUnifiedADData.getDesc());
                loadImage(nativeUnifiedADData.getImgUrl());
            } else if (this.adType.equals("fmobizxr")) {
                NativeAdHolder nativeAdHolder = (NativeAdHolder) this.adData;
                loadImage(nativeAdHolder.getImageUrl());
                this.titleText.setText(nativeAdHolder.getDescription());
                this.descText.setText(nativeAdHolder.getId());
            }
        }
        this.handler = new SpreadHandler(this);
        // When getCraType() is 2, the close text gets no touch listener.
        if (this.adInfo.getCraType() != 2) {
            this.closeText.setOnTouchListener(new CloseTouchListener(this));
        }
        this.rootView.setOnTouchListener(new SpreadTouchListener(this));
        AdDisplayer.setLogo(this.context, this.adType, this.logoView);
    }

    /**
     * Holds the view weakly so that queued messages do not keep it alive. Once the view is
     * collected, messages do nothing.
     */
    public static class SpreadHandler extends Handler {
        private WeakReference<RecommendSplashView> owner;

        public SpreadHandler(RecommendSplashView splashView) {
            this.owner = new WeakReference(splashView);
        }

        @Override
        public void handleMessage(Message message) {
            if (this.owner != null && this.owner.get() != null) {
                try {
                    // what == 1 dispatches a click for "fmobizxr" and closes for other types.
                    // Every other what value closes.
                    if (message.what == 1) {
                        if (this.owner.get().adType.equals("fmobizxr")) {
                            ((NativeAdHolder) this.owner.get().adData).dispatchFalconClick(this.owner.get().context, this.owner.get().container);
                            return;
                        } else {
                            this.owner.get().close();
                            return;
                        }
                    }
                    this.owner.get().close();
                } catch (Exception e) {
                    AdLog.getInstance(this.owner.get().context).log(e);
                }
            }
        }
    }

    /**
     * The screen size is read once here and handed to the callback for sizing the picture.
     */
    private void loadImage(String str) {
        int[] iArr = DeviceIdUtil.getScreenSize(this.context);
        ImageLoader.getInstance().loadBitmap(str, new BitmapLoadCallback(this, iArr));
    }

    /**
     * Removes every child of the container, not only rootView, then stops the timer and notifies
     * the listener. A second call reports onAdClose again.
     */
    final void close() {
        this.container.removeAllViews();
        if (this.timer != null) {
            // shutdown() stops further ticks from being scheduled. A tick already posted to the UI
            // thread can still run.
            this.timer.shutdown();
            this.timer = null;
        }
        this.listener.onAdClose("");
    }

    /**
     * Does nothing if a timer already exists. The first tick fires immediately (delay 0), then one
     * follows every second.
     */
    public void startCountdown() {
        if (this.timer == null) {
            this.timer = new ScheduledThreadPoolExecutor(1);
            this.timer.scheduleAtFixedRate(new CountdownRunnable(this), 0, 1, TimeUnit.SECONDS);
        }
    }
}
