/* Stand-in for the Tencent GDT (Youlianghui) ad SDK, which is not served: called members only; every load answers "no ad". */
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onADLoad();
    void onVideoCached();
    void onADShow();
    void onADExpose();
    void onReward();
    void onADClick();
    void onVideoComplete();
    void onADClose();
    void onError(AdError error);
}
