/*
 * Drives the in-app upgrade. init keeps the application context and watches network changes,
 * startUpgrade asks the server for the newest version, and installApk and downloadApk hand the
 * file to DownloadHelper. Every outcome reaches the app through the one static listener, which
 * ApkDownloader also calls directly, so the last setListener serves all callers. Server data is
 * cached in UpgradeCache and KvStore for UpdateHelper and the download code. init must run before
 * any method that passes context on, since context stays null until then.
 */
package com.melneno.calendar.upgrade2;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

import com.melneno.calendar.update.bean.DownloadTaskInfo;
import com.melneno.calendar.update.bean.UpdateStatisticBean;
import com.melneno.calendar.update.bean.UpgradeRequestEntity;
import com.melneno.calendar.update.bean.UpgradeResponseDataEntity;
import com.melneno.calendar.upgrade.api.UpgradeApi;
import com.melneno.calendar.upgrade.cache.UpgradeCache;
import com.melneno.calendar.update.constants.UpdateConstants;
import com.melneno.calendar.update.helper.UpdateHelper;
import com.melneno.calendar.update.receivers.NetworkConnectChangedReceiver;
import com.melneno.calendar.upgrade.listener.DownloadListener;
import com.melneno.calendar.util.ActivityTracker;
import com.melneno.calendar.util.DownloadHelper;
import com.melneno.calendar.util.KvStore;
import com.melneno.mylibrary.module.utils.LogUtils;
import com.melneno.mylibrary.network.RetrofitClient;
import com.melneno.mylibrary.response.BaseResponse;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 核心管理类
 */
public class UpgradeManager {

    /**
     * Application context set in init, and null before it runs.
     */
    private Context context;

    private UpgradeManager() {
    }

    private static UpgradeManager instance;

