/*
 * Lets the user choose between going on with an edit and leaving it. tv_edit calls onEdit and
 * tv_exit_edit calls onExit on an optional ExitEditListener. Unlike ExitDialog, neither button
 * dismisses the dialog, so the listener decides whether and when it closes.
 */
package com.melneno.calendar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melneno.calendar.R;

public class ExitEditDialog extends Dialog {
    public interface ExitEditListener {
        void onExit();

        void onEdit();
    }

    public void setListener(ExitEditListener listener) {
        this.listener = listener;
    }

    private TextView editButton;
    private TextView exitEditButton;
    private ExitEditListener listener;

    public ExitEditDialog(Context context) {
        super(context, R.style.comment_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit_edit);
        // Both ids must exist in dialog_exit_edit. findViewById returns null otherwise, and the
        // setOnClickListener calls below would throw.
        editButton = findViewById(R.id.tv_edit);
        exitEditButton = findViewById(R.id.tv_exit_edit);

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEdit();
                }
            }
        });
        exitEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onExit();
                }
            }
        });
    }
}
