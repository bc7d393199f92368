/*
 * Stateless static helpers. The create methods build detached views with FrameLayout params for
 * the caller to add, and every report method funnels into ReportSender.reportAction, which
 * receives the touch figures plus the reporting view.
 */
package com.my.adpoymer.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.adpoymer.core.ReportSender;
import com.my.adpoymer.model.ConfigResponse;

/**
 * The small views the SDK lays over an ad (skip image, countdown, ad mark, logo and close) and
 * the reports of what happened on an ad view (1 error, 2 exposure, 3 click, 5 install start,
 * 6 installed).
 */
public class AdDisplayer {

    public static ImageView createSplashImage(Context context, ViewGroup container) {
        ImageView image = new ImageView(context);
        // The top-end placement only applies once the caller adds the image to a FrameLayout; the
        // image is not attached to the container here.
        image.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return image;
    }

    public static TextView createCountdownView(Context context, ViewGroup container) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        // Semi-transparent black: alpha 0x66 of 0xFF, about 40%.
        text.setBackgroundColor(0x66000000);
        // 8 dp sideways and 4 dp vertically, truncated to pixels: at density 2.75 that is 22 and
        // 11 px.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad / 2, pad, pad / 2);
        text.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return text;
    }

    /** The "广告" mark in the corner of a self-rendered ad. */
    public static View createView(Context context, ViewGroup parent) {
        TextView mark = new TextView(context);
        mark.setText("广告");
        // The size is in sp, the TextView default unit.
        mark.setTextSize(10);
        mark.setTextColor(Color.WHITE);
        mark.setBackgroundColor(0x66000000);
        mark.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        return mark;
    }

    public static void setLogoAndClose(Context context, String adType, ImageView logo, ImageView close) {
        // adType never decides anything here; both views are simply made visible.
        setLogo(context, adType, logo);
        close.setVisibility(View.VISIBLE);
    }

    public static void setLogo(Context context, String adType, ImageView logo) {
        logo.setVisibility(View.VISIBLE);
    }

    /** Reports an action with its touch: down/up points, raw down/up points and the press time. */
    public static void report(Context context, ConfigResponse.AdSpaceConfig adInfo, int type, int index,
                              float downX, float downY, float upX, float upY,
                              float downRawX, float downRawY, float upRawX, float upRawY, long pressTime, View view) {
        // A null view reports a width and height of 0.
        float width = view == null ? 0 : view.getWidth();
        float height = view == null ? 0 : view.getHeight();
        // The press time travels as the message string, so 1500 ms arrives as "1500".
        ReportSender.getInstance(context).reportAction(context, adInfo, type, index, String.valueOf(pressTime),
                downX, downY, upX, upY, width, height, downRawX, downRawY, view);
    }

    public static void reportAction(Context context, ConfigResponse.AdSpaceConfig adInfo, int type, int index,
                                    float downX, float downY, float upX, float upY,
                                    float downRawX, float downRawY, float upRawX, float upRawY, long pressTime, View view) {
        // Same as report; both names lead to the same request.
        report(context, adInfo, type, index, downX, downY, upX, upY, downRawX, downRawY, upRawX, upRawY, pressTime, view);
    }

    /** Reports an event without a touch; message is "0" or the reason of an error. */
    public static void reportEvent(Context context, ConfigResponse.AdSpaceConfig adInfo, int type, String message, View view) {
        // Index, all touch points and the size are sent as 0; the view is passed along unchanged.
        ReportSender.getInstance(context).reportAction(context, adInfo, type, 0, message, 0, 0, 0, 0, 0, 0, 0, 0, view);
    }
}
