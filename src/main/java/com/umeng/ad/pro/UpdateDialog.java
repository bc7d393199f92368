/*
 * Dialog that shows a version-upgrade prompt with confirm and cancel buttons. Callers set texts,
 * version and listeners before the first show, because onCreate copies them into the views once.
 * initViews finds the views, sizes the root and toggles the free-upgrade badge. bindData fills the
 * texts, and bindListeners forwards clicks to the listeners. showDialog shows the dialog once,
 * logs a page-view event and makes it non-cancelable.
 */
package com.umeng.ad.pro;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melneno.calendar.R;

public class UpdateDialog extends Dialog {
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;
    private UpdateListener dismissListener;
    private String titleText;
    private String cancelText;
    private TextView title;
    private TextView cancelButton;
    private String description;

    private String newPoint;
    private TextView newPointText;

    private String versionCode;
    private TextView versionCodeText;

    private String extra;
    private TextView descText;
    private TextView upgradeTitle;

    private RelativeLayout headImage;
    private Boolean flag = false;
    /**
     * When the confirm text equals this label, initViews shows the extra free-upgrade view;
     * otherwise that view is hidden.
     */
    private final String freeUpgradeLabel = "免流量升级";

    /**
     * Acts only when the dialog is not visible, so repeated calls neither log the event again nor
     * re-show it. onCreate runs inside the first show, before the cancel settings are applied.
     */
    public static void showDialog(Context context, UpdateDialog dialog) {
        if (!dialog.isShowing()) {
            AnalyticsHelper.onEvent("UpdatePop-PV");
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    public UpdateDialog(Context context) {
        super(context, R.style.MainPage_OP_Translucent);
    }


    /**
     * A null text keeps the layout's default label while still replacing the listener. Passing
     * null therefore changes only the listener.
     */
    public void setCancelButton(String text, OnCancelListener cancelListener) {
        if (text != null) {
            this.cancelText = text;
        }
        this.cancelListener = cancelListener;
    }

    public void setConfirmButton(String text, OnConfirmListener confirmListener) {
        if (text != null) {
            this.titleText = text;
        }
        this.confirmListener = confirmListener;
    }

    public void setDismissListener(UpdateListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setNewPoint(String newPoint) {
        this.newPoint = newPoint;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_version_updata);
        initViews();
        bindData();
        bindListeners();
    }

    private void initViews() {
        title = findViewById(R.id.btn_yes);
        cancelButton = findViewById(R.id.btn_no);
        descText = findViewById(R.id.version_des_text);
        newPointText = findViewById(R.id.version_new_point);
        versionCodeText = findViewById(R.id.version_code);
        upgradeTitle = findViewById(R.id.tv_upgrade_title);
        headImage = findViewById(R.id.version_head_image);
        ViewGroup parentLayout = findViewById(R.id.root_view);
        ViewGroup.LayoutParams params = parentLayout.getLayoutParams();
        // The root is 78% of screen width. Example: 1080 px gives 842, because the cast truncates
        // 842.4.
        params.width = (int) (AppUtils.getScreenWidth(getContext()) * 0.78);
        parentLayout.setLayoutParams(params);

        TextView freeText = findViewById(R.id.version_free_text);
        // Reads titleText, so setConfirmButton must run before the first show for the badge to
        // match. Calling equals on the constant handles a null titleText.
        if(freeUpgradeLabel.equals(titleText)){
            freeText.setVisibility(View.VISIBLE);
        }else{
            freeText.setVisibility(View.GONE);
        }
    }

    private void bindData() {
        // Null button texts leave the layout defaults. The later checks test the views, not the
        // values, so a null description or newPoint sets empty text.
        if (titleText != null) {
            title.setText(titleText);
        }
        if (cancelText != null) {
            cancelButton.setText(cancelText);
        }
        if (descText != null) {
            descText.setText(description);
        }
        if (newPointText != null) {
            newPointText.setText(newPoint);
        }
        if (versionCodeText != null) {
            versionCodeText.setText("最新版本：" + "V" + versionCode);
        }
        if (upgradeTitle != null) {
            // The headline always comes from a string resource, not from any field set on the
            // dialog.
            upgradeTitle.setText(getContext().getString(R.string.version_update_user_count));
        }
    }

    private void bindListeners() {
        // title holds the btn_yes view and acts as the confirm button. Listeners are read at click
        // time, so setting them after show still takes effect; with none set, a click does
        // nothing.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface UpdateListener {

    }
}
