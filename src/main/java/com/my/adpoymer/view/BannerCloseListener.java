package com.my.adpoymer.view;

import android.view.View;

/**
 * Only calls onAdClose on the listener. It removes no view itself.
 */
class BannerCloseListener implements View.OnClickListener {
    final BannerView holder;

    BannerCloseListener(BannerView bannerView) {
        this.holder = bannerView;
    }

    @Override
    public void onClick(View view) {
        this.holder.listener.onAdClose("");
    }
}
