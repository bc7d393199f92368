/*
 * Drives the app's update prompts from a lazily created singleton. checkUpdate records the
 * activity, toast flag and lifecycle callback. It creates the controller and listener once,
 * registers the listener and passes the config to the controller. The controller then calls the
 * listener, whose onUpdateInfo maps the dialog type to an update dialog or a RetainDialog with
 * matching button labels. The button handlers call back into the controller to install, download,
 * delay, release or reset, and report onHide to the callback. For type 4, progress events open a
 * progress dialog, and completion reopens the prompt as type 3.
 */
package com.umeng.ad.pro;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.melneno.calendar.other.utils.ToastUtil;
import com.melneno.calendar.update.bean.UpdateInfo;

public class VersionUpgradeHelper {
    private UpdateDialog upgradeDialog;
    private DownloadProgressDialog progressDialog;

    private UpdateManager controller;
    private UpgradeListener upgradeListener;
    private boolean showLatestToast = false;
    private Activity activity;
    private int dialogType;
    private UpdateInfo upgradeInfo;
    private LifecycleCallback mCallback;
    private static volatile VersionUpgradeHelper mInstance;

    /**
     * Double-checked locking on the volatile field, so at most one instance is created across
     * threads.
     */
    public static VersionUpgradeHelper getInstance() {
        try {
            if (mInstance == null) {
                synchronized (VersionUpgradeHelper.class) {
                    if (mInstance == null) {
                        mInstance = new VersionUpgradeHelper();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mInstance;
    }

    private VersionUpgradeHelper() {

    }

    /**
     * These fields are overwritten on every call. The listener is created once and reads them when
     * each event arrives, so the latest activity, flag and callback are the ones used.
     */
    public void checkUpdate(Activity activity, boolean showLatestToast, LifecycleCallback callback) {
        this.activity = activity;
        this.showLatestToast = showLatestToast;
        this.mCallback = callback;
        initListener(activity);

        if (controller != null) {
            controller.setCallback(upgradeListener);
            controller.setUpdateConfig("1", showLatestToast);
        } else {
            // Without a controller nothing is requested, and the callback gets onDismiss at once.
            if (callback != null){
                callback.onDismiss();
            }
        }
    }

    private void initListener(Context context) {
        if (controller == null) {
            controller = UpdateManager.getInstance();
        }

        // The anonymous listener is built only once and keeps the context passed on that first
        // call for its toasts. It reads activity, mCallback, showLatestToast, dialogType and
        // upgradeInfo from the helper's fields each time it runs.
        if (upgradeListener == null) {
            upgradeListener = new UpgradeListener() {
                @Override
                public void onUpdateInfo(UpdateInfo info) {
                    // Null info means there is nothing to show, so the callback only gets onHide.
                    if (info == null) {
                        if (mCallback != null) {
                            mCallback.onHide();
                        }
                    } else {
                        upgradeInfo = info;
                        int type = info.getDialogType();
                        // Types 1, 3, 5 and 11 get the label whose confirm installs; types 2, 4, 6
                        // and 12 get the label whose confirm downloads. Types 1, 2, 11 and 12 can
                        // be cancelled. Types 3 and 4 log an event and make cancel close the app,
                        // and types 5 and 6 open RetainDialog instead. Any other type shows
                        // nothing and fires no callback.
                        switch (type) {
                            case 1:
                                showUpdateDialog("免流量升级", "暂不更新", info, true);
                                break;
                            case 2:
                                showUpdateDialog("准奏更新", "暂不更新", info, true);
                                break;
                            case 3:
                                AnalyticsHelper.onEvent("StrongUpdatePop-PV");
                                showUpdateDialog("免流量升级", "关闭应用", info,false);
                                break;

                            case 4:
                                AnalyticsHelper.onEvent("StrongUpdatePop-PV");
                                showUpdateDialog("准奏更新", "关闭应用", info, false);
                                break;
                            case 5:
                                RetainDialog.show(activity, controller, mCallback, "免流量升级", "残忍拒绝", info.getDescription());
                                break;
                            case 6:
                                RetainDialog.show(activity, controller, mCallback, "准奏更新", "残忍拒绝", info.getDescription());
                                break;
                            case 11:
                                showUpdateDialog("免流量升级", "暂不更新", info, true);
                                break;
                            case 12:
                                showUpdateDialog("准奏更新", "暂不更新", info, true);
                                break;
                            default:
                                break;
                        }
                    }
                }

                @Override
                public void onResult(boolean isUpgradeInfoReady) {
                }

                @Override
                public void onDownloadStart() {
                    // The toast needs a non-null activity field and is shown through the context
                    // kept when the listener was built.
                    if (activity!=null && activity instanceof Activity) {
                            ToastUtil.getInstance(context).showLong("开始下载");
                    }
                }

                @Override
                public void onProgress(long progress, long totalSize) {
                    LogUtil.d("zyk----->", "progress:" + progress + ",totalSize:" + totalSize);
                    // Progress is shown only while the most recent prompt shown was type 4, the
                    // foreground download. dialogType is set in showUpdateDialog.
                    if (dialogType == 4) {
                        updateProgress(progress);
                    }
                }

                @Override
                public void onDownloadFinished(String apkPath) {
                    // When the foreground download ends with its progress dialog open, the stored
                    // info is switched to type 3 and shown again, leaving only install or close
                    // app as choices.
                    if (dialogType == 4 && progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        if (upgradeInfo != null) {
                            upgradeInfo.setDialogType(3);
                            showUpdateDialog("免流量升级", "关闭应用", upgradeInfo,false);
                        }
                    }
                }

                @Override
                public void onError(String errorCode, String message) {
                    LogUtil.d("zyk----->", "errorCode:" + errorCode + ",message:" + message);
                    // Errors show the latest-version toast when requested and then send onDismiss.
                    // onFailure does the same, but only with a non-null activity.
                    if (showLatestToast) {
                        Toast.makeText(context, "您已经是最新版本了", Toast.LENGTH_SHORT).show();
                    }
                    if (mCallback != null) {
                        mCallback.onDismiss();
                    }
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    if (activity!=null && activity instanceof Activity) {
                        if (showLatestToast) {
                            Toast.makeText(context, "您已经是最新版本了", Toast.LENGTH_SHORT).show();
                        }
                        if (mCallback != null) {
                            mCallback.onDismiss();
                        }
                    }
                }

                @Override
                public void onNoUpdate() {
                    if (mCallback != null) {
                        mCallback.onShow();
                    }
                }

                @Override
                public void onDismiss() {
                    if (mCallback != null) {
                        mCallback.onDismiss();
                    }
                }
            };
        }
    }

    /**
     * Replaces any open update dialog with a new one built from the info. It returns without
     * showing anything when no live activity can be found.
     */
    public void showUpdateDialog(String okText, String cancelText, final UpdateInfo updateInfo, boolean hasCancel) {
        LogUtil.d("VersionUpgradeHelper", "VersionUpgradeHelper->showMyDialog()");
        activity = resolveActivity();
        if (activity == null) {
            return;
        }

        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            upgradeDialog.dismiss();
        }
        upgradeDialog = new UpdateDialog(activity);
        upgradeDialog.setDescription(updateInfo.getDescription());
        upgradeDialog.setFlag(hasCancel);
        upgradeDialog.setNewPoint("发现新版本");
        upgradeDialog.setVersionCode(updateInfo.getVersionCode());
        upgradeDialog.setExtra(updateInfo.getExtra());
        // Recorded here, not in onUpdateInfo, so the type 3 re-show after a download also changes
        // it to 3, which stops further progress updates.
        dialogType = updateInfo.getDialogType();
        upgradeDialog.setConfirmButton(okText, new UpdateDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                LogUtil.d("VersionUpgradeHelper", "VersionUpgradeHelper->showMyDialog()->DialogType:" + updateInfo.getDialogType());
                // The type is read from updateInfo at click time. Types 1, 11 and 5 install, and
                // 2, 12 and 6 start a silent download; each then dismisses and sends onHide. Type
                // 3 installs but leaves the dialog open with no callback. Type 4 starts a
                // foreground download and dismisses without onHide, which updateProgress sends at
                // 100.
                switch (updateInfo.getDialogType()) {
                    case 1:
                    case 11:
                        controller.installDownloadedApk();
                        upgradeDialog.dismiss();
                        if (mCallback != null) {
                            mCallback.onHide();
                        }
                        break;
                    case 2:
                    case 12:
                        AnalyticsHelper.onEvent("UpdatePop-BtnClick-update");
                        controller.downloadFromPrompt(UpgradeConstants.silentDownloadTag);
                        upgradeDialog.dismiss();
                        if (mCallback != null) {
                            mCallback.onHide();
                        }
                        break;
                    case 3:
                        controller.installDownloadedApk();
                        AnalyticsHelper.onEvent("StrongUpdatePop-BtnClick-update");
                        break;
                    case 4:
                        controller.downloadFromPrompt(UpgradeConstants.frontDownloadTag);
                        upgradeDialog.dismiss();
                        AnalyticsHelper.onEvent("StrongUpdatePop-BtnClick-update");
                        break;
                    case 5:
                        controller.installDownloadedApk();
                        upgradeDialog.dismiss();
                        if (mCallback != null) {
                            mCallback.onHide();
                        }
                        break;
                    case 6:
                        controller.downloadFromPrompt(UpgradeConstants.silentDownloadTag);
                        upgradeDialog.dismiss();
                        if (mCallback != null) {
                            mCallback.onHide();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        upgradeDialog.setCancelButton(cancelText, new UpdateDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                if (controller == null) {
                    return;
                }
                switch (updateInfo.getDialogType()) {
                    case 1:
                    case 2:
                        // getIsRetain is read before dismissing. When it is 1, the callback gets
                        // no onHide here.
                        int isRetain = UpgradeStore.getInstance().getUpgradeData().getIsRetain();
                        upgradeDialog.dismiss();
                        // Types 1 and 2 release the controller, while 11 and 12 log an event and
                        // delay the update instead.
                        controller.release();
                        if (mCallback != null && isRetain!=1){
                            mCallback.onHide();
                        }
                        break;
                    case 11:
                    case 12:
                        AnalyticsHelper.onEvent("UpdatePop-BtnClick-delay");
                        isRetain = UpgradeStore.getInstance().getUpgradeData().getIsRetain();
                        upgradeDialog.dismiss();
                        controller.delayUpdate();
                        if (mCallback != null && isRetain!=1){
                            mCallback.onHide();
                        }
                        break;
                    case 3:
                        upgradeDialog.dismiss();
                        // Forced types 3 and 4 reset the controller and finish the activity, with
                        // no callback.
                        controller.resetState();
                        exitApp();
                        break;
                    case 4:
                        upgradeDialog.dismiss();
                        controller.resetState();
                        exitApp();
                        break;
                    case 5:
                        upgradeDialog.dismiss();
                        controller.markDownloadDone();
                        if (mCallback != null){
                            mCallback.onHide();
                        }
                        break;
                    case 6:
                        upgradeDialog.dismiss();
                        controller.markDownloadDone();
                        if (mCallback != null){
                            mCallback.onHide();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        upgradeDialog.setDismissListener(new UpdateDialog.UpdateListener() {
        });
        UpdateDialog.showDialog(activity, upgradeDialog);
    }

    //下载对话框
    private void updateProgress(long progress) {
        // A new progress dialog is created and shown whenever none is showing, so each
        // foreground download gets its own dialog.
        if (progressDialog == null || !progressDialog.isShowing()) {
            activity = resolveActivity();
            if (activity == null) {
                return;
            }
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = new DownloadProgressDialog(activity);
                DownloadProgressDialog.show(activity, progressDialog);
            }
        }
        // The value is narrowed to int and used as the percentage. Exactly 100 also sends onHide
        // to the callback.
        progressDialog.setProgress((int) progress);

        if (progress == 100){
            if (mCallback != null){
                mCallback.onHide();
            }
        }
    }

    /**
     * 解析出Activity
     */
    private Activity resolveActivity() {
        // Falls back to ActivityHelper.getTopActivity when the stored activity is null, finishing
        // or destroyed, and stores the result. Callers treat a null return as having nothing to
        // show on.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            activity = ActivityHelper.getTopActivity();
        }
        return activity;
    }

    /**
     * Finishes the current activity. Only if that throws does the catch kill the process and exit
     * the VM.
     */
    public void exitApp() {
        try {
            if (activity!=null && activity instanceof Activity){
                activity.finish();
            }
        } catch (Exception e) {
            e.getMessage();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }
}
