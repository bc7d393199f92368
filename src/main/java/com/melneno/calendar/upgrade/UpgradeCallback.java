/*
 * Outcomes reported to callers of VersionUpgradeHelper.checkUpgrade: error, finish or skip.
 */
package com.melneno.calendar.upgrade;

public interface UpgradeCallback {
    // 校验接口失败或不需要升级
    void onError();

    void onFinish();//无版本更新也会回调onFinish

    void onSkip();
}
