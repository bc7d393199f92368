/*
 * Shows the calendar permission layout in the comment_dialog style and passes a tap on its single
 * tv_ok view to an optional OnOkClickListener. The tap handler never calls dismiss, so the
 * listener or the caller has to close the dialog.
 */
package com.melneno.calendar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melneno.calendar.R;

public class CalendarPermissionDialog extends Dialog {
    /**
     * The click handler reads this field at tap time, so a listener set after show() is still
     * used.
     */
    public void setListener(OnOkClickListener listener) {
        this.listener = listener;
    }

    public interface OnOkClickListener {
        void onOkClick();
    }

    private TextView okButton;
    private OnOkClickListener listener;

    public CalendarPermissionDialog(Context context) {
        super(context, R.style.comment_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_calendar);
        okButton = findViewById(R.id.tv_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOkClick();
                }
            }
        });
    }
}
