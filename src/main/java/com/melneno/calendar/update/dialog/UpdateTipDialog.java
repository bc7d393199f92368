/*
 * A two-action update prompt. Callers store texts, version details and two listeners first, then
 * show the dialog. onCreate then finds the views, copies the stored values into them and wires the
 * clicks. Values are written into views only there, so setters called after creation do not change
 * what is displayed. The confirm text lands in the title view, whose click runs the confirm
 * listener. The cancel text lands in the content view, whose click runs the cancel listener.
 */
package com.melneno.calendar.update.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melneno.calendar.R;
import com.melneno.calendar.util.DisplayUtil;

public class UpdateTipDialog extends Dialog
{

    private TextView titleView;
    private TextView contentView;
    private String title;
    private String content;
    private String versionText;
    private CancelListener bottomListener;
    private ConfirmListener topListener;
    private TextView versionView;
    private TextView changeLogView;
    private TextView latestVersionView;
    private TextView hintView;
    private String changeLog;
    private String latestVersion;

    public UpdateTipDialog(@NonNull Context context)
    {
        super(context, R.style.dialog_upgrade);
    }

    /**
     * A null title or content leaves the layout's own text in place. The other fields are checked
     * only for their view existing. The latest version gets a fixed prefix, so "2.3.1" shows as
     * "最新版本：V2.3.1". The hint always comes from a string resource, not from a stored field.
     */
    private void bindData()
    {
        if(title != null)
        {
            titleView.setText(title);
        }
        if(content != null)
        {
            contentView.setText(content);
        }
        if(versionView != null)
        {
            versionView.setText(versionText);
        }
        if(changeLogView != null)
        {
            changeLogView.setText(changeLog);
        }
        if(latestVersionView != null)
        {
            latestVersionView.setText("最新版本：V" + latestVersion);
        }
        if(hintView != null)
        {
            hintView.setText(getContext().getString(R.string.update_dialog_hint_text));
        }
    }

    /**
     * Shows the dialog only if it is not already visible. It then makes the dialog ignore outside
     * touches and the back key, so only code can dismiss it.
     */
    public static void showDialog(Context context, UpdateTipDialog updateDialog)
    {
        if(!updateDialog.isShowing())
        {
            updateDialog.show();
            updateDialog.setCanceledOnTouchOutside(false);
            updateDialog.setCancelable(false);
        }
    }

    /**
     * Neither click dismisses the dialog, so the listeners must do that if needed. Each listener
     * is read at click time, so a later setConfirmAction or setCancelAction still takes effect for
     * clicks.
     */
    private void bindListeners()
    {
        titleView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(topListener != null)
                {
                    topListener.onConfirm();
                }
            }
        });
        contentView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(bottomListener != null)
                {
                    bottomListener.onCancel();
                }
            }
        });
    }

    private void initViews()
    {
        titleView = findViewById(R.id.tv_dialog_update_title);
        contentView = findViewById(R.id.tv_dialog_update_content);
        versionView = findViewById(R.id.tv_dialog_upgrate_title);
        changeLogView = findViewById(R.id.tv_dialog_upgrate_change_log);
        latestVersionView = findViewById(R.id.tv_dialog_upgrate_latest_version);
        hintView = findViewById(R.id.tv_dialog_upgrate_tip);
        RelativeLayout mConstraintLayout = findViewById(R.id.mConstraintLayout);
        ViewGroup container = findViewById(R.id.cl_dialog_upgrate_container);
        ViewGroup.LayoutParams clp = container.getLayoutParams();
        // The container is sized to 78% of the screen width. For example, a 1000 px screen gives
        // 780 px.
        clp.width = (int) (DisplayUtil.getScreenWidth(getContext()) * 0.78);
        container.setLayoutParams(clp);
        TextView linkText = findViewById(R.id.tv_protocol_link);
        // The protocol link shows only when the confirm text exactly equals this label. The check
        // reads title, so setConfirmAction must run before the dialog is created for the link to
        // appear.
        if("免流量升级".equals(title))
        {
            linkText.setVisibility(View.VISIBLE);
        }
        else
        {
            linkText.setVisibility(View.GONE);
        }
    }

    public void setVersion(String mVersion)
    {
        this.versionText = mVersion;
    }

    /**
     * A null cancelText keeps the previous text. The listener is replaced every time, including
     * with null, which disables the action.
     */
    public void setCancelAction(String cancelText, CancelListener bottomListener)
    {
        if(cancelText != null)
        {
            this.content = cancelText;
        }
        this.bottomListener = bottomListener;
    }

    public void setLatestVersion(String latestVersion)
    {
        this.latestVersion = latestVersion;
    }

    public void setChangeLog(String changeLog)
    {
        this.changeLog = changeLog;
    }

    /**
     * A null confirmText keeps the previous title. The listener is always replaced, and null
     * disables the action.
     */
    public void setConfirmAction(String confirmText, ConfirmListener topListener)
    {
        if(confirmText != null)
        {
            this.title = confirmText;
        }
        this.topListener = topListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade_new);
        initViews();
        bindData();
        bindListeners();
    }

    public void setDismissListener(DismissListener onDismissListener)
    {

    }

    public void setAutoDismiss(Boolean b)
    {

    }

    public void setHintText(String text)
    {

    }

    public interface DismissListener
    {
    }

    public interface ConfirmListener
    {
        void onConfirm();
    }

    public interface CancelListener
    {
        void onCancel();
    }

}
