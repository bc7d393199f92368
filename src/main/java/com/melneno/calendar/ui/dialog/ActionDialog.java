/*
 * Two-button dialog that reports the user's choice to an optional ActionListener, then dismisses
 * itself whichever button was pressed.
 */
package com.melneno.calendar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melneno.calendar.R;

public class ActionDialog extends Dialog {
    private TextView confirmButton;
    private TextView cancelButton;
    private ActionListener listener;
    public ActionDialog(@NonNull Context context) {
        super(context, R.style.progressDialog);
    }

    public interface ActionListener {
        void onConfirm();

        void onCancel();
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Dialog framework runs onCreate on first show, and that is when the views and click
        // handlers are set up. The listener is read at click time, so setListener may be called
        // before or after show.
        this.setContentView(R.layout.action_dialog);
        confirmButton = this.findViewById(R.id.confirmTextView);
        cancelButton = this.findViewById(R.id.cancelTextView);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                // Dismissal follows the callback, so the listener runs while the dialog is still
                // showing.
                ActionDialog.this.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                ActionDialog.this.dismiss();
            }
        });
    }
}
