/*
 * Drives a constellation page with three parts: a header showing today's date and the chosen sign,
 * a five-page pager of fortunes for that sign, and a lower tab strip that pages through channel
 * fragments. initViews fills the sign list and builds the fortune pager and its title strip. It
 * then restores the saved sign index from "selectedxingzuo" and asks the presenter for that sign's
 * fortunes, and showFortunes spreads the returned list across the five pages. Picking a sign in
 * the dialog saves the new index and reloads. onHostReady builds the channel pager, and collapse
 * and the tab-select listener lock and unlock its swiping through hasSelectedTab.
 */
package com.melneno.calendar.ui.main.fragment.shehe;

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
import com.melneno.calendar.other.defineview.NoScrollViewPager;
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
import com.melneno.calendar.ui.main.fragment.ConstellListFragment;
import com.melneno.calendar.ui.main.fragment.NativeContentFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.melneno.calendar.constants.CalendarConstants;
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

public class ConstellationFragmentSH extends MvpFragment implements NetStateView.RepeatCallback, FortuneView {

    @BindView(R.id.magic_festival_category)
    MagicIndicator mMagicFestival;
    @BindView(R.id.view_pager_festival)
    ViewPager mViewPagerFestival;
    @BindView(R.id.img_cicle_xingzuo)
    ImageView img_cicle_xingzuo;
    @BindView(R.id.txt_xingzuo_name)
    TextView txt_xingzuo_name;
    @BindView(R.id.txt_xingzuo_en_name)
    TextView txt_xingzuo_en_name;
    @BindView(R.id.txt_xingzuo_time)
    TextView txt_xingzuo_time;

