/*
 * Offers a last-chance prompt, 78% of the screen width, whose two text buttons either act on the
 * update or decline it. Each show call builds a fresh dialog holding the update controller and a
 * lifecycle callback. A click first acts on the controller, then dismisses, then reports onHide to
 * the callback. The confirm label is replaced with a fixed literal when isApkMissing() is true at
 * creation. onClick checks both that literal and the store again to choose between installing and
 * downloading.
 */
package com.umeng.ad.pro;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melneno.calendar.R;

public class RetainDialog extends Dialog implements View.OnClickListener {

    private String yesText;
    private String noText;
    private String descText;
    private UpdateManager controller;
    private LifecycleCallback callback;

    /**
     * Builds a new dialog on each call and leaves it closable only through its two buttons.
     */
    public static void show(Context context, UpdateManager controller, LifecycleCallback callback, final String yesText, final String noText, final String descText) {
        RetainDialog retainDialog = new RetainDialog(context, controller, callback, yesText, noText, descText);
        if (!retainDialog.isShowing()) {
            retainDialog.show();
            retainDialog.setCanceledOnTouchOutside(false);
            retainDialog.setCancelable(false);
        }
    }

    public RetainDialog(Context context, UpdateManager controller, LifecycleCallback callback, String yesText, String noText, String descText) {
        super(context, R.style.MainPage_OP_Translucent);
        this.yesText = yesText;
        this.noText = noText;
        this.descText = descText;
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_next_retain_layout);
        initViews();
    }

    private void initViews() {
        ViewGroup rootView = (ViewGroup) findViewById(R.id.root_view);
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        //得到宽度
        int width = AppUtils.getScreenWidth(getContext());
        params.width = (int) (width * 0.78);
        rootView.setLayoutParams(params);

        TextView descTextView = findViewById(R.id.version_des_text);
        TextView confirmTextView = findViewById(R.id.next_retain_yes);
        TextView textView = findViewById(R.id.next_retain_no);

        // The three texts are set as given. When UpgradeStore reports the package as missing at
        // this moment, the confirm text is replaced by the same literal that onClick compares
        // against.
        descTextView.setText(descText);
        confirmTextView.setText(yesText);
        if (UpgradeStore.getInstance().isApkMissing()) {
            confirmTextView.setText("免流量升级");
        }
        textView.setText(noText);
        //监听点击
        confirmTextView.setOnClickListener(this);
        textView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Declining marks the download done on the controller and then dismisses. onHide
            // follows in both branches, after dismiss, and only when a callback was supplied.
            case R.id.next_retain_no:
                if (this.controller != null) {
                    controller.markDownloadDone();
                }
                this.dismiss();
                if (callback != null) {
                    callback.onHide();
                }
                break;
            case R.id.next_retain_yes:
                if (this.controller != null) {
                    // Install is chosen when the caller passed that literal as yesText or when
                    // isApkMissing() is true now; otherwise a download starts with the silent tag.
                    // The store is queried again here, so its answer may differ from the one seen
                    // in initViews.
                    if ("免流量升级".equals(yesText)) {
                        controller.installDownloadedApk();
                    } else if (UpgradeStore.getInstance().isApkMissing()) {
                        controller.installDownloadedApk();
                    } else {
                        this.controller.downloadFromPrompt(UpgradeConstants.silentDownloadTag);
                    }
                }
                this.dismiss();
                if (callback != null) {
                    callback.onHide();
                }
                break;
            default:
                break;
        }
    }
}
