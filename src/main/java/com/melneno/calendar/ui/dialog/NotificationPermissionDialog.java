/*
 * Built like CalendarPermissionDialog but with the notification permission layout. One tv_ok view
 * sends its tap to an optional NotificationPermissionListener, and the dialog stays open after the
 * tap unless someone else closes it.
 */
package com.melneno.calendar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melneno.calendar.R;

public class NotificationPermissionDialog extends Dialog {
    public void setListener(NotificationPermissionListener listener) {
        this.listener = listener;
    }

    public interface NotificationPermissionListener {
        void onOkClick();
    }

    private TextView okButton;
    private NotificationPermissionListener listener;

    public NotificationPermissionDialog(Context context) {
        super(context, R.style.comment_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_notification);
        okButton = findViewById(R.id.tv_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setListener can come after show(); with
                // none set, the tap is ignored.
                if (listener != null) {
                    listener.onOkClick();
                }
            }
        });
    }
}
