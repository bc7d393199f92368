package com.my.adpoymer.view;

import com.qq.e.comm.util.StringUtil;

class InitRunnable implements Runnable {
    final FeedAdView holder;

    InitRunnable(FeedAdView FeedAdView) {
        this.holder = FeedAdView;
    }

    @Override
    public void run() {
        // Any exception, including one from bindAdData, is printed and swallowed.
        try {
            // An empty value becomes the two-element array {"0", "0"}. A non-empty value is split
            // on commas as it is.
            if (StringUtil.isEmpty(this.holder.adInfo.getUpgradeUrl())) {
                this.holder.upgradeCoords = "0,0".split(",");
            } else {
                this.holder.upgradeCoords = this.holder.adInfo.getUpgradeUrl().split(",");
            }
            if (StringUtil.isEmpty(this.holder.adInfo.getDowngradeUrl())) {
                this.holder.downgradeCoords = "0,0".split(",");
            } else {
                this.holder.downgradeCoords = this.holder.adInfo.getDowngradeUrl().split(",");
            }
            this.holder.bindAdData(this.holder.adData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
