/*
 * Callback contract through which the update controller reports update info, download start,
 * progress and completion, errors, cancellation and dismissal; VersionUpgradeHelper registers an
 * implementation.
 */
package com.umeng.ad.pro;

import com.melneno.calendar.update.bean.UpdateInfo;

public interface UpgradeListener {
    /**
     * 升级bean回调，如果没有升级信息，则为null
     */
    public void onUpdateInfo(UpdateInfo info);

    public void onResult(boolean ret);

    public void onDownloadStart();

    public void onProgress(long current, long total);

    public void onDownloadFinished(String apkPath);

    public void onError(String errorCode, String message);

    public void onCancel();

    public void onFailure(int statusCode, String error_msg);

    public void onNoUpdate();

    public void onDismiss();
}
