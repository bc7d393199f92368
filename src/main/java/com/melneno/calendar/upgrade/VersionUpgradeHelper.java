/*
 * Runs an app upgrade check and turns its result into dialogs, downloads and installs, reporting
 * the outcome to an UpgradeCallback. checkUpgrade stores the activity, force flag and callback in
 * the singleton, lazily creates one UpgradeManager and one DownloadListener, and starts the
 * request; the manager then calls back into the listener. onUpgradeInfo picks a dialog from the
 * info's getSize() value, and the confirm and cancel handlers built in showMyDialog2 switch on
 * that same value to choose between installing, cancelling, or finishing the activity. Because the
 * listener is created once but reads the fields only when it fires, a later checkUpgrade call
 * redirects every pending event to the newest callback and activity.
 */
package com.melneno.calendar.upgrade;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.melneno.calendar.update.bean.DownloadTaskInfo;
import com.melneno.calendar.update.bean.UpgradeRequestEntity;
import com.melneno.calendar.upgrade.cache.UpgradeCache;
import com.melneno.calendar.update.constants.UpdateConstants;
import com.melneno.calendar.update.dialog.ProgressDialog;
import com.melneno.calendar.update.dialog.UpdateTipDialog;
import com.melneno.calendar.update.dialog.UpgradeDialog;
import com.melneno.calendar.upgrade.listener.DownloadListener;
import com.melneno.calendar.upgrade2.UpgradeManager;
import com.melneno.calendar.util.ActivityTracker;
import com.melneno.calendar.util.AppInfoUtils;
import com.melneno.calendar.util.RandomPercent;
import com.melneno.mylibrary.module.utils.ChannelUtils;
import com.melneno.mylibrary.module.utils.LogUtils;
import com.melneno.mylibrary.module.utils.ToastUtils;

public class VersionUpgradeHelper {

    /**
     * Last activity passed to checkUpgrade; resolveActivity replaces it when it is finishing or
     * destroyed, and dialogs are built on it.
     */
    private Activity activity;
    private UpgradeManager upgradeManager;
    private DownloadListener downloadListener;
    private UpgradeCallback callback;
    /**
     * Set on each checkUpgrade; here it only decides whether onDownloadError shows a toast before
     * reporting the error.
     */
    private boolean forced = false;
    /**
     * getSize() of the last dialog built by showMyDialog2; progress and success events are acted
     * on only while it is 4.
     */
    private int dialogType;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile VersionUpgradeHelper instance = null;
    private UpdateTipDialog upgradeDialog;
    /**
     * Last non-null info from onUpgradeInfo; onSuccess reuses it to rebuild the closing dialog
     * after a foreground download.
     */
    private DownloadTaskInfo upgradeInfo;
    /**
     * Set back to null by the type-4 confirm so each foreground download gets its own progress
     * dialog.
     */
    private ProgressDialog progressDialog;

    private VersionUpgradeHelper() {

    }

