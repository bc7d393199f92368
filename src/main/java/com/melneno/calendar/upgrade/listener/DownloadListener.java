/*
 * Events UpgradeManager reports once VersionUpgradeHelper sets it as listener: check results and
 * errors, download start, progress, success and error, and cancel or dismiss.
 */
package com.melneno.calendar.upgrade.listener;

import com.melneno.calendar.update.bean.DownloadTaskInfo;

public interface DownloadListener {

    void onDownloadStart();

    void onProgress(long progress, long total);

    void onSuccess(String path);

    void onDownloadError(int errorCode, String errorMessage);

    void onCheckError(String errorCode, String errorMessage);

    void onCheckFailed();

    void onCancel();

    void onDismiss();

    void onUpgradeInfoReady(boolean isUpgradeInfoReady);

    void onUpgradeInfo(DownloadTaskInfo upgradeInfo);
}
