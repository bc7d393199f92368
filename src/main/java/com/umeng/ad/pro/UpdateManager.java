/*
 * Central entry point for the upgrade flow and holder of the app's listener. init keeps the
 * application context and starts activity tracking. setUpdateConfig then requests upgrade info. A
 * successful response with a higher version code is stored in UpgradeStore and preferences before
 * UpdateHelper.startUpdate chooses a dialog or download. The static callback receives every
 * outcome, and the notify methods only forward to it after a null check. init must run before
 * setUpdateConfig, because the request reads the stored context.
 */
package com.umeng.ad.pro;

import android.app.Application;
import android.content.Context;

import com.melneno.calendar.mvp.DataResult;
import com.melneno.calendar.other.utils.ChannelUtil;
import com.melneno.calendar.other.utils.DebugLog;
import com.melneno.calendar.update.bean.UpdateInfo;
import com.melneno.calendar.update.bean.UpdateStatisticBean;
import com.melneno.calendar.update.bean.UpgradeResponseDataEntity;
import com.google.gson.Gson;

public class UpdateManager {

    /**
     * Static and replaced by each setCallback. ApkDownloader also reports progress and completion
     * through it.
     */
    public static UpgradeListener callback;
    protected final String logTag = "upg-->";
    private static UpdateManager instance;
    private Context context;
    private ApiService apiService;
    private blb subscriber;

    private UpdateManager() {
    }

    /**
     * Lazy singleton. The context is filled in later by init, not by construction.
     */
    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Response handling reads the APK base name from UpgradeStore, which is stored right after the
     * request is issued.
     */
    public void setUpdateConfig(String originApkName, boolean lastUpgrade) {

        requestUpgradeInfo();
        UpgradeStore.getInstance().setApkBaseName(originApkName);
        UpgradeStore.getInstance().setApkDownloaded(lastUpgrade);
    }

    public void downloadApk(String tag) {
        LogUtil.d(logTag, "dev->downLoadApk()1");
        // A negative result from checkDownloadProgress stops here, so no new download starts.
        if (UpgradeDownloader.checkDownloadProgress() < 0) {
            return;
        }
        UpgradeDownloader.downloadApk(context, tag);
    }

    public void onUpdateAvailable(UpdateInfo updateInfo) {
        if (callback != null) {
            callback.onUpdateInfo(updateInfo);
        }
    }

    public void notifyUpdateFinished() {
        if (callback != null) {
            callback.onNoUpdate();
        }
    }