    /**
     * Falls back to ActivityTracker's top activity when the held one is null, finishing or
     * destroyed, and caches that result in the field, so it may still return null.
     */
    private Activity resolveActivity() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            activity = ActivityTracker.getTopActivity();
        }
        return activity;
    }

    public static VersionUpgradeHelper getInstance() {
        try {
            if (instance == null) {
                synchronized (VersionUpgradeHelper.class) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from creating two instances.
                    if (instance == null) {
                        instance = new VersionUpgradeHelper();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }

    private void initListeners(@NonNull final Context context) {
        if (upgradeManager == null) {
            upgradeManager = UpgradeManager.getInstance();
        }
        if (downloadListener == null) {
            downloadListener = new DownloadListener() {
                @Override
                public void onProgress(long progress, long totalSize) {
                    LogUtils.warn("lmn----->", "progress:" + progress + ",totalSize:" + totalSize);
                    // Progress is shown only for the foreground download started by the type-4
                    // confirm; totalSize is only logged.
                    if (dialogType == 4) {
                        showProgress(progress);
                    }
                }

                @Override
                public void onSuccess(String file) {
                    if (dialogType == 4) {
                        // If the progress dialog was never shown (no activity could be resolved)
                        // or is already closed, success is ignored.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            if (upgradeInfo != null) {
                                // The finished download is re-shown as type 3 with auto-dismiss
                                // off, whose confirm installs and whose cancel finishes the
                                // activity; showMyDialog2 also moves dialogType to 3, so later
                                // progress events are ignored.
                                upgradeInfo.setSize(3);
                                showMyDialog2("免流量升级", "关闭应用", upgradeInfo, false);
                            }
                        }
                    }
                }

                @Override
                public void onDownloadError(int errorCode, String errorMessage) {
                    // Errors are reported only while an activity is held; with the force flag set
                    // a toast is shown before onError.
                    if (activity != null && activity instanceof Activity) {
                        if (forced) {
                            ToastUtils.show("您已经是最新版本了");
                        }
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                }

                @Override
                public void onCheckError(String errorCode, String errorMessage) {
                    LogUtils.warn("lmn----->", "errorCode:" + errorCode + ",message:" + errorMessage);
                    if (callback != null) {
                        callback.onError();
                    }
                }

                @Override
                public void onCheckFailed() {
                    if (callback != null) {
                        callback.onError();
                    }
                }

                @Override
                public void onCancel() {
                    // A cancel from the manager maps to onSkip, the only place this class fires
                    // that callback.
                    if (callback != null) {
                        callback.onSkip();
                    }
                }

                @Override
                public void onDismiss() {

                }

                @Override
                public void onDownloadStart() {
                    // 开始下载
                    if (activity != null && activity instanceof Activity) {
                        ToastUtils.show("开始下载");
                    }
                }

                @Override
                public void onUpgradeInfo(DownloadTaskInfo downloadTaskInfo) {
                    // A null info means there is nothing to upgrade, and that is reported as
                    // onFinish.
                    if (downloadTaskInfo == null) {
                        if (callback != null) {
                            callback.onFinish();
                        }
                    } else {
                        upgradeInfo = downloadTaskInfo;
                        // 通过接口返回的UpgradeInfo决定弹窗类型
                        int size = downloadTaskInfo.getSize();
                        // Types 5 and 6 go to UpgradeDialog, which gets the manager and callback
                        // directly and leaves dialogType unchanged; every other listed type goes
                        // through showMyDialog2, with 3 and 4 passing false so the dialog does not
                        // auto-dismiss. A value not listed shows nothing and fires no callback.
                        switch (size) {
                            case 12:
                                showMyDialog2("准奏更新", "暂不更新", downloadTaskInfo, true);
                                break;
                            case 11:
                                showMyDialog2("免流量升级", "暂不更新", downloadTaskInfo, true);
                                break;
                            case 5:
                                UpgradeDialog.showDialog(activity, upgradeManager, callback, "免流量升级", "残忍拒绝", downloadTaskInfo.getPath());
                                break;
                            case 3:
                                showMyDialog2("免流量升级", "关闭应用", downloadTaskInfo, false);
                                break;
                            case 1:
                                showMyDialog2("免流量升级", "暂不更新", downloadTaskInfo, true);
                                break;
                            case 2:
                                showMyDialog2("准奏更新", "暂不更新", downloadTaskInfo, true);
                                break;
                            case 4:
                                showMyDialog2("准奏更新", "关闭应用", downloadTaskInfo, false);
                                break;
                            case 6:
                                UpgradeDialog.showDialog(activity, upgradeManager, callback, "准奏更新", "残忍拒绝", downloadTaskInfo.getPath());
                                break;
                        }
                    }
                }

                @Override
                public void onUpgradeInfoReady(boolean isUpgradeInfoReady) {

                }
            };
        }

    }

    /**
     * The progress dialog is created lazily on the first tick of each foreground download and
     * then reused for its later ticks.
     */
    private void showProgress(long progress) {
        // A dialog that exists but is no longer showing is not shown again, only updated; with no
        // resolvable activity the tick is dropped.
        if (progressDialog == null || !progressDialog.isShowing()) {
            activity = resolveActivity();
            if (activity == null) {
                return;
            }
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(activity);
                ProgressDialog.showDialog(activity, progressDialog);
            }
        }
        // The long progress is cast to int, and onFinish fires only on a tick equal to exactly
        // 100, which is the deferred finish for the type-4 download.
        progressDialog.updateProgress((int) progress);
        if (progress == 100) {
            if (callback != null) {
                callback.onFinish();
            }
        }
    }

    public void finishActivity() {
        // Finishes the held activity; if finishing throws, the process is killed and System.exit
        // is called instead.
        try {
            if (activity != null && activity instanceof Activity) {
                activity.finish();
            }
        } catch (Exception ex) {
            ex.getMessage();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    /**
     * Each call overwrites the shared activity, force flag and callback, so when checks overlap
     * only the latest callback hears results from the one shared listener.
     */
    public void checkUpgrade(@NonNull Activity activity, final boolean isForce, UpgradeCallback callback) {
        this.activity = activity;
        this.forced = isForce;
        this.callback = callback;
        initListeners(activity);
        if (upgradeManager != null) {
            upgradeManager.setListener(downloadListener);
            // The request carries two fixed "1" values, the channel, version code and name as
            // strings, the RandomPercent seed as a string, and the package name.
            UpgradeRequestEntity request = new UpgradeRequestEntity("1", "1",
                    ChannelUtils.getChannel(), "" + AppInfoUtils.getVersionCode(activity), AppInfoUtils.getVersionName(activity),
                    "" + RandomPercent.getOrCreateSeed(), activity.getPackageName());
            upgradeManager.startUpgrade(request, isForce);
        } else {
            if (callback != null) {
                callback.onError();
            }
        }

    }

    /**
     * Builds a fresh UpdateTipDialog each time, dismissing any still showing, from info's path,
     * name and url, and records info.getSize() as dialogType so the download listener knows the
     * mode; allowCanceledOnTouchOutside goes to setAutoDismiss.
     */
    public void showMyDialog2(String confirmText, String cancelText, final DownloadTaskInfo info, final boolean allowCanceledOnTouchOutside) {
        LogUtils.debugWithTag("VersionUpgradeHelper", "VersionUpgradeHelper->showMyDialog()");
        activity = resolveActivity();
        // With no live activity no dialog is shown and no callback fires.
        if (activity == null) {
            return;
        }
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            upgradeDialog.dismiss();
        }
        upgradeDialog = new UpdateTipDialog(activity);
        upgradeDialog.setVersion(info.getPath());
        upgradeDialog.setAutoDismiss(allowCanceledOnTouchOutside);
        upgradeDialog.setChangeLog("发现新版本");
        upgradeDialog.setLatestVersion(info.getName());
        upgradeDialog.setHintText(info.getUrl());
        dialogType = info.getSize();
        upgradeDialog.setConfirmAction(confirmText, new UpdateTipDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                LogUtils.debugWithTag("VersionUpgradeHelper", "VersionUpgradeHelper->showMyDialog()->DialogType:" + info.getSize());
                // Types 12, 2 and 6 call installApk with the silent type and types 11, 5 and 1
                // call startInstall, all then dismissing and firing onFinish; type 3 calls
                // startInstall but keeps the dialog open and fires nothing.
                switch (info.getSize()) {
                    case 12:
                        upgradeManager.installApk(UpdateConstants.silentDownloadType);
                        upgradeDialog.dismiss();
                        if (callback != null) {
                            callback.onFinish();
                        }
                        break;
                    case 11:
                        upgradeManager.startInstall();
                        upgradeDialog.dismiss();
                        if (callback != null) {
                            callback.onFinish();
                        }
                        break;
                    case 5:
                        upgradeManager.startInstall();
                        upgradeDialog.dismiss();
                        if (callback != null) {
                            callback.onFinish();
                        }
                        break;
                    case 3:
                        upgradeManager.startInstall();
                        break;
                    case 1:
                        upgradeManager.startInstall();
                        upgradeDialog.dismiss();
                        if (callback != null) {
                            callback.onFinish();
                        }

                        break;
                    case 2:
                        upgradeManager.installApk(UpdateConstants.silentDownloadType);
                        upgradeDialog.dismiss();
                        if (callback != null) {
                            callback.onFinish();
                        }
                        break;
                    case 4:
                        // 前台下载，进度到100时再回调onFinish
                        progressDialog = null;
                        upgradeManager.installApk(UpdateConstants.frontDownloadType);
                        upgradeDialog.dismiss();
                        break;
                    case 6:
                        upgradeManager.installApk(UpdateConstants.silentDownloadType);
                        upgradeDialog.dismiss();
                        if (callback != null) {
                            callback.onFinish();
                        }
                        break;
                }
            }
        });
        upgradeDialog.setCancelAction(cancelText, new UpdateTipDialog.CancelListener() {
            @Override
            public void onCancel() {
                // The cancel handlers do nothing at all if the manager was never created.
                if (upgradeManager == null) {
                    return;
                }
                switch (info.getSize()) {
                    case 12:
                        // For types 12, 11, 1 and 2, when the cached info's isRetain is 1,
                        // cancelling fires no callback, so the caller hears nothing further from
                        // this check.
                        int isRetain12 = UpgradeCache.getInstance().getUpgradeInfo().getIsRetain();
                        upgradeDialog.dismiss();
                        upgradeManager.onCleared();
                        if (callback != null && 1 != isRetain12) {
                            callback.onFinish();
                        }

                        break;
                    case 11:
                        int isRetain = UpgradeCache.getInstance().getUpgradeInfo().getIsRetain();
                        upgradeDialog.dismiss();
                        upgradeManager.onCleared();
                        if (callback != null && 1 != isRetain) {
                            callback.onFinish();
                        }

                        break;
                    case 5:
                        upgradeDialog.dismiss();
                        // Types 5 and 6 cancel the download and always fire onFinish.
                        upgradeManager.cancelDownload();
                        if (callback != null) {
                            callback.onFinish();
                        }

                        break;
                    case 3:
                        upgradeDialog.dismiss();
                        // Types 3 and 4 call onReady and then finish the held activity; no
                        // callback fires.
                        upgradeManager.onReady();
                        finishActivity();
                        break;
                    case 1:
                        int isRetain1 = UpgradeCache.getInstance().getUpgradeInfo().getIsRetain();
                        upgradeDialog.dismiss();
                        // Types 1 and 2 call isDownloading here where 12 and 11 call onCleared;
                        // the isRetain rule is the same.
                        upgradeManager.isDownloading();
                        if (callback != null && 1 != isRetain1) {
                            callback.onFinish();
                        }
                        break;
                    case 2:
                        int isRetain2 = UpgradeCache.getInstance().getUpgradeInfo().getIsRetain();
                        upgradeDialog.dismiss();
                        upgradeManager.isDownloading();
                        if (callback != null && 1 != isRetain2) {
                            callback.onFinish();
                        }

                        break;
                    case 4:
                        upgradeDialog.dismiss();
                        upgradeManager.onReady();
                        finishActivity();
                        break;
                    case 6:
                        upgradeDialog.dismiss();
                        upgradeManager.cancelDownload();
                        if (callback != null) {
                            callback.onFinish();
                        }
                        break;
                }
            }
        });
        upgradeDialog.setDismissListener(new UpdateTipDialog.DismissListener() {
        });
        // The dialog is shown on the resolved activity only after both actions are wired.
        UpdateTipDialog.showDialog(activity, upgradeDialog);

    }


}
