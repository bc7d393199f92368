/*
 * A non-cancelable dialog that shows a download percentage. onCreate inflates the layout and finds
 * the bar and label, and updateProgress then writes each value into both.
 */
package com.melneno.calendar.update.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melneno.calendar.R;
import com.melneno.calendar.util.DisplayUtil;

public class ProgressDialog extends Dialog
{

    private ProgressBar progressBar;
    private TextView progressText;

    public ProgressDialog(@NonNull Context context)
    {
        super(context, R.style.dialog_upgrade);
    }

    /**
     * Shows the dialog only if it is not already visible, so repeated calls do not stack. It then
     * blocks outside touches and the back key, so only code can dismiss it.
     */
    public static void showDialog(Context context, ProgressDialog updateDialog)
    {
        if(!updateDialog.isShowing())
        {
            updateDialog.show();
            updateDialog.setCanceledOnTouchOutside(false);
            updateDialog.setCancelable(false);
        }
    }

    private void initViews()
    {
        ViewGroup container = findViewById(R.id.cl_dialog_upgrate_container);
        ViewGroup.LayoutParams clp = container.getLayoutParams();
        // The container width is 88% of the screen width, truncated to an int. For example, a 1080
        // px screen gives 950 px (from 950.4).
        clp.width = (int) (DisplayUtil.getScreenWidth(getContext()) * 0.88);
        container.setLayoutParams(clp);
        progressBar = findViewById(R.id.tv_dialog_update_progress);
        progressText = findViewById(R.id.tv_dialog_update_progress_text);
    }

    public void updateProgress(int progress)
    {
        // Both views stay null until onCreate runs. Progress pushed before the first show is
        // therefore dropped instead of throwing.
        if(progressBar != null)
        {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
        }
        if(progressText != null)
        {
            progressText.setVisibility(View.VISIBLE);
            // The value is not clamped, so 45 reads "45%" and 130 would read "130%".
            progressText.setText(progress + "%");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrate_progress);
        initViews();
    }

}