    /**
     * Forwards to onCancel. UpdateHelper calls this just before starting a download.
     */
    public void notifyUpdateStarted() {
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * Forwards to onDismiss; promptDownload uses it to end a silent upgrade without a dialog.
     */
    public void notifyUpdateCancelled() {
        if (callback != null) {
            callback.onDismiss();
        }
    }

    public void subscribeRequest(bkm observable, bvh observer) {

        // The container is created once, and every observer is added to it before subscribing, so
        // all requests share it.
        if (subscriber == null) {
            subscriber = new blb();
        }

        subscriber.a(observer);

        observable
                .subscribeOn(bvm.b())
                .observeOn(bkz.a())
                .subscribeWith(observer);
    }

    private void requestUpgradeInfo() {

        apiService = RetrofitProvider.getRetrofit().create(ApiService.class);

        // The arguments are the endpoint, "1", the channel, 1, the package name, and the installed
        // version code and name.
        bkm observable = apiService.checkUpgrade(
                "https://update-service.example/upgrade/info",
                "1",
                ChannelUtil.getUmengChannel(),
                1,
                context.getPackageName(),
                AppUtils.getVersionCode(context),
                AppUtils.getVersionName(context)
        );

        subscribeRequest(observable, new NetworkSubscriber<DataResult<UpgradeResponseDataEntity>>() {
            @Override
            public void onResult(DataResult<UpgradeResponseDataEntity> result) {
                // A code of 0 whose info has a higher newVersionCode counts as an update. Example:
                // 120 against installed 118 stores the data and starts the flow, while 118 against
                // 118 calls onFailure then onResult(false). A non-zero code calls onError with
                // "-1".
                if (result.getCode() == 0) {
                    try {
                        // The bean records the new version code, "1" for forced or "2" otherwise,
                        // the network mode and both reminder cycles. It is saved as JSON under
                        // UPDATE_JSON_KEY.
                        UpdateStatisticBean bean = new UpdateStatisticBean();
                        UpgradeResponseDataEntity currentVersionUpdateBean = result.getInfo();
                        if (currentVersionUpdateBean != null) {
                            DebugLog.print("chk", currentVersionUpdateBean.toString());
                            int apkVersionCode = currentVersionUpdateBean.getNewVersionCode();
                            int appVersionCode = AppUtils.getVersionCode(context);
                            bean.setText1(apkVersionCode + "");
                            if (apkVersionCode > appVersionCode) {
                                // Must come before the isForceUpdate and getUpgradeData calls
                                // below, which read this stored data.
                                UpgradeStore.getInstance().setUpgradeData(currentVersionUpdateBean);

                                if (UpgradeStore.getInstance().isForceUpdate()) {
                                    bean.setText2("1");
                                } else {
                                    bean.setText2("2");
                                }
                                if (1 == UpgradeStore.getInstance().getUpgradeData().getIsOnlyWifi()) {
                                    bean.setText3("WiFi");
                                } else {
                                    bean.setText3("G网+WIFI");
                                }
                                bean.setText4(currentVersionUpdateBean.getRemindCycle() + "");
                                bean.setText5(currentVersionUpdateBean.getNextRemindCycle() + "");
                                PrefsUtil.putString2("UPDATE_JSON_KEY", new Gson().toJson(bean));

                                if (callback != null)
                                    callback.onResult(true);
                                // Saved as JSON under upgradeDataKey after the listener gets
                                // onResult(true), and before startUpdate runs.
                                PrefsUtil.putString2(UpgradeConstants.upgradeDataKey, new Gson().toJson(currentVersionUpdateBean));
                                UpdateHelper.getInstance().startUpdate(context);

                            } else {
                                if (callback != null) {
                                    callback.onFailure(result.getCode(), result.getCode_msg());
                                    callback.onResult(false);
                                }
                                DebugLog.print(logTag, "->getLastVersion()->accept()->后台返回的newVersionCode不大于请求的VersionCode");
                            }
                        } else {
                            if (callback != null) {
                                callback.onResult(false);
                                callback.onFailure(result.getCode(), result.getCode_msg());
                            }
                            DebugLog.print(logTag, "->getLastVersion()->accept()->相关信息请求失败:" + result.getCode() + "," + result.getCode_msg());
                        }
                    } catch (Exception e) {
                        // Any exception in this handling, including one thrown by listener calls
                        // or startUpdate, ends here and reaches onError with "-1".
                        DebugLog.print(logTag, "upg-->" + "->:" + e.getLocalizedMessage());
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onError("-1", e.getMessage());
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError("-1", "response is null");
                    }
                }
            }

            @Override
            public void onRetry() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void showMessage(String message) {
                // Messages from the request subscriber are also reported as onError with code
                // "-1".
                if (callback != null) {
                    callback.onError("-1", message);
                }
            }
        });
    }

    public void init(Context context, boolean heroMode) {
        ActivityHelper.init(context);
        // Stores the application context even when an activity is passed, so the long-lived
        // singleton keeps no activity. The same context is shared through
        // UpgradeConstants.appContext.
        if (context instanceof Application) {
            this.context = context;
        } else {
            this.context = context.getApplicationContext();
        }
        UpgradeConstants.appContext = this.context;
    }

    public void setCallback(UpgradeListener callback) {
        UpdateManager.callback = callback;
    }

    public void markDownloadStart() {
        // Writes 1 under base name + "_" + newVersionCode, the same key shouldRetainUpdate writes,
        // then records the reminder time.
        PrefsUtil.putInt2(UpgradeStore.getInstance().getApkBaseName() + "_" +
                UpgradeStore.getInstance().getUpgradeData().getNewVersionCode(), 1);
        UpdateHelper.getInstance().recordRetainTime(context);
    }

    public void markDownloadDone() {
        UpdateHelper.getInstance().recordDownloadTime();
    }

    public void resetState() {
    }

    public void installDownloadedApk() {
        UpdateHelper.getInstance().installApk(context, UpgradeConstants.EMPTY);
    }

    public boolean shouldRetain() {
        return UpdateHelper.getInstance().shouldRetainUpdate(context);
    }

    public void release() {
    }

    public void downloadFromPrompt(String label) {
        // Resets retryCount to 0, so the finished download goes straight to installation. The
        // front tag sets dialog state 11; any other tag fires onDownloadStart instead. The
        // download then starts with the given label either way.
        UpgradeConstants.retryCount = 0;
        if (UpgradeConstants.frontDownloadTag.equals(label)) {
            UpgradeStore.getInstance().setDialogState(11);
        } else {
            notifyDownloadPrompt();
        }
        downloadApk(label);
    }

    private void notifyDownloadPrompt() {
        if (callback != null) {
            callback.onDownloadStart();
        }
    }
}
