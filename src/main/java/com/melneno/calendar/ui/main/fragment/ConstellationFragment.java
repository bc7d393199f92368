/*
 * Drives a horoscope page whose header sits above a tabbed news feed. initViews fills the
 * twelve-entry constellation list, restores the saved choice stored under "selectedxingzuo", asks
 * FortunePresenter for its readings and builds the five-page period pager; showFortunes later
 * routes the loaded readings into those pages. onHostReady builds the nine news channel pages
 * below the header. The flag hasScrolled is shared by the header scroll listener, the news tab and
 * page listeners and scrollToTop: reaching the news area sets it and collapses the header, and
 * scrollToTop clears it. Header state changes and tool clicks leave through the optional
 * ConstellationCallback.
 */
package com.melneno.calendar.ui.main.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.calendar.R;
import com.melneno.calendar.mvp.BasePresenter;
import com.melneno.calendar.mvp.MvpFragment;
import com.melneno.calendar.other.defineview.headerScrollView.HeaderScrollView;
import com.melneno.calendar.other.defineview.headerScrollView.HeaderScrollHelper;
import com.melneno.calendar.other.defineview.widget.NetStateView;
import com.melneno.calendar.other.defineview.widget.ScaleTransitionPagerTitleView;
import com.melneno.calendar.other.utils.DateUtil;
import com.melneno.calendar.other.utils.PrefsStore;
import com.melneno.calendar.ui.dialog.ReminderTimePickerDialog;
import com.melneno.calendar.ui.main.activity.PolicyAndPrivacyActivity;
import com.melneno.calendar.ui.main.adapter.ConstellPagerAdapter;
import com.melneno.calendar.ui.main.adapter.ViewpagerPageAdapter;
import com.melneno.calendar.ui.main.entry.ChannelEntry;
import com.melneno.calendar.ui.main.entry.DayEntry;
import com.melneno.calendar.ui.main.entry.fortune.FortuneDataNew;
import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.ad.pro.ViewFader;
import com.melneno.calendar.constants.CalendarConstants;
import com.umeng.ad.pro.AnalyticsHelper;
import com.umeng.ad.pro.FortunePresenter;
import com.umeng.ad.pro.FortuneView;
import com.melneno.calendar.other.utils.DensityUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ConstellationFragment extends MvpFragment implements HeaderScrollHelper.ScrollableContainer, NetStateView.RepeatCallback, FortuneView {

    @BindView(R.id.img_huangli_right)
    ImageView img_huangli_right;

    @BindView(R.id.img_cicle_xingzuo)
    ImageView img_cicle_xingzuo;

    @BindView(R.id.linder_tab)
    LinearLayout linder_tab;

    @BindView(R.id.frame_back)
    FrameLayout frame_back;

    @BindView(R.id.img_arrow_down)
    RelativeLayout img_arrow_down;

    @BindView(R.id.txt_xingzuo_name)
    TextView txt_xingzuo_name;

    @BindView(R.id.txt_xingzuo_en_name)
    TextView txt_xingzuo_en_name;

    @BindView(R.id.txt_xingzuo_time)
    TextView txt_xingzuo_time;

    /**
     * Outer scroller for the page. initViews registers this fragment as its scrollable container
     * and listens for the moment it reaches its maximum offset.
     */
    @BindView(R.id.view_hover_huangli)
    HeaderScrollView scrollView;

    /**
     * True once the news area has been reached, either by scrolling the header to its end or by
     * picking a news tab or page. The tab and page listeners test it, so their start event and
     * presenter call run only once until scrollToTop resets it.
     */
    private boolean hasScrolled = false;

    @BindView(R.id.tl_drawer_main)
    SlidingTabLayout tlDrawerMain;

    @BindView(R.id.viewpager_xingzuo)
    ViewPager viewpagerDrawerMain;

    @BindView(R.id.linear_xingzuo)
    LinearLayout linear_xingzuo;

    /**
     * Adapter over contentFragments for the news pager. It is created in onHostReady, so it is
     * null until that runs.
     */
    private ViewpagerPageAdapter pagerAdapter;
    /**
     * News channel pages in the same order as the channel entries built in onHostReady. Before
     * that runs the list is empty, and the size checks in onScroll and scrollToTop then skip the
     * page call.
     */
    private List<Fragment> contentFragments = new ArrayList<>();
    @BindView(R.id.home_xiding_top_back)
    ImageView back_top;

    @BindView(R.id.home_xiding_top_date)
    TextView tv_xiding_date;

    private void setDateText(String date) {
        tv_xiding_date.setText(date);
    }

    @BindView(R.id.tv_fortune)
    TextView tvFortune;

    @BindView(R.id.tv_record)
    TextView tvRecord;

    @BindView(R.id.view_fortune)
    View viewFortune;

    @BindView(R.id.view_record)
    View viewRecord;
    /**
     * Optional listener for the host. Every use in this class checks it for null first, so leaving
     * it unset just drops those notifications.
     */
    public ConstellationCallback callback;

    public void setCallback(ConstellationCallback callback) {
        this.callback = callback;
    }

    /**
     * Host-side hooks: onHeaderStateChanged gets true when the header collapses in onScroll and
     * false from scrollToTop. The other two hooks relay clicks on the more-tools button and on the
     * fortune label.
     */
    public interface ConstellationCallback {
        void onHeaderStateChanged(boolean collapsed);
        void onMoreToolsClick();
        void onFortuneClick();
    }

    /**
     * The presenter built here is cast to FortunePresenter wherever it is used. newPresenter is
     * declared to return that type, so the cast holds as long as this method keeps delegating to
     * it.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The news pager is the view exposed to the header scroll view, since initViews passes this
     * fragment to setCurrentScrollableContainer.
     */
    @Override
    public View getPagerView() {
        return viewpagerDrawerMain;
    }
    /**
     * Each tool entry logs its own analytics event and then opens PolicyAndPrivacyActivity with a
     * fixed link and a page title. More-tools and the fortune label instead forward to the
     * callback, which does nothing when no callback is set.
     */
    @OnClick({R.id.tv_fortune, R.id.tv_record, R.id.img_huangli_right, R.id.ll_ceceka, R.id.ll_qfdd, R.id.ll_sxzb, R.id.ll_ysmy,R.id.more_tools})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_huangli_right:
                AnalyticsHelper.onEvent("YSPage-BtnClick-Yun");
                PolicyAndPrivacyActivity.start(getContext(), "https://links.example:13443/linksite/DoLink.aspx?key=20863&loc=13", "塔罗工作小工具");
                break;
            case R.id.ll_ceceka:
                AnalyticsHelper.onEvent("YSPage-CesuanTools-btnClick-ceceka");
                PolicyAndPrivacyActivity.start(getContext(), "https://links.example:13443/linksite/DoLink.aspx?key=20871&loc=13", "测测卡");
                break;
            case R.id.ll_qfdd:
                AnalyticsHelper.onEvent("YSPage-CesuanTools-btnClick-qifudiandeng");
                PolicyAndPrivacyActivity.start(getContext(), "https://links.example:13443/linksite/DoLink.aspx?key=20875&loc=13", "祈福点灯");
                break;
            case R.id.ll_sxzb:
                AnalyticsHelper.onEvent("YSPage-CesuanTools-btnClick-shouxiangzhanbu");
                PolicyAndPrivacyActivity.start(getContext(), "https://links.example:13443/linksite/DoLink.aspx?key=20870&loc=13", "手相占卜");
                break;
            case R.id.ll_ysmy:
                AnalyticsHelper.onEvent("YSPage-CesuanTools-btnClick-yishengmingyun");
                PolicyAndPrivacyActivity.start(getContext(), "https://links.example:13443/linksite/DoLink.aspx?key=20856&loc=13", "一生命运");
                break;
            case R.id.more_tools:
                AnalyticsHelper.onEvent("YSPage-CesuanTools-btnClick-more");
                if (callback != null) {
                    callback.onMoreToolsClick();
                }
                break;
            case R.id.tv_fortune:
                if (callback != null) {
                    callback.onFortuneClick();
                }
                break;
        }
    }

    /**
     * Setup order matters. The constellation list must be filled before the saved index is looked
     * up, and the period titles must be added before initTabNavigator, whose adapter count reads
     * dayTabTitles. updateTabSelection(1) starts the page with the record label selected.
     */
    @Override
    public void initViews(View view) {
        initConstellations();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        int w = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so w - 1 is 0 to 6. CalendarConstants.WEEK_NAMES must
        // hold at least seven names in order, starting with Sunday.
        String text = CalendarConstants.WEEK_NAMES[w - 1];
        // The pattern has no zero padding, so the fifth of March 2024 on a Tuesday shows as
        // 2024年3月5日 followed by a space and the week name.
        setDateText(DateUtil.formatDate(System.currentTimeMillis(), "yyyy年M月d日") + " " + text);

        dayTabTitles.add("今天");
        dayTabTitles.add("明天");
        dayTabTitles.add("本周");
        dayTabTitles.add("本月");
        dayTabTitles.add("今年");
        // initFestivalPager has to run before any showFortunes call, because that method indexes
        // festivalFragments, which stays null until this point.
        initFestivalPager();
        initTabNavigator();
        updateTabSelection(1);

        scrollView.setCurrentScrollableContainer(this);
        scrollView.setOnScrollListener(new HeaderScrollView.OnScrollListener() {
            @Override
            public void onScroll(int y, int maxY) {


                // The listener fires on every scroll step but acts only when the scroller reaches
                // its limit. Unlike the tab listeners, this path sends the start event each time y
                // equals maxY, whether or not hasScrolled was already set.
                if (y == maxY) {
                    { hasScrolled = true;
                        AnalyticsHelper.onEvent("YSPage-NewsPage-Start");
                    }
                    if (contentFragments != null && contentFragments.size() > 0) {
                        ((NativeContentFragment) contentFragments.get(viewpagerDrawerMain.getCurrentItem())).setPullRefreshEnabled(true);
                    }
                    linder_tab.setBackgroundResource(R.drawable.shape_tab_white_bg);
                    // The back-to-top frame fades in over 300 ms here, while scrollToTop hides it
                    // at once with GONE.
                    ViewFader.animateVisibility(frame_back, ViewFader.VisibilityState.STATE_SHOW, 300L);
                    if (callback != null) {
                        callback.onHeaderStateChanged(true);
                    }
                }
            }
        });
        back_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.onEvent("YSPage-NewsPage-btnClick-Back");
                scrollToTop();
            }
        });

        // The saved index must lie between 0 and 11 to match the twelve entries; with no saved
        // value the default 0 picks the first entry. The value is written only by the dialog
        // listener in showConstellationDialog, which stores the picked position.
        DayEntry selected = constellations.get(PrefsStore.loadInt(getContext(), "selectedxingzuo", 0));
        ((FortunePresenter) presenter).loadFortunes(selected.getSubtitle());
        // The same five views are filled from a DayEntry here and in the dialog listener. A change
        // to what either place shows should be made in both.
        img_cicle_xingzuo.setBackgroundResource(selected.getType());
        txt_xingzuo_name.setText(selected.getTitle());
        txt_xingzuo_en_name.setText(selected.getDate());
        txt_xingzuo_time.setText(selected.getNote());
        txt_xingzuo_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.onEvent("YSPage-BtnClick-ChooseXingzuo");
                showConstellationDialog();
            }
        });
        img_arrow_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.onEvent("YSPage-BtnClick-ChooseXingzuo");
                showConstellationDialog();
            }
        });

        img_huangli_right.setBackgroundResource(R.drawable.bg_yunshi);
    }

    /**
     * The position of each entry is the index saved in preferences and handed to the picker
     * dialog. Reordering the list therefore changes which sign an already saved index refers to.
     */
    private void initConstellations() {
        constellations.add(new DayEntry("白羊座", "aries", "Aries", "3.21-4.19", R.mipmap.xingzuo_baiyang));
        constellations.add(new DayEntry("金牛座", "taurus", "Taurus", "4.20-5.20", R.mipmap.xingzuo_jinxiu));
        constellations.add(new DayEntry("双子座", "gemini", "Gemini", "5.21-6.21", R.mipmap.xingzuo_shuangzi));
        constellations.add(new DayEntry("巨蟹座", "cancer", "Cancer", "6.22-7.22", R.mipmap.xingzuo_juxie));
        constellations.add(new DayEntry("狮子座", "leo", "Leo", "7.23-8.22", R.mipmap.xingzuo_shizi));
        constellations.add(new DayEntry("处女座", "virgo", "virgo", "8.23-9.22", R.mipmap.xingzuo_chunv));
        constellations.add(new DayEntry("天秤座", "libra", "Libra", "9.23-10.23", R.mipmap.xingzuo_tiancheng));
        constellations.add(new DayEntry("天蝎座", "scorpio", "Scorpio", "10.24-11.22", R.mipmap.xingzuo_tianxie));
        constellations.add(new DayEntry("射手座", "sagittarius", "Sagittarius", "11.23-12.21", R.mipmap.xingzuo_sheshou));
        constellations.add(new DayEntry("摩羯座", "capricorn", "Capricorn", "12.22-1.19", R.mipmap.xingzuo_mojie));
        constellations.add(new DayEntry("水瓶座", "aquarius", "Aquarius", "1.20-2.18", R.mipmap.xingzuo_shuiping));
        constellations.add(new DayEntry("双鱼座", "pisces", "Pisces", "2.19-3.20", R.mipmap.xingzuo_shuangyu));
    }

    /**
     * Reverses each step of the collapsed state set in onScroll. Clearing hasScrolled lets
     * the next news tab or page selection run the presenter call and send the start event again.
     */
    public void scrollToTop() {
        hasScrolled = false;
        // The scroll view jumps straight to the top. The remaining steps then restore the
        // transparent tab bar, turn off pull refresh on the current news page, hide the back frame
        // and tell the callback the header is expanded again.
        scrollView.scrollTo(0, 0);
        if (contentFragments != null && contentFragments.size() > 0) {
            ((NativeContentFragment) contentFragments.get(viewpagerDrawerMain.getCurrentItem())).setPullRefreshEnabled(false);
        }
        linder_tab.setBackgroundColor(getResources().getColor(R.color.transparent));
        frame_back.setVisibility(View.GONE);
        if (callback != null) {
            callback.onHeaderStateChanged(false);
        }
    }

    /**
     * The dialog opens on the saved index. When the user picks an entry, the header views are
     * refilled, the new position is saved, and the presenter is asked for the readings of that
     * sign, which come back through showFortunes.
     */
    private void showConstellationDialog() {
        ReminderTimePickerDialog dialog = new ReminderTimePickerDialog(getActivity(), PrefsStore.loadInt(getContext(), "selectedxingzuo", 0), constellations);
        dialog.setListener(new ReminderTimePickerDialog.OnEntrySelectedListener() {
            @Override
            public void onEntrySelected(DayEntry item, int pos) {
                img_cicle_xingzuo.setBackgroundResource(item.getType());
                txt_xingzuo_name.setText(item.getTitle());
                txt_xingzuo_en_name.setText(item.getDate());
                txt_xingzuo_time.setText(item.getNote());
                PrefsStore.saveInt(getContext(), "selectedxingzuo", pos);
                ((FortunePresenter) presenter).loadFortunes(item.getSubtitle());
            }
        });
        dialog.show();
    }

    @BindView(R.id.view_pager_festival)
    ViewPager mViewPagerFestival;
    @BindView(R.id.magic_festival_category)
    MagicIndicator mMagicFestival;
    /**
     * Five period pages in the order of dayTabTitles. showFortunes addresses them by position, so
     * adding or reordering pages must update both lists and the mapping there.
     */
    private List<ConstellListFragment> festivalFragments;
    /**
     * Titles for the period tabs. initTabNavigator reads its count and its text from this list, so
     * it must be filled first.
     */
    private List<String> dayTabTitles = new ArrayList<>();
    private List<DayEntry> constellations = new ArrayList<>();

    private void initFestivalPager() {
        // A ViewPager limit of 5 keeps up to five pages alive on each side of the current one, so
        // all five period pages stay created while any one is shown.
        mViewPagerFestival.setOffscreenPageLimit(5);
        festivalFragments = new ArrayList<>();

        ConstellListFragment dayFragment = new ConstellListFragment();
        ConstellListFragment tomorowFragment = new ConstellListFragment();
        ConstellListFragment weekFragment = new ConstellListFragment();
        ConstellListFragment monthFragment = new ConstellListFragment();
        ConstellListFragment yearFragment = new ConstellListFragment();
        festivalFragments.add(dayFragment);
        festivalFragments.add(tomorowFragment);
        festivalFragments.add(weekFragment);
        festivalFragments.add(monthFragment);
        festivalFragments.add(yearFragment);

        ConstellPagerAdapter adapter = new ConstellPagerAdapter(
                getChildFragmentManager(),
                festivalFragments);
        mViewPagerFestival.setAdapter(adapter);
    }

    private void initTabNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the five titles evenly across the indicator width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return dayTabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.vc_color_11));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.vc_color_35));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setText(dayTabTitles.get(index));

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title click moves the pager itself; ViewPagerHelper.bind below keeps
                        // the indicator line in step while pages are swiped.
                        mViewPagerFestival.setCurrentItem(index);
                        reportTabPageView(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The radius is half the line height, which rounds the ends fully; at a density of
                // 3 the line is 6 px tall with a 3 px radius.
                float lineHight = DensityUtils.dpToPx(2.0F);
                indicator.setLineHeight(lineHight);
                indicator.setRoundRadius(lineHight / 2);
                indicator.setLineWidth(48);
                // MODE_EXACTLY draws the line at the fixed width set above rather than matching
                // the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(getResources().getColor(R.color.theme_red));
                return indicator;
            }

        });
        mMagicFestival.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(getContext(), 10.5));

        // Swiping to a period page reports the same page-view event that a title click reports.
        mViewPagerFestival.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                reportTabPageView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ViewPagerHelper.bind(mMagicFestival, mViewPagerFestival);
    }

    /**
     * Index 0, the first period page, and any index outside 1 to 4 send no event.
     */
    private void reportTabPageView(int index) {
        switch (index) {
            case 1:
                AnalyticsHelper.onEvent("YSPage-tab-tomorrow-pv");
                break;

            case 2:
                AnalyticsHelper.onEvent("YSPage-tab-week-pv");
                break;

            case 3:
                AnalyticsHelper.onEvent("YSPage-tab-month-pv");
                break;

            case 4:
                AnalyticsHelper.onEvent("YSPage-tab-year-pv");
                break;
        }
    }

    /**
     * Builds one NativeContentFragment per channel, passing its id under "channelId", and collects
     * the names into titles. entries, titles and contentFragments share one index order, which the
     * listeners below rely on when they look up a channel by position.
     */
    @Override
    public void onHostReady(Context activity) {
        List<ChannelEntry> entries = new ArrayList<>();
        entries.add(new ChannelEntry("推荐", 1022));
        entries.add(new ChannelEntry("热点", 1021));
        entries.add(new ChannelEntry("游戏", 1040));
        entries.add(new ChannelEntry("动漫", 1055));
        entries.add(new ChannelEntry("体育", 1002));
        entries.add(new ChannelEntry("科技", 1013));
        entries.add(new ChannelEntry("时尚", 1009));
        entries.add(new ChannelEntry("生活", 1035));
        entries.add(new ChannelEntry("文化", 1036));

        String[] titles = new String[entries.size()];
        FragmentManager fm = getChildFragmentManager();

        for (int i = 0, len = entries.size(); i < len; ++i) {
            titles[i] = entries.get(i).getName();
            NativeContentFragment fragment = new NativeContentFragment();
            fragment.setPageTag("YSPage");
            Bundle bundle = new Bundle();
            bundle.putInt("channelId", entries.get(i).getChannelId());
            fragment.setArguments(bundle);

            // Fragments are appended to the field rather than to a fresh list, so index i here
            // matches entries index i only while contentFragments was empty on entry.
            contentFragments.add(fragment);
        }

        pagerAdapter = new ViewpagerPageAdapter(fm, contentFragments);
        viewpagerDrawerMain.setAdapter(pagerAdapter);

        tlDrawerMain.setTextUnselectColor(Color.parseColor("#4F4F4F"));
        tlDrawerMain.setTextSelectColor(Color.parseColor("#E04C38"));
        tlDrawerMain.setTabWidth(53);
        tlDrawerMain.setIndicatorColor(Color.parseColor("#E04C38"));

        tlDrawerMain.setIndicatorCornerRadius(8);
        tlDrawerMain.setIndicatorHeight(2);
        tlDrawerMain.setIndicatorWidth(24);
        tlDrawerMain.setTextBold(1);
        // The titles array needs one name per page in pagerAdapter, which holds because both come
        // from the same loop.
        tlDrawerMain.setViewPager(viewpagerDrawerMain, titles);
        tlDrawerMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // The event label joins the channel id with a fixed suffix; for the first channel,
                // id 1022, the label is "1022Tab-PV".
                AnalyticsHelper.onEvent("YSPage-NewsPage-", entries.get(position).getChannelId() + "Tab-PV");
                if (contentFragments != null && contentFragments.size() > 0) {
                    ((NativeContentFragment) contentFragments.get(viewpagerDrawerMain.getCurrentItem())).setPullRefreshEnabled(true);
                }
                // Only the first selection after scrollToTop, or after the page opens, logs the
                // start event and asks the presenter to scroll, with 0 and the current height of
                // the constellation header as arguments.
                if (!hasScrolled) {
                    hasScrolled = true;
                    AnalyticsHelper.onEvent("YSPage-NewsPage-Start");

                    ((FortunePresenter) presenter).scrollHeader(0, linear_xingzuo.getHeight(), scrollView);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewpagerDrawerMain.setCurrentItem(0);
        // The page change listener is attached only after this, so the first channel's page view
        // is logged here by hand instead of through onPageSelected.
        AnalyticsHelper.onEvent("YSPage-NewsPage-", entries.get(0).getChannelId() + "Tab-PV");
        viewpagerDrawerMain.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Here position is the newly selected page and indexes entries and
                // contentFragments directly, with no size check, whereas onTabSelect reads
                // getCurrentItem.
                AnalyticsHelper.onEvent("YSPage-NewsPage-", entries.get(position).getChannelId() + "Tab-PV");
                ((NativeContentFragment) contentFragments.get(position)).setPullRefreshEnabled(true);
                if (!hasScrolled) {
                    hasScrolled = true;
                    AnalyticsHelper.onEvent("YSPage-NewsPage-Start");

                    ((FortunePresenter) presenter).scrollHeader(0, linear_xingzuo.getHeight(), scrollView);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initArguments(Bundle bundle) {

    }

    protected FortunePresenter newPresenter() {
        return new FortunePresenter(this);
    }

    @Override
    public void onLazyLoad(Context context) {

    }

    @Override
    public void onRepeat() {

    }

    /**
     * The BindView ids in this class all resolve against this layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_xingzuo_page;
    }

    @Override
    public View createCustomView() {
        return null;
    }

    /**
     * Only a list with at least five readings is used; null or shorter lists leave every period
     * page unchanged. Traced through the calls below, reading 0 goes to page 0, reading 4 to page
     * 1, reading 2 to page 2, reading 1 to page 3 and reading 3 to page 4. Any readings past the
     * fifth are ignored.
     */
    @Override
    public void showFortunes(List<FortuneDataNew> fortuneData) {
        if (fortuneData != null && fortuneData.size() > 4) {
            // the order of the loaded list differs from the order of the tabs
            festivalFragments.get(0).showFortune(fortuneData.get(0), 0);
            festivalFragments.get(1).showFortune(fortuneData.get(4), 1);
            festivalFragments.get(2).showFortune(fortuneData.get(2), 2);
            festivalFragments.get(3).showFortune(fortuneData.get(1), 3);
            festivalFragments.get(4).showFortune(fortuneData.get(3), 4);
        }
    }

    /**
     * Index 0 marks the fortune label and index 1 the record label. The chosen label is drawn at
     * 18 sp with its underline view shown, and the other at 16 sp with its underline hidden. Other
     * values change nothing, and the call returns early while the label views are not bound.
     */
    public void updateTabSelection(int index) {
        if (tvFortune == null || tvRecord == null) return;
        switch (index) {
            case 0:
                tvFortune.setSelected(true);
                tvRecord.setSelected(false);
                tvRecord.setTextSize(16f);
                tvFortune.setTextSize(18f);
                viewFortune.setVisibility(View.VISIBLE);
                viewRecord.setVisibility(View.GONE);
                break;
            case 1:
                tvFortune.setSelected(false);
                tvRecord.setSelected(true);
                tvRecord.setTextSize(18f);
                tvFortune.setTextSize(16f);
                viewFortune.setVisibility(View.GONE);
                viewRecord.setVisibility(View.VISIBLE);
                break;
        }
    }
}
