/*
 * Two-button dialog that forwards confirm and cancel taps to an optional ConfirmListener but never
 * dismisses itself; closing it is left to the listener or other calling code.
 */
package com.melneno.calendar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melneno.calendar.R;

public class ConfirmDialog extends Dialog {
    private TextView confirmButton;
    private TextView cancelButton;
    private ConfirmListener listener;
    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.progressDialog);
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handlers are attached on first show, when the Dialog framework runs onCreate. The
        // listener is looked up on each click, so it can be set at any time.
        this.setContentView(R.layout.confirm_dialog);
        confirmButton = this.findViewById(R.id.confirmTextView);
        cancelButton = this.findViewById(R.id.cancelTextView);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }
}