    /**
     * Lazily creates the single manager under the class lock; the private constructor leaves this
     * as the only way to get one.
     */
    public static UpgradeManager getInstance() {

        if (instance == null) {
            synchronized (UpgradeManager.class) {
                if (instance == null) {
                    instance = new UpgradeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Static and shared: ApkDownloader reads it directly, and every notify method here checks it
     * for null first.
     */
    public static DownloadListener listener;

    /**
     * 监听器,下载进度回调
     *
     * @param listener
     */
    public void setListener(DownloadListener listener) {
        // Assigns the static field through this, so a second call replaces the listener for every
        // user.
        this.listener = listener;
    }

    /**
     * 请求检查更新
     */
    private void requestUpgrade(@NonNull UpgradeRequestEntity upgradeRequestEntity) {

        // Builds the API from the shared Retrofit client, runs the request on the io scheduler,
        // and delivers both the result and any error on the main thread.
        RetrofitClient.getInstance().getRetrofit().create(UpgradeApi.class)
                .getUpgradeInfo(upgradeRequestEntity.getAppName(),
                        upgradeRequestEntity.getChannelId(),
                        upgradeRequestEntity.getPlatform(),
                        upgradeRequestEntity.getPackageName(),
                        upgradeRequestEntity.getVersionCode(),
                        upgradeRequestEntity.getVersionName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<UpgradeResponseDataEntity>>() {
                    @Override
                    public void accept(BaseResponse<UpgradeResponseDataEntity> upgradeResponseEntity) {
                        // A null body goes straight to onCheckError with code -1.
                        if (upgradeResponseEntity==null){
                            listener.onCheckError("-1","response is null");
                            return;
                        }
                        // Everything below runs inside try, so a thrown exception reaches
                        // onCheckError with code -1. One example is parseInt failing on a
                        // non-numeric version code.
                        try {
                            UpdateStatisticBean bean = new UpdateStatisticBean();
                            UpgradeResponseDataEntity upgradeResponseDataEntity = upgradeResponseEntity.getData();
                            if (upgradeResponseDataEntity != null) {

                                LogUtils.debug(upgradeResponseDataEntity.toString());

                                int newVersionCode = upgradeResponseDataEntity.getNewVersionCode();//返回的版本是否大于当前版本

                                // Example: server 105 against current 104 takes the upgrade
                                // branch; 105 against 105 does not.
                                int VersionCode = Integer.parseInt(upgradeRequestEntity.getVersionCode());//当前版本号

                                bean.setText1(newVersionCode + "");

                                // The info is cached first because getIsOnlyWifi below reads it
                                // back through getUpgradeInfo.
                                if (newVersionCode > VersionCode) {
                                    // 缓存更新数据
                                    UpgradeCache.getInstance().setUpgradeInfo(upgradeResponseDataEntity);

                                    // text2 is 1 for forced and 2 otherwise; text3 is WiFi when
                                    // getIsOnlyWifi is 1.
                                    if (UpgradeCache.getInstance().isForcedUpdate()) {//判断是否是强制的
                                        bean.setText2("1");
                                    } else {
                                        bean.setText2("2");
                                    }
                                    if (1 == UpgradeCache.getInstance().getUpgradeInfo().getIsOnlyWifi()) {
                                        bean.setText3("WiFi");
                                    } else {
                                        bean.setText3("G网+WIFI");
                                    }

                                    bean.setText4(upgradeResponseDataEntity.getRemindCycle() + "");
                                    bean.setText5(upgradeResponseDataEntity.getNextRemindCycle() + "");

                                    // The statistic bean is saved as JSON before the listener
                                    // hears of the new version.
                                    KvStore.putString2("UPDATE_JSON_KEY", new Gson().toJson(bean));
                                    if (listener != null) {
                                        listener.onUpgradeInfoReady(true);
                                    }
                                    //保存当前版本信息
                                    KvStore.putString2(UpdateConstants.upgradeResponseKey, new Gson().toJson(upgradeResponseDataEntity));
                                    // The entry is shown only after the full response is saved
                                    // under upgradeResponseKey.
                                    UpdateHelper.getInstance().showUpgradeEntry(context);
                                } else {
                                    // When the version is not newer, the listener gets the
                                    // response code and message as a download error, then
                                    // onUpgradeInfoReady(false).
                                    if (listener != null) {
                                        listener.onDownloadError(upgradeResponseEntity.getCode(), upgradeResponseEntity.getMsg());
                                        listener.onUpgradeInfoReady(false);
                                    }
                                    LogUtils.debugWithTag("upg-->", "->getLastVersion()->accept()->后台返回的newVersionCode不大于请求的VersionCode");
                                }
                            } else {
                                // When the response has no data, the listener gets the same two
                                // calls in the reverse order.
                                if (listener != null) {
                                    listener.onUpgradeInfoReady(false);
                                    listener.onDownloadError(upgradeResponseEntity.getCode(), upgradeResponseEntity.getMsg());
                                }
                                LogUtils.debugWithTag("upg-->", "->getLastVersion()->accept()->相关信息请求失败:" + upgradeResponseEntity.getCode() + "," + upgradeResponseEntity.getMsg());
                            }
                        } catch (Exception e) {
                            LogUtils.debugWithTag("upg-->", "upg-->->:" + e.getLocalizedMessage());
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onCheckError("-1", e.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failures of the request itself end here, also with code -1.
                        LogUtils.debugWithTag("upg-->", "accept->相关信息请求失败" + throwable.getMessage());
                        if (listener != null) {
                            listener.onCheckError("-1", throwable.getMessage());
                        }
                    }
                });
    }


    /**
     * 通知开始下载
     */
    private void notifyStart() {
        if (listener != null) {
            listener.onDownloadStart();
        }
    }

    /**
     * 开始网络请求，获取更新信息
     *
     * @param upgradeRequestEntity
     * @param isDebug
     */
    public void startUpgrade(UpgradeRequestEntity upgradeRequestEntity, boolean isDebug) {

       // The response is delivered on the main thread. When this is called on the main thread, the
       // two setters below therefore run before the handler sees the data.
       requestUpgrade(upgradeRequestEntity);

        UpgradeCache.getInstance().setAppName(upgradeRequestEntity.getAppName());
        // The isDebug argument is stored through setDownloading.
        UpgradeCache.getInstance().setDownloading(isDebug);
    }

    /**
     * 下载APK文件
     *
     * @param url
     */

    public void downloadApk(String url) {
        // prepareDownload returns -1 when the saved file matches the recorded size, which skips
        // the download; 0 or a partial byte count goes on. DownloadHelper.downloadApk computes the
        // count again itself.
        LogUtils.debugWithTag("upg-->", "xzbiao->downLoadApk()1");
        //返回-1表示文件已完整，无需下载
        if (DownloadHelper.prepareDownload() >= 0) {
            DownloadHelper.downloadApk(context, url);
        }
    }

    /**
     * 初始化
     *
     * @param context
     * @param isDebug
     */
    public void init(Context context, boolean isDebug) {
        //监听activity的声明周期
        ActivityTracker.init(context);
        //判断context是否是application,防止内存泄漏
        this.context = context instanceof Application ? context : context.getApplicationContext();
        // Gives other classes the same application context through UpdateConstants.
        UpdateConstants.appContext = this.context;
        // 网络变化时按弹窗类型继续静默下载
        NetworkConnectChangedReceiver receiver = new NetworkConnectChangedReceiver();
        // Each connectivity change goes to UpdateHelper.handleNetworkChange with the application
        // context. Calling init again registers a second receiver, and both then fire.
        receiver.listener = type -> UpdateHelper.getInstance().handleNetworkChange(this.context, type);
        this.context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * 安装APK
     */
    public void startInstall() {
        // Installs from UpdateConstants.emptyText, the path set by the last prepareDownload.
        UpdateHelper.getInstance().installApk(context, UpdateConstants.emptyText);
    }

    /**
     * 下载apk，完成后安装
     */
    public void installApk(String url) {
        // Mode 0 makes ApkDownloader's taskEnd install the APK as soon as it completes.
        UpdateConstants.downloadMode = 0;
        // When url equals frontDownloadType, only the dialog type changes and onDownloadStart is
        // not sent. The same string is still passed on as the download url.
        if (UpdateConstants.frontDownloadType.equals(url)) {
            UpgradeCache.getInstance().setDialogType(11);
        } else {
            notifyStart();
        }
        downloadApk(url);
    }

    public boolean isDownloading() {
        // Returns whatever UpdateHelper.handleRetain decides for the stored context.
        return UpdateHelper.getInstance().handleRetain(context);
    }

    /**
     * 保存版本状态
     */
    public void saveVersionState() {
        // Stores 1 under appName_<newVersionCode>, for example MyApp_105, then lets UpdateHelper
        // record that the hint was shown.
        KvStore.putInt2(UpgradeCache.getInstance().getAppName() + "_" + UpgradeCache.getInstance().getUpgradeInfo().getNewVersionCode(), 1);
        UpdateHelper.getInstance().markHintShown(context);
    }

    /**
     * Forwards to listener.onCheckFailed when a listener is set.
     */
    public void notifyDownloadStart() {
        if (listener != null) {
            listener.onCheckFailed();
        }
    }

    public void cancelDownload() {
        // Only asks UpdateHelper to mark the next hint.
        UpdateHelper.getInstance().markNextHint();
    }

    /**
     * Forwards to listener.onCancel.
     */
    public void notifyDownloadFinish() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Forwards to listener.onDismiss.
     */
    public void notifyUpgradeDone() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * 通知弹窗
     *
     * @param upgradeResponseEntity
     */
    public void notifyShowDialog(DownloadTaskInfo upgradeResponseEntity) {
        // Passes the dialog data to onUpgradeInfo; ApkDownloader calls this in download mode 2.
        if (listener != null) {
            listener.onUpgradeInfo(upgradeResponseEntity);
        }
    }

    public void onReady() {

    }

    public void onCleared() {

    }
}