    @BindView(R.id.tv_fortune)
    TextView tvFortune;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.view_record)
    View viewRecord;
    @BindView(R.id.view_fortune)
    View viewFortune;

    @BindView(R.id.img_arrow_down)
    RelativeLayout img_arrow_down;

    @BindView(R.id.img_huangli_right)
    ImageView img_huangli_right;

    @BindView(R.id.frame_back)
    FrameLayout frame_back;

    @BindView(R.id.viewpager_xingzuo)
    NoScrollViewPager viewpagerDrawerMain;

    @BindView(R.id.tl_drawer_main)
    SlidingTabLayout tlDrawerMain;

    @BindView(R.id.home_xiding_top_back)
    ImageView back_top;
    @BindView(R.id.linder_tab)
    LinearLayout linder_tab;
    @BindView(R.id.home_xiding_top_date)
    TextView tv_xiding_date;

    @BindView(R.id.linear_xingzuo)
    LinearLayout linear_xingzuo;

    /**
     * Host callback that may stay null, so each call site checks it first.
     */
    public OnFragmentActionListener listener;

    private ViewpagerPageAdapter pagerAdapter;
    private List<ConstellListFragment> constellFragments;
    /**
     * True once a channel tab has been selected since start or the last collapse; while false, the
     * channel pager is locked against swiping.
     */
    private boolean hasSelectedTab = false;
    /**
     * Five period titles for the fortune indicator, added in initViews; title i belongs to the
     * page at index i in constellFragments.
     */
    private List<String> date = new ArrayList<>();
    /**
     * The twelve signs in fixed order; a position in this list is what gets saved under
     * "selectedxingzuo" and read back as an index.
     */
    private List<DayEntry> constellations = new ArrayList<>();
    /**
     * Channel fragments for the lower pager, filled by onHostReady in the same order as the tab
     * titles.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Delegates to newPresenter, whose FortunePresenter result is what the casts in initViews and
     * the sign dialog rely on.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    public void setListener(OnFragmentActionListener listener) {
        this.listener = listener;
    }

    private void setDateText(String text) {
        tv_xiding_date.setText(text);
    }

    /**
     * Only tv_fortune and img_huangli_right have cases; a tap on tv_record is routed here by the
     * binding but matches no case and does nothing.
     */
    @OnClick({R.id.tv_fortune, R.id.tv_record,
            R.id.img_huangli_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fortune:
                if (null != listener) {
                    listener.onFortuneTabSelected();
                }
                break;
            case R.id.img_huangli_right:
                String url = "https://links.example:13443/linksite/DoLink.aspx?key=20863&loc=13";
                // Opens PolicyAndPrivacyActivity with a fixed address and title.
                PolicyAndPrivacyActivity.start(getContext(), url, "塔罗工作小工具");
                break;
        }
    }


    /**
     * Order matters here: constellations must be filled before the saved index is looked up below,
     * and date must hold its five titles before initMagicIndicator attaches a navigator that reads
     * its size.
     */
    @Override
    public void initViews(View view) {
        initConstellations();

        Calendar now = Calendar.getInstance();

        long timestamp = System.currentTimeMillis();
        now.setTime(new Date(timestamp));
        // DAY_OF_WEEK runs from 1 (SUNDAY) to 7 (SATURDAY). Subtracting 1 gives indices 0..6, so
        // CalendarConstants.WEEK_NAMES needs at least seven entries.
        int w = now.get(Calendar.DAY_OF_WEEK);

        // On a Sunday w is 1, so WEEK_NAMES[0] is used; on a Saturday w is 7, giving index 6.
        String day = CalendarConstants.WEEK_NAMES[w - 1];

        String dateStr = DateUtil.formatDate(System.currentTimeMillis(), "yyyy年M月d日");
        setDateText(dateStr + " " + day);

        date.add("今天");
        date.add("明天");
        date.add("本周");
        date.add("本月");
        date.add("今年");
        initFestivalPager();
        initMagicIndicator();
        // Starts with the record tab (index 1) highlighted and the fortune view hidden.
        selectTab(1);
        // The back button runs collapse, which re-locks the channel pager.
        back_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapse();
            }
        });
        // The stored index defaults to 0, the first sign, when nothing was saved; a stored value
        // outside 0..11 would throw IndexOutOfBoundsException. The same entry feeds the fortune
        // request and the four header views.
        DayEntry e = constellations.get(PrefsStore.loadInt(getContext(), "selectedxingzuo", 0));
        ((FortunePresenter) presenter).loadFortunes(e.getSubtitle());
        img_cicle_xingzuo.setBackgroundResource(e.getType());
        txt_xingzuo_name.setText(e.getTitle());
        txt_xingzuo_en_name.setText(e.getDate());
        txt_xingzuo_time.setText(e.getNote());
        // Both the sign name and the arrow open the same picker dialog.
        txt_xingzuo_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConstellationDialog();
            }
        });
        img_arrow_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConstellationDialog();
            }
        });
        // The background is set but the view is hidden right after, so its case in onViewClicked
        // cannot fire while it stays GONE.
        img_huangli_right.setBackgroundResource(R.drawable.bg_yunshi);
        img_huangli_right.setVisibility(View.GONE);
        // A saved configtag of 1 hides the channel tab strip and its pager; any other value,
        // including the default 0, leaves them visible.
        int type = PrefsStore.loadInt(getContext(), "configtag", 0);

        if (type == 1) {
            linder_tab.setVisibility(View.GONE);
            viewpagerDrawerMain.setVisibility(View.GONE);
        }
    }

    /**
     * Order here defines the indices shown in the picker and stored under "selectedxingzuo", so
     * inserting or reordering entries changes which sign a saved index points to.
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
     * Undoes the unlock that happens on the first tab selection, so the next selection unlocks
     * swiping again; the listener is told the area is no longer expanded.
     */
    public void collapse() {
        hasSelectedTab = false;
        viewpagerDrawerMain.setNoScroll(true);
        linder_tab.setBackgroundColor(getResources().getColor(R.color.transparent));
        frame_back.setVisibility(View.GONE);
        if (null != listener) {
            listener.onExpandChanged(false);
        }
    }

    /**
     * Opens the picker preselected at the saved index. On a pick, the header is updated, the
     * position is saved so initViews restores it next time, and fortunes are reloaded for that
     * entry.
     */
    private void showConstellationDialog() {
        ReminderTimePickerDialog dialog = new ReminderTimePickerDialog(getActivity(), PrefsStore.loadInt(getContext(), "selectedxingzuo", 0), constellations);
        dialog.setListener(new ReminderTimePickerDialog.OnEntrySelectedListener() {
            @Override
            public void onEntrySelected(DayEntry e, int position) {
                img_cicle_xingzuo.setBackgroundResource(e.getType());
                txt_xingzuo_name.setText(e.getTitle());
                txt_xingzuo_en_name.setText(e.getDate());
                txt_xingzuo_time.setText(e.getNote());
                PrefsStore.saveInt(getContext(), "selectedxingzuo", position);
                ((FortunePresenter) presenter).loadFortunes(e.getSubtitle());
            }
        });

        dialog.show();
    }

    private void initFestivalPager() {
        // ViewPager keeps this many pages on each side of the current one, so with five pages none
        // is dropped while swiping.
        mViewPagerFestival.setOffscreenPageLimit(5);
        // showFortunes writes to these instances by index, so page i here is the page under title
        // date.get(i).
        constellFragments = new ArrayList<>();
        ConstellListFragment fragment_1 = new ConstellListFragment();
        ConstellListFragment fragment_2 = new ConstellListFragment();
        ConstellListFragment fragment_3 = new ConstellListFragment();
        ConstellListFragment fragment_4 = new ConstellListFragment();
        ConstellListFragment fragment_5 = new ConstellListFragment();
        constellFragments.add(fragment_1);
        constellFragments.add(fragment_2);
        constellFragments.add(fragment_3);
        constellFragments.add(fragment_4);
        constellFragments.add(fragment_5);
        ConstellPagerAdapter adapter = new ConstellPagerAdapter(getChildFragmentManager(), constellFragments);
        mViewPagerFestival.setAdapter(adapter);
    }


    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the five titles evenly across the strip width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return date == null ? 0 : date.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.vc_color_11));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.vc_color_35));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setText(date.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps the pager to the same index, pairing title i with
                        // page i.
                        mViewPagerFestival.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is 2dp high with a corner radius of half that, giving fully rounded
                // ends; in MODE_EXACTLY it is drawn at a fixed 48 pixels instead of the title
                // width.
                float navigatorHeight = DensityUtils.dpToPx(2.0f);
                indicator.setLineHeight(navigatorHeight);
                indicator.setRoundRadius(navigatorHeight / 2);
                indicator.setLineWidth(48);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(getResources().getColor(R.color.theme_red));
                return indicator;
            }
        });
        // The title container queried below exists only once the navigator is attached here, so
        // this call must come first.
        mMagicFestival.setNavigator(commonNavigator);

        // 导航栏中间分隔符
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(getContext(), 10.5));

        // Relays the pager's scroll and selection events to the indicator, so the line and title
        // colors follow swipes as well as taps.
        ViewPagerHelper.bind(mMagicFestival, mViewPagerFestival);
    }


    /**
     * Each channel becomes a NativeContentFragment whose "channelId" argument carries its numeric
     * id, and its name becomes the tab title at the same index.
     */
    @Override
    public void onHostReady(Context context) {
        List<ChannelEntry> channels = new ArrayList<>();
        channels.add(new ChannelEntry("推荐", 1022));
        channels.add(new ChannelEntry("热点", 1021));
        channels.add(new ChannelEntry("游戏", 1040));
        channels.add(new ChannelEntry("动漫", 1055));
        channels.add(new ChannelEntry("体育", 1002));
        channels.add(new ChannelEntry("科技", 1013));
        channels.add(new ChannelEntry("时尚", 1009));
        channels.add(new ChannelEntry("生活", 1035));
        channels.add(new ChannelEntry("文化", 1036));
        // Sized to the channel list so the title at index i belongs to fragment i.
        String[] tabTitles = new String[channels.size()];

        FragmentManager fm = getChildFragmentManager();
        for (int i = 0; i < channels.size(); i++) {
            tabTitles[i] = channels.get(i).getName();
            NativeContentFragment fragment = new NativeContentFragment();
            Bundle arg = new Bundle();
            arg.putInt("channelId", channels.get(i).getChannelId());
            fragment.setArguments(arg);
            fragments.add(fragment);
        }
        pagerAdapter = new ViewpagerPageAdapter(fm, fragments);
        viewpagerDrawerMain.setAdapter(pagerAdapter);
        tlDrawerMain.setTextUnselectColor(Color.parseColor("#4F4F4F"));
        tlDrawerMain.setTextSelectColor(Color.parseColor("#E04C38"));
        tlDrawerMain.setTabWidth(53);
        tlDrawerMain.setIndicatorColor(Color.parseColor("#E04C38"));
        tlDrawerMain.setIndicatorCornerRadius(8);
        tlDrawerMain.setIndicatorHeight(2);
        tlDrawerMain.setIndicatorWidth(24);
        tlDrawerMain.setTextBold(1);
        // Pairs the tab strip with the pager using tabTitles, whose length matches the nine pages
        // in the adapter.
        tlDrawerMain.setViewPager(viewpagerDrawerMain, tabTitles);
        tlDrawerMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only the first selection after start or a collapse unlocks swiping; later
                // selections leave the state alone.
                if (!hasSelectedTab) {
                    hasSelectedTab = true;
                    viewpagerDrawerMain.setNoScroll(false);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Swiping starts locked on the first page, so a tab must be picked before swiping between
        // channels.
        viewpagerDrawerMain.setNoScroll(true);
        viewpagerDrawerMain.setCurrentItem(0);
    }


    @Override
    public void initArguments(Bundle args) {
    }


    @Override
    public void onLazyLoad(Context context) {

    }


    @Override
    public void onRepeat() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_xingzuo_page_sh;
    }

    @Override
    public View createCustomView() {
        return null;
    }

    /**
     * onFortuneTabSelected fires from a tv_fortune tap, and onExpandChanged(false) fires from
     * collapse.
     */
    public interface OnFragmentActionListener {
        void onFortuneTabSelected();

        void onExpandChanged(boolean isExpand);
    }

    /**
     * The declared return type guarantees the FortunePresenter that the casts in initViews and the
     * sign dialog expect.
     */
    protected FortunePresenter newPresenter() {
        return new FortunePresenter(this);
    }

    /**
     * Pages are not filled in list order: page 0 takes entry 0, page 1 entry 4, page 2 entry 2,
     * page 3 entry 1 and page 4 entry 3. So the list needs at least five entries, and
     * constellFragments must already exist from initViews; a null list leaves the pages unchanged.
     */
    @Override
    public void showFortunes(List<FortuneDataNew> fortunes) {
        if (null != fortunes) {
            constellFragments.get(0).showFortune(fortunes.get(0), 0);
            constellFragments.get(1).showFortune(fortunes.get(4), 1);
            constellFragments.get(2).showFortune(fortunes.get(2), 2);
            constellFragments.get(3).showFortune(fortunes.get(1), 3);
            constellFragments.get(4).showFortune(fortunes.get(3), 4);
        }

    }

    /**
     * Index 0 selects fortune and 1 selects record. The selected label gets size 18, the other 16,
     * and only the matching content view is shown; any other index changes nothing, and before
     * binding the call returns early.
     */
    public void selectTab(int index) {
        if (null == tvFortune || null == tvRecord) {
            return;
        }

        switch (index) {
            case 0:
                tvFortune.setSelected(true);
                tvRecord.setSelected(false);
                tvRecord.setTextSize(16);
                tvFortune.setTextSize(18);
                viewFortune.setVisibility(View.VISIBLE);
                viewRecord.setVisibility(View.GONE);
                break;
            case 1:
                tvFortune.setSelected(false);
                tvRecord.setSelected(true);
                tvRecord.setTextSize(18);
                tvFortune.setTextSize(16);
                viewFortune.setVisibility(View.GONE);
                viewRecord.setVisibility(View.VISIBLE);
                break;
        }
    }

}
