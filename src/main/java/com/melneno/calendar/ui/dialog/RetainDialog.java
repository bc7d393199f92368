/*
 * A modal dialog that back and outside touches cannot close, so the user has to pick one of its
 * two buttons. It logs one AnalyticsHelper event when created and another on either button. Each
 * button then notifies an optional RetainListener and closes the dialog.
 */
package com.melneno.calendar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melneno.calendar.R;
import com.umeng.ad.pro.AnalyticsHelper;

public class RetainDialog extends Dialog {
    public void setListener(RetainListener listener) {
        this.listener = listener;
    }

    public interface RetainListener {
        void onConfirm();

        void onCancel();
    }

    private TextView cancelButton;
    private TextView confirmButton;
    private RetainListener listener;

    public RetainDialog(Context context) {
        super(context, R.style.comment_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_retain);
        // With both flags off, the two button handlers are the user's only way out, and each of
        // them calls dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Logged from onCreate rather than from a button, so the event is counted even if the user
        // never taps.
        AnalyticsHelper.onEvent("AgreementRetrieve-PV");
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_exit);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On both buttons AnalyticsHelper.onEvent runs first, then the listener, then dismiss.
                AnalyticsHelper.onEvent("AgreementRetrieve-button-No");
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm follows the same order as cancel: the event, then onConfirm, then
                // dismiss.
                AnalyticsHelper.onEvent("greementRetrieve-button-Yes");
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
    }
}
