/*
 * Builds a self-rendered feed ad card and fills it from one network's ad object. The constructor
 * lays out a picture area, a title and a description, wires the card's touch and click handling,
 * and posts InitRunnable to the main looper. bindAdData takes the title, description and picture
 * address from whichever ad type it gets, then starts the picture and background loads. reload
 * rebinds the same ad after closing any open dialog. A click opens the ad through
 * OpenClickListener or, for a card marked by setiLike while still clickable, first shows a
 * three-button dialog.
 */
package com.my.adpoymer.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.my.adpoymer.interfaces.NativeListener;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.model.NativeAdHolder;
import com.my.adpoymer.util.ImageLoader;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * A feed ad card the SDK renders itself from one ad of a self-rendering platform ("zxr" GDT
 * unified native, "ttzxr" Pangle feed, "fmobizxr" own server): picture over a blurred background,
 * title and description. It records the touch of each click for the reports. A card marked
 * "iLike" asks in a dialog before it opens.
 */
public class FeedAdView extends FrameLayout {
    Context context;
    ConfigResponse.AdSpaceConfig adInfo;
    String adType;
    Object adData;
    NativeListener listener;
    View clickView;
    /**
     * Starts true; while it is false, an iLike card opens directly instead of asking first.
     */
    boolean clickable = true;
    boolean iLike;
    AlertDialog dialog;
    String imageUrl;
    final BlurHandler blurHandler = new BlurHandler(this);
    final ViewHolder adViewHolder;
    String[] upgradeCoords;
    String[] downgradeCoords;
    float downX, downY, upX, upY, downRawX, downRawY, upRawX, upRawY;
    long downTime, upTime;

    /** The card's views. */
    static class ViewHolder {
        FrameLayout backgroundView;
        ImageView picView;
        TextView titleView;
        TextView descView;
    }

    public FeedAdView(Context context, ConfigResponse.AdSpaceConfig adInfo, String adType, Object adData, NativeListener listener) {
        super(context);
        this.context = context;
        this.adInfo = adInfo;
        this.adType = adType;
        this.adData = adData;
        this.listener = listener;
        adViewHolder = new ViewHolder();
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        adViewHolder.backgroundView = new FrameLayout(context);
        adViewHolder.picView = new ImageView(context);
        adViewHolder.picView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The picture is 180 density-independent pixels high and full width: on a screen with
        // density 2.0 that is 360 pixels.
        adViewHolder.backgroundView.addView(adViewHolder.picView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (180 * context.getResources().getDisplayMetrics().density)));
        // Added after the picture, so the view from AdDisplayer is drawn over it.
        adViewHolder.backgroundView.addView(AdDisplayer.createView(context, adViewHolder.backgroundView));
        adViewHolder.titleView = new TextView(context);
        adViewHolder.titleView.setTextColor(Color.BLACK);
        adViewHolder.descView = new TextView(context);
        adViewHolder.descView.setTextColor(Color.GRAY);
        card.addView(adViewHolder.backgroundView);
        card.addView(adViewHolder.titleView);
        card.addView(adViewHolder.descView);
        addView(card);
        clickView = card;
        clickView.setOnTouchListener(new TouchListener(this));
        clickView.setOnClickListener(v -> {
            // Both flags must hold for the dialog. Otherwise the click goes to a new
            // OpenClickListener, so no open state is kept between clicks.
            if (iLike && clickable) {
                askBeforeOpening();
            } else {
                new OpenClickListener(this).onClick(v);
            }
        });
        // Posting delays InitRunnable until the main thread's queue reaches it, which is after the
        // constructor and the caller's current work on that thread.
        new Handler(Looper.getMainLooper()).post(new InitRunnable(this));
    }

    /** Marks the card that asks before it opens. */
    public void setiLike(boolean iLike) {
        this.iLike = iLike;
    }

    private void askBeforeOpening() {
        dialog = new AlertDialog.Builder(context).setMessage(adViewHolder.titleView.getText()).create();
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button("查看", new ReloadClickListener(this, adData)));
        buttons.addView(button("关闭", new CloseClickListener(this, adData)));
        buttons.addView(button("取消", new DismissClickListener(this, adData)));
        dialog.setView(buttons);
        dialog.show();
    }

    private TextView button(String text, View.OnClickListener l) {
        TextView b = new TextView(context);
        b.setText(text);
        // Padding is in raw pixels, 24 on each side, and is not scaled by density.
        b.setPadding(24, 24, 24, 24);
        b.setOnClickListener(l);
        return b;
    }

    /** Shows the ad again after a click (the card stays, its content is bound anew). */
    public void reload() {
        // Closing first keeps the dialog from staying over the rebound card. A card that never
        // asked has a null dialog and skips this step.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        bindAdData(adData);
    }

    /** Fills the card from the platform's ad and loads its picture and blurred background. */
    public void bindAdData(Object data) {
        String title = "", desc = "";
        // One branch applies, chosen by runtime type. An object of any other type leaves the title
        // and description empty.
        if (data instanceof NativeUnifiedADData) {
            NativeUnifiedADData ad = (NativeUnifiedADData) data;
            title = ad.getTitle();
            desc = ad.getDesc();
            imageUrl = ad.getImgUrl();
        } else if (data instanceof TTFeedAd) {
            TTFeedAd ad = (TTFeedAd) data;
            title = ad.getTitle();
            desc = ad.getDescription();
            // Only the first picture in the list is used; a null or empty list gives no picture.
            imageUrl = ad.getImageList() == null || ad.getImageList().isEmpty() ? null : ad.getImageList().get(0).getImageUrl();
        } else if (data instanceof NativeAdHolder) {
            NativeAdHolder ad = (NativeAdHolder) data;
            title = ad.getDescription();
            desc = ad.getId();
            imageUrl = ad.getImageUrl();
        }
        adViewHolder.titleView.setText(title);
        adViewHolder.descView.setText(desc);
        if (imageUrl != null) {
            // Each bind starts two loads: ImageLoader puts the picture into picView, and
            // BitmapLoadRunnable runs on a new thread of its own. Every reload starts both again.
            ImageLoader.getInstance().loadBitmap(imageUrl, new DrawableCallback(this, adViewHolder.picView));
            new Thread(new BitmapLoadRunnable(this)).start();
        }
    }
}
