package com.my.adpoymer.view;

class PageChangeListener implements LazyViewPager.OnPageChangeListener {
    final BannerView holder;

    PageChangeListener(BannerView bannerView) {
        this.holder = bannerView;
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // currentIndex keeps the raw pager position, which can be large because the adapter may
        // report Integer.MAX_VALUE pages.
        this.holder.currentIndex = i;
        // Reduced to a list index, e.g. position 43 with 4 ads → item 3. show() runs only on its
        // first selection.
        i %= this.holder.adList.size();
        if (this.holder.shownFlags.get(i)) {
            this.holder.items.get(i).show();
            this.holder.shownFlags.put(i, false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // State 0 restarts auto-play and state 1 stops it. Other states change nothing.
        if (i == 0) {
            this.holder.viewPager.start();
        } else if (i == 1) {
            this.holder.viewPager.stop();
        }
    }
}
