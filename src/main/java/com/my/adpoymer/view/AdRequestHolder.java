/*
 * The dialog built in load holds the first ad's title and description plus the ad mark. Clicks and
 * dismissal go to the InsertListener, and AdReceivedRunnable is posted to the UI thread. show
 * sizes the open window and reports the exposure; destroy closes the dialog.
 */
package com.my.adpoymer.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.model.ConfigResponse;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

/**
 * The self-rendered interstitial ("zxr"): the first ad of the list in a dialog, in one of five
 * styles (1-5 set the dialog's width share). load() prepares it and tells the listener it is
 * ready; show() opens it.
 */
public class AdRequestHolder {
    final Context context;
    final ConfigResponse.AdSpaceConfig adInfo;
    final List<NativeUnifiedADData> ads;
    InsertListener listener;
    /**
     * A height of 0 or less lets the dialog wrap its content.
     */
    final int height;
    final int style;
    private Dialog dialog;

    public AdRequestHolder(Context context, ConfigResponse.AdSpaceConfig adInfo, String adType, List<NativeUnifiedADData> ads,
                           InsertListener listener, int height, int style) {
        this.context = context;
        this.adInfo = adInfo;
        this.ads = ads;
        this.listener = listener;
        this.height = height;
        this.style = style;
    }

    public void load() {
        // The list must hold at least one ad, and context must be an Activity, or the cast below
        // throws ClassCastException after the dialog is built.
        NativeUnifiedADData ad = ads.get(0);
        dialog = new Dialog(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText(ad.getTitle());
        TextView desc = new TextView(context);
        desc.setText(ad.getDesc());
        box.addView(title);
        box.addView(desc);
        box.addView(AdDisplayer.createView(context, box));
        // A click anywhere on the box reports type 3 with the box as its view, then tells the
        // listener.
        box.setOnClickListener(v -> {
            AdDisplayer.reportEvent(context, adInfo, 3, "0", v);
            listener.onAdClick("");
        });
        dialog.setContentView(box);
        // Fires on every dismissal, including a back press and destroy() closing an open dialog.
        dialog.setOnDismissListener(d -> listener.onAdDismiss(""));
        ((Activity) context).runOnUiThread(new AdReceivedRunnable(this));
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            // Width is (5 + style) tenths of the screen: style 3 on a 1080 px screen gives 1080 *
            // 8 / 10 = 864 px, and style 5 gives the full width.
            int width = context.getResources().getDisplayMetrics().widthPixels * (5 + style) / 10;
            dialog.getWindow().setLayout(width, height > 0 ? height : android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            // The exposure report carries no view.
            AdDisplayer.reportEvent(context, adInfo, 2, "0", null);
            listener.onAdDisplay("");
        }
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
            // With the field cleared, a later show does nothing until load runs again.
            dialog = null;
        }
    }
}
