/*
 * An upgrade prompt built fresh by each showDialog call, holding its title and button texts, an
 * UpgradeManager and a callback. The left button cancels the download. The right button installs a
 * cached package or asks the manager to install via a silent download. Both buttons dismiss the
 * dialog and then call the callback's onFinish. UpgradeCache.hasExistingApk is consulted twice:
 * once when the view is built, to relabel the right button, and again at click time, to pick the
 * action.
 */
package com.melneno.calendar.update.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melneno.calendar.R;
import com.melneno.calendar.upgrade.UpgradeCallback;
import com.melneno.calendar.upgrade.cache.UpgradeCache;
import com.melneno.calendar.update.constants.UpdateConstants;
import com.melneno.calendar.upgrade2.UpgradeManager;
import com.melneno.calendar.util.DisplayUtil;

public class UpgradeDialog extends Dialog implements View.OnClickListener
{

    private String buttonText;
    private String leftButtonText;
    private String titleText;
    private UpgradeManager controller;
    private UpgradeCallback callback;

    public UpgradeDialog(@NonNull Context context, UpgradeManager controller, UpgradeCallback callback, String buttonText, String leftButtonText, String titleText)
    {
        super(context, R.style.dialog_upgrade);
        this.buttonText = buttonText;
        this.leftButtonText = leftButtonText;
        this.titleText = titleText;
        this.controller = controller;
        this.callback = callback;
    }

    /**
     * A new dialog is constructed on every call, so isShowing is false at this point and each call
     * shows another dialog. Outside touches and the back key are then disabled, so only the two
     * buttons close it.
     */
    public static void showDialog(Context context, UpgradeManager controller, UpgradeCallback callback, String buttonText, String leftButtonText, String titleText)
    {
        Dialog upgradeDialog = new UpgradeDialog(context, controller, callback, buttonText, leftButtonText, titleText);
        if(!upgradeDialog.isShowing())
        {
            upgradeDialog.show();
            upgradeDialog.setCanceledOnTouchOutside(false);
            upgradeDialog.setCancelable(false);
        }
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        // The download is cancelled before dismissing, and onFinish runs last, after the dialog is
        // gone. A null controller or callback just skips that step.
        if(id == R.id.dialog_upgrate_left)
        {
            if(controller != null)
            {
                controller.cancelDownload();
            }
            dismiss();
            if(callback != null)
            {
                callback.onFinish();
            }
        }
        else if(id == R.id.dialog_upgrate_right)
        {
            if(controller != null)
            {
                // This compares the caller's original buttonText, not the text shown on screen.
                // initView may relabel the button to this same label when a package is cached, but
                // that path is still handled by the hasExistingApk check below. For example, with
                // a caller text of "立即升级" and a cached package, the flow reaches startInstall
                // through the else branch.
                if("免流量升级".equals(buttonText))
                {
                    controller.startInstall();
                }
                else
                {
                    if(UpgradeCache.getInstance().hasExistingApk())
                    {
                        controller.startInstall();
                    }
                    else
                    {
                        controller.installApk(UpdateConstants.silentDownloadType);
                    }
                }
            }
            dismiss();
            if(callback != null)
            {
                callback.onFinish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade);
        initView();
    }

    private void initView()
    {
        ViewGroup container = findViewById(R.id.cl_dialog_upgrate_container);
        ViewGroup.LayoutParams clp = container.getLayoutParams();
        clp.width = (int) (DisplayUtil.getScreenWidth(getContext()) * 0.78);
        container.setLayoutParams(clp);
        TextView titleView = findViewById(R.id.tv_dialog_upgrate_title);
        TextView rightBtn = findViewById(R.id.dialog_upgrate_right);
        TextView leftBtn = findViewById(R.id.dialog_upgrate_left);
        titleView.setText(titleText);
        rightBtn.setText(buttonText);
        // A cached package overrides the caller's right-button text on screen. The buttonText
        // field itself keeps the caller's value.
        if(UpgradeCache.getInstance().hasExistingApk())
        {
            rightBtn.setText("免流量升级");
        }
        leftBtn.setText(leftButtonText);
        rightBtn.setOnClickListener(this);
        leftBtn.setOnClickListener(this);
    }

}
