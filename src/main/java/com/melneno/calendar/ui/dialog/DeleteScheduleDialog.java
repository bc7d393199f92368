/*
 * Confirms a schedule deletion through two views in the dialog_delect_schedu layout. tv_cancel
 * calls onCancel and tv_exit calls onConfirm on an optional DeleteScheduleListener. Neither
 * handler dismisses the dialog, so the listener or caller must close it. With no listener set,
 * taps do nothing.
 */
package com.melneno.calendar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melneno.calendar.R;

public class DeleteScheduleDialog extends Dialog {
    private TextView cancelButton;
    private TextView confirmButton;
    private DeleteScheduleListener listener;

    public void setListener(DeleteScheduleListener listener) {
        this.listener = listener;
    }

    public DeleteScheduleDialog(Context context) {
        super(context, R.style.comment_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delect_schedu);
        cancelButton = findViewById(R.id.tv_cancel);
        // The confirming view has the id tv_exit, the same id ExitDialog and RetainDialog use for
        // their confirming button.
        confirmButton = findViewById(R.id.tv_exit);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setListener can come after show().
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public interface DeleteScheduleListener {
        void onConfirm();

        void onCancel();
    }
}
