package com.my.adpoymer.view;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.my.adpoymer.R;
import com.my.adpoymer.interfaces.BannerListener;
import com.my.adpoymer.manager.AdManager;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged banner that shows one BannerItemView per ad in an AutoPlayViewPager. Its own
 * BannerListener methods are empty; events go to the listener field.
 */
public class BannerView extends RelativeLayout implements BannerListener {
    private Context context;
    BannerListener listener;
    private ImageView closeBtn;
    private View contentView;
    private long refreshTime;
    AutoPlayViewPager viewPager;
    private String adType;
    private int displayMode;
    private Activity activity;
    private ViewGroup parent;
    private ConfigResponse.AdSpaceConfig adModel;
    private ImageView logoBtn;
    List<Object> adList;
    int currentIndex = 0;
    /**
     * Keyed by list index. A value stays true until show() has been called once for that item.
     */
    Map<Integer, Boolean> shownFlags = new HashMap();
    List<BannerItemView> items = new ArrayList();
    private BannerPagerAdapter pagerAdapter;

    private class BannerPagerAdapter extends PagerAdapter {
        ImageLoader imageLoader;
        List<BannerItemView> pages;

        @Override
        public int getCount() {
            // A single page is not looped. With more pages, the huge count lets the pager keep
            // scrolling, with positions wrapped by modulo in instantiateItem.
            if (this.pages.size() == 1) {
                return 1;
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        }

        public BannerPagerAdapter(List list) {
            this.pages = list;
            this.imageLoader = ImageLoader.getInstance();
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            // Maps the virtual position to a page index. The negative check keeps the index in
            // range if i is ever below 0.
            int size = i % this.pages.size();
            if (size < 0) {
                size += this.pages.size();
            }
            View view = (View) this.pages.get(size);
            // All children are removed before adding, so the container holds one page at a time
            // and destroyItem has nothing to remove.
            if (viewGroup.getChildCount() > 0) {
                viewGroup.removeAllViews();
            }
            viewGroup.addView(view);
            // Only index 0 is shown from here. Other pages get show() from PageChangeListener when
            // they are selected.
            if (size == 0 && BannerView.this.shownFlags.get(size)) {
                BannerView.this.items.get(size).show();
                BannerView.this.shownFlags.put(size, false);
            }
            return view;
        }
    }

    @Override
    public void onAdClose(String str) {
    }

    @Override
    public void onAdDisplay(String str) {
    }

    @Override
    public void onAdFailed(String str) {
    }

    @Override
    public void onAdReady(String str) {
    }

    public void setRefresh(int i) {
        this.refreshTime = (long) i;
    }

    @Override
    public void onAdClick(String str) {
    }

    private void initView() {
        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.ly_banner_image, null);
        this.viewPager = (AutoPlayViewPager) this.contentView.findViewById(R.id.ly_vp_banner);
        this.closeBtn = (ImageView) this.contentView.findViewById(R.id.ly_btn_banner_close);
        this.logoBtn = (ImageView) this.contentView.findViewById(R.id.ly_btn_banner_logo);
        setupPages();
    }

    public BannerView(Context context, ConfigResponse.AdSpaceConfig newChannel, String channelType, List list, BannerListener bannerListener, int i, ViewGroup view, int displayMode) {
        super(context);
        this.refreshTime = (long) i;
        this.context = context;
        this.adType = channelType;
        this.adModel = newChannel;
        this.listener = bannerListener;
        this.parent = view;
        this.adList = list;
        this.displayMode = displayMode;
        this.activity = (Activity) context;
        // A refresh time of 0 with more than one ad keeps only the first ad. Otherwise the list is
        // used as given.
        if (i != 0 || list.size() <= 1) {
            this.adList = list;
        } else {
            List adData = new ArrayList();
            adData.add(list.get(0));
            this.adList = adData;
        }
        initView();
    }

    private void setupPages() {
        // A null or empty list sets AdManager.isNotRequestBanner, reports failure, and adds
        // nothing to parent.
        if (this.adList == null || this.adList.size() <= 0) {
            AdManager.isNotRequestBanner = true;
            this.listener.onAdFailed("无广告返回");
        } else {
            this.listener.onAdReady("1");
            Boolean bool = Boolean.valueOf(true);
            int i = 0;
            while (i < this.adList.size()) {
                // Mode 3 is kept only when there is more than one ad. Otherwise displayMode is
                // forced to 2 before each item is built.
                if (this.displayMode == 3 && this.adList.size() > 1) {
                    this.items.add(new BannerItemView(this.context, this.adModel, this.adType, this.adList.get(i), this.adList, this.listener, this.displayMode, this));
                    this.shownFlags.put(i, bool);
                } else {
                    this.displayMode = 2;
                    this.items.add(new BannerItemView(this.context, this.adModel, this.adType, this.adList.get(i), this.adList, this.listener, this.displayMode, this));
                    this.shownFlags.put(i, bool);
                }
                i++;
            }
            this.pagerAdapter = new BannerPagerAdapter(this.items);
            this.viewPager.setAdapter(this.pagerAdapter);
            if (this.items.size() > 1) {
                // Starts 20 cycles into the virtual range so the user can also swipe backwards,
                // e.g. 3 items → position 60.
                this.viewPager.setCurrentItem(this.currentIndex + (this.items.size() * 20));
            }
            this.viewPager.setId(627555);
            // Without a configured size, the content is added with default params. Otherwise width
            // is the shorter screen side and height keeps the ad ratio, e.g. 1080 and 640x100 →
            // 1080 / 6.4 = 168px, aligned to the parent bottom (rule 12).
            if (this.adModel.getHeight() == 0 || this.adModel.getWidth() == 0) {
                this.parent.addView(this.contentView);
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
                int min = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
                LayoutParams layoutParams = new LayoutParams(min, (int) (((double) min) / (((((double) this.adModel.getWidth()) * 1.0d) / ((double) this.adModel.getHeight())) * 1.0d)));
                layoutParams.addRule(12);
                this.parent.addView(this.contentView, layoutParams);
            }
            this.parent.invalidate();
            AdDisplayer.setLogoAndClose(this.context, this.adType, this.logoBtn, this.closeBtn);
            startAutoPlay();
        }
        // Registered even when the list is empty, as is the close handler below.
        this.viewPager.setOnPageChangeListener(new PageChangeListener(this));
        // When getCraType() is 2, the close button gets no handler.
        if (this.adModel.getCraType() != 2) {
            this.closeBtn.setOnClickListener(new BannerCloseListener(this));
        }
    }

    public void startAutoPlay() {
        // A single ad never starts auto-play. Otherwise refreshTime is passed to the pager as its
        // show time.
        if (this.adList.size() == 1) {
            return;
        }
        this.viewPager.setShowTime(this.refreshTime);
        this.viewPager.start();
    }
}
