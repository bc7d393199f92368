/*
 * Shows a non-cancelable dialog, 88% of the screen width, with a progress bar and a percentage
 * label. Callers construct it, pass it to the static show helper, and then push values through
 * setProgress.
 */
package com.umeng.ad.pro;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melneno.calendar.R;

public class DownloadProgressDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView percentText;

    /**
     * Does nothing if the dialog is already showing. The cancel flags are set after show, so
     * neither the back key nor an outside touch closes it; only dismiss() does.
     */
    public static void show(Context context, DownloadProgressDialog dialog) {
        if (!dialog.isShowing()) {
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    public DownloadProgressDialog(Context context) {
        super(context, R.style.MainPage_OP_Translucent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_updating_dialog);
        initViews();
    }

    private void initViews() {
        ViewGroup rootView = (ViewGroup) findViewById(R.id.root_view);
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        //得到宽度
        int width = AppUtils.getScreenWidth(getContext());
        // Example: a 1080-pixel-wide screen gives 950, because 1080 × 0.88 = 950.4 and the int
        // cast truncates it.
        params.width = (int) (width * 0.88);
        rootView.setLayoutParams(params);

        progressBar = (ProgressBar) findViewById(R.id.version_update_progress_bar);
        percentText = (TextView) findViewById(R.id.version_download_percent_txt);
    }

    /**
     * The null checks cover calls made before onCreate has looked up the views. The same value
     * goes to both widgets with no clamping, so 42 renders as 42% on the label.
     */
    public void setProgress(int percent) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(percent);
        }

        if (percentText != null) {
            percentText.setVisibility(View.VISIBLE);
            percentText.setText(percent + "%");
        }
    }
}
