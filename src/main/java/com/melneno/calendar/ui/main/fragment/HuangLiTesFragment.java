/*
 * Shows a Chinese almanac page for one day at a time, with a pager of news channel fragments under
 * a sliding tab bar below it. The shown day is kept as dayOffset, the number of days away from
 * today. The arrows, the header slide gesture, the return-to-today image and the date picker each
 * ask the presenter for that day and the day after, then write the solar date, weekday header,
 * lunar date and festival into the header views. Results come back through showDay and
 * showNextDay, which fill the almanac text views and keep the hour data used to launch
 * ScjxActivity. Scrolling the header or picking a news tab marks the page expanded, enables
 * pull-to-refresh on the current tab and tells the host; collapseHeader reverses this.
 */
package com.melneno.calendar.ui.main.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

import com.contrarywind.view.WheelView;
import com.melneno.calendar.R;
import com.melneno.calendar.mvp.BasePresenter;
import com.melneno.calendar.mvp.DataResult;
import com.melneno.calendar.mvp.MvpFragment;
import com.melneno.calendar.other.defineview.ScrollLinearLayout;
import com.melneno.calendar.other.defineview.TextViewVertical;
import com.melneno.calendar.other.defineview.headerScrollView.HeaderScrollHelper;
import com.melneno.calendar.other.defineview.headerScrollView.HeaderScrollView;
import com.melneno.calendar.other.utils.CalendarUtil;
import com.melneno.calendar.other.utils.DateUtil;
import com.melneno.calendar.other.utils.DisplayUtils;
import com.melneno.calendar.other.utils.FestivalUtil;
import com.melneno.calendar.other.utils.LunarCalendar;
import com.melneno.calendar.ui.main.activity.PolicyAndPrivacyActivity;
import com.melneno.calendar.ui.main.activity.ScjxActivity;
import com.melneno.calendar.ui.main.adapter.ViewpagerPageAdapter;
import com.melneno.calendar.ui.main.entry.ChannelEntry;
import com.melneno.calendar.ui.main.entry.huangli.HuangliEntry;
import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.ad.pro.ViewFader;
import com.melneno.calendar.constants.CalendarConstants;
import com.umeng.ad.pro.AnalyticsHelper;
import com.umeng.ad.pro.AlmanacPresenter;
import com.umeng.ad.pro.AlmanacView;
import com.umeng.ad.pro.ClickThrottle;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.utils.ChinaDate;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 黄历页面
 */
public class HuangLiTesFragment extends MvpFragment implements ScrollLinearLayout.SlideListener, HeaderScrollHelper.ScrollableContainer, AlmanacView {
    /**
     * Callbacks to the host. setExpanded gets true when the news area expands and false when it
     * collapses; the other two methods pass on clicks on the record tab and the more-tools entry.
     * Every call site checks for a null listener first, so no listener is required.
     */
    public interface PageActionListener {
        void setExpanded(boolean expanded);
        void onRecordClicked();
        void onMoreToolsClicked();
    }

    @BindView(R.id.viewpager_drawer_main_huangli)
    ViewPager viewpagerDrawerMain;
    @BindView(R.id.tl_drawer_main_huangli)
    SlidingTabLayout tlDrawerMain;
    @BindView(R.id.linder_tab)
    LinearLayout linder_tab;

    /**
     * Holds one NativeContentFragment per news channel, in tab order, and is indexed by ViewPager
     * position. It stays empty until onHostReady fills it, which is why the scroll and collapse
     * paths check its size before indexing.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.huangli_xiding_top_date)
    TextView home_xiding_top_date;
    @BindView(R.id.iv_huangli_left)
    ImageView iv_huangli_left;
    @BindView(R.id.iv_huangli_right)
    ImageView iv_huangli_right;
    @BindView(R.id.tv_pzbj)
    TextView tv_pzbj;
    @BindView(R.id.tv_xsyj)
    TextView tv_xsyj;
    @BindView(R.id.tv_taishen)
    TextView tv_taishen;
    @BindView(R.id.tv_jsyq)
    TextView tv_jsyq;
    @BindView(R.id.tv_erba)
    TextView tv_erba;
    @BindView(R.id.tv_shier)
    TextView tv_shier;
    @BindView(R.id.tv_zhishen)
    TextView tv_zhishen;
    @BindView(R.id.tv_chongsha)
    TextView tv_chongsha;
    @BindView(R.id.tv_wuxing)
    TextView tv_wuxing;
    @BindView(R.id.tv_scjx)
    TextViewVertical tv_scjx;
    @BindView(R.id.tv_ji)
    TextView tv_ji;
    @BindView(R.id.tv_yi)
    TextView tv_yi;
    @BindView(R.id.tv_tgdz)
    TextView tv_tgdz;
    @BindView(R.id.tv_huangli_festival)
    TextView tv_huangli_festival;
    @BindView(R.id.tv_huangli_china)
    TextView tv_huangli_china;
    @BindView(R.id.tv_huangli_date)
    TextView mHuangliDate;
    @BindView(R.id.v_status_bar)
    View v_status_bar;
    @BindView(R.id.rl_sticky_title_bar)
    RelativeLayout rl_sticky_title_bar;

    @BindView(R.id.img_xuyuanfuka)
    ImageView img_xuyuanfuka;

    @BindView(R.id.view_hover_huangli)
    HeaderScrollView scrollView;

    @BindView(R.id.linear_huangli_top)
    ScrollLinearLayout linear_huangli_top;

    @BindView(R.id.frame_back_huangli)
    FrameLayout frame_back;

    @BindView(R.id.huangli_top_back)
    ImageView back_top;

    @BindView(R.id.tv_fortune)
    TextView tvFortune;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.view_fortune)
    View viewFortune;
    @BindView(R.id.view_record)
    View viewRecord;


    private PageActionListener pageListener;
    private ViewpagerPageAdapter adapter;
    /**
     * Every date label uses this pattern, and showDate parses with it too, so text set on
     * mHuangliDate must round-trip through it. Month and day are not zero-padded.
     */
    private String dateFormat = "yyyy年M月d日";
    /**
     * Milliseconds of the last date picked in the picker, or the current time once loadCurrentDate
     * has run; the arrow paths do not update it.
     */
    private long selectedTime;
    /**
     * Raw hour-fortune text for the shown day and for the day after, copied from presenter results
     * and passed unchanged to ScjxActivity. Both are null until the first matching result arrives.
     */
    private String shichenJixiong;
    private String nextShichenJixiong;

    private String branchHour, nextBranchHour;

    private TimePickerView pickerView;
    /**
     * Days between the shown day and today: 0 is today, negative is in the past. Every path that
     * changes it shows img_huangli_right only when the value is non-zero.
     */
    private int dayOffset = 0;
    @BindView(R.id.img_huangli_right)
    ImageView img_huangli_right;
    /**
     * Set when the news area expands, by scrolling or by picking a tab. In the tab callbacks it
     * lets the start event and the automatic header scroll run only once per expansion;
     * collapseHeader clears it.
     */
    private boolean hasExpanded = false;
    private String nextDateText;

    @Override
    protected BasePresenter createPresenter() {
        // loadHuangliData and the tab callbacks cast presenter to AlmanacPresenter, so the object
        // built here must be one.
        return createPresenter5();
    }

    public void setPageListener(PageActionListener listener) {
        this.pageListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tes_huangli;
    }

    /**
     * Called by the header layout registered in initViews; a slide gesture moves back one day,
     * just as the left arrow does.
     */
    @Override
    public void onPreviousDay() {
        showPreviousDay();
    }

    @Override
    public void onNextDay() {
        showNextDay();
    }

    /**
     * Moves forward one day, fetches that day and the next, and rewrites every header label;
     * showPreviousDay follows the same steps after a decrement.
     */
    private void showNextDay() {
        dayOffset++;
        if (dayOffset == 0) {
            img_huangli_right.setVisibility(View.GONE);
        } else {
            img_huangli_right.setVisibility(View.VISIBLE);
        }
        // The offset is added to the current clock time, so the fetched instant keeps today's time
        // of day. The presenter receives seconds, not milliseconds.
        Date currentDate = dateAtOffset(dayOffset);
        long currentSeconds = currentDate.getTime() / 1000;
        loadHuangliData(currentSeconds, 0);

        // At every call site, index 0 is used for the shown day and index 1 for the day after; the
        // second fetch supplies the next-day data passed to ScjxActivity.
        Date nextDate = dateAtOffset(dayOffset + 1);
        loadHuangliData(nextDate.getTime() / 1000, 1);

        // Clamping limits only the labels to the CalendarUtil bounds; the fetches above use the
        // unclamped dates.
        Calendar displayCalendar = clampCalendar(currentDate);
        String dateText = DateFormat.format(dateFormat, displayCalendar).toString();
        mHuangliDate.setText(dateText);

        Calendar nextCalendar = clampCalendar(nextDate);
        nextDateText = DateFormat.format(dateFormat, nextCalendar).toString();

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, hence the minus one. A Wednesday
        // gives 4 and reads WEEK_NAMES[3].
        int weekIndex = displayCalendar.get(Calendar.DAY_OF_WEEK);
        String headerDate = DateFormat.format(dateFormat, displayCalendar) + " " + CalendarConstants.WEEK_NAMES[weekIndex - 1];
        home_xiding_top_date.setText(headerDate);

        String lunarDate = ChinaDate.oneDay(displayCalendar.get(Calendar.YEAR), displayCalendar.get(Calendar.MONTH) + 1, displayCalendar.get(Calendar.DATE));
        tv_huangli_china.setText(lunarDate);

        String festivalName;
        // The festival key pads the month to two digits but does not pad the day. The fifth day of
        // the third month gives "035"; the twelfth day of the eleventh month gives "1112".
        if ((displayCalendar.get(Calendar.MONTH) + 1) < 10) {
            festivalName = FestivalUtil.getFestival(displayCalendar.get(Calendar.YEAR), "0" + String.valueOf(displayCalendar.get(Calendar.MONTH) + 1) + String.valueOf(displayCalendar.get(Calendar.DATE)));
        } else {
            festivalName = FestivalUtil.getFestival(displayCalendar.get(Calendar.YEAR), String.valueOf(displayCalendar.get(Calendar.MONTH) + 1) + String.valueOf(displayCalendar.get(Calendar.DATE)));
        }

        if (festivalName != null) {
            tv_huangli_festival.setVisibility(View.VISIBLE);
            tv_huangli_festival.setText(festivalName);
        } else {
            tv_huangli_festival.setVisibility(View.GONE);
        }
    }

    private void showPreviousDay() {
        // Mirrors showNextDay. Moving back from today makes dayOffset -1, so the return-to-today
        // image appears.
        dayOffset--;
        if (dayOffset == 0) {
            img_huangli_right.setVisibility(View.GONE);
        } else {
            img_huangli_right.setVisibility(View.VISIBLE);
        }
        Date currentDate = dateAtOffset(dayOffset);
        long currentSeconds = currentDate.getTime() / 1000;
        loadHuangliData(currentSeconds, 0);

        Date nextDate = dateAtOffset(dayOffset + 1);
        loadHuangliData(nextDate.getTime() / 1000, 1);

        Calendar displayCalendar = clampCalendar(currentDate);
        String dateText = DateFormat.format(dateFormat, displayCalendar).toString();
        mHuangliDate.setText(dateText);

        Calendar nextCalendar = clampCalendar(nextDate);
        nextDateText = DateFormat.format(dateFormat, nextCalendar).toString();

        int weekIndex = displayCalendar.get(Calendar.DAY_OF_WEEK);
        String headerDate = DateFormat.format(dateFormat, displayCalendar) + " " + CalendarConstants.WEEK_NAMES[weekIndex - 1];
        home_xiding_top_date.setText(headerDate);

        String lunarDate = ChinaDate.oneDay(displayCalendar.get(Calendar.YEAR), displayCalendar.get(Calendar.MONTH) + 1, displayCalendar.get(Calendar.DATE));
        tv_huangli_china.setText(lunarDate);

        String festivalName;
        if ((displayCalendar.get(Calendar.MONTH) + 1) < 10) {
            festivalName = FestivalUtil.getFestival(displayCalendar.get(Calendar.YEAR), "0" + String.valueOf(displayCalendar.get(Calendar.MONTH) + 1) + String.valueOf(displayCalendar.get(Calendar.DATE)));
        } else {
            festivalName = FestivalUtil.getFestival(displayCalendar.get(Calendar.YEAR), String.valueOf(displayCalendar.get(Calendar.MONTH) + 1) + String.valueOf(displayCalendar.get(Calendar.DATE)));
        }

        if (festivalName != null) {
            tv_huangli_festival.setVisibility(View.VISIBLE);
            tv_huangli_festival.setText(festivalName);
        } else {
            tv_huangli_festival.setVisibility(View.GONE);
        }
    }
    /**
     * Index 0 highlights the fortune tab and 1 the record tab by enlarging the text from 16 to 18
     * and showing that tab's underline. Any other index changes nothing, and the early return
     * makes calls that come before the views are bound do nothing.
     */
    public void selectTab(int index) {
        if (tvFortune == null || tvRecord == null) {
            return;
        }
        if (index == 0) {
            tvFortune.setSelected(true);
            tvRecord.setSelected(false);
            tvRecord.setTextSize(16);
            tvFortune.setTextSize(18);
            viewFortune.setVisibility(View.VISIBLE);
            viewRecord.setVisibility(View.GONE);
        } else if (index == 1) {
            tvFortune.setSelected(false);
            tvRecord.setSelected(true);
            tvRecord.setTextSize(18);
            tvFortune.setTextSize(16);
            viewFortune.setVisibility(View.GONE);
            viewRecord.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initArguments(Bundle bundle) {

    }

    @Override
    public void initViews(View view) {
        AnalyticsHelper.onEvent("HuangliPage-PV");
        // 获取屏幕宽度
        WindowManager wm1 = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm1.getDefaultDisplay().getMetrics(dm);
        // The banner takes the screen width minus 28 dp, and its height follows the 328:94 ratio
        // with integer division. At 1080 px and density 3 (84 px margin), the width is 996 and the
        // height is 996*94/328 = 285.
        int picWidth = dm.widthPixels - DisplayUtils.dp2px(view.getContext(), 28);
        ViewGroup.LayoutParams layoutParams = img_xuyuanfuka.getLayoutParams();
        layoutParams.width = picWidth;
        // 按 328:94 的比例计算高度
        layoutParams.height = picWidth * 94 / 328;
        img_xuyuanfuka.setLayoutParams(layoutParams);

        //设置农历日期的字体
        Typeface typeFace = Typeface.createFromAsset(getResources().getAssets(),"fonts/song_typeface.ttf");
        tv_huangli_china.setTypeface(typeFace);

        // 当前农历
        tv_huangli_china.setText(ChinaDate.today());

        //load current selected date with full hourly fortune
        loadHuangliData(System.currentTimeMillis() / 1000, 0);
        //load next day fortune
        Date nextDate = dateAtOffset(dayOffset + 1);
        // dayOffset is still 0 at this point, so this fetches tomorrow and sets nextDateText for
        // the ScjxActivity launch.
        loadHuangliData(nextDate.getTime() / 1000, 1);
        Calendar nextCalendar = clampCalendar(nextDate);
        nextDateText = DateFormat.format(dateFormat, nextCalendar).toString();

        //load current date
        loadCurrentDate();
        //黄历日期选择控件的设置
        setupDatePicker();
        // Starts with the fortune tab highlighted.
        selectTab(0);

        // The header view asks this fragment for its scrollable child, and getPagerView answers
        // with the ViewPager.
        scrollView.setCurrentScrollableContainer(this);
        linear_huangli_top.setSetOnSlideListener(this);
        scrollView.setOnScrollListener(new HeaderScrollView.OnScrollListener() {
            @Override
            public void onScroll(int i, int i1) {
                // When the two reported values are equal, the page switches to its expanded state:
                // pull-to-refresh is enabled on the current tab, the tab bar turns white, the back
                // button fades in over 300 ms, and the host is told.
                if (i == i1) {
                    hasExpanded = true;
                    AnalyticsHelper.onEvent("HLPage-NewsPage-Start");
                    if ((fragments != null) && (fragments.size() > 0)) {
                        ((NativeContentFragment) fragments.get(viewpagerDrawerMain.getCurrentItem())).setPullRefreshEnabled(true);
                    }
                    linder_tab.setBackgroundResource(R.drawable.shape_tab_white_bg);
                    ViewFader.animateVisibility(frame_back, ViewFader.VisibilityState.STATE_SHOW, 300L);
                    if (pageListener != null) {
                        pageListener.setExpanded(true);
                    }
                }
            }
        });


        back_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.onEvent("HLPage-NewsPage-btnClick-Back");
                // Both the back button and callers outside this fragment collapse through
                // collapseHeader, so the two stay consistent.
                collapseHeader();
            }
        });
    }

    /**
     * Undoes the expanded state from onScroll: scroll to the top, turn off refresh on the
     * current tab, clear the tab background, hide the back button, and notify the host.
     */
    public void collapseHeader() {
        scrollView.scrollTo(0,0);
        // Clearing the flag means the next tab or page selection scrolls the header away again and
        // logs the start event once more.
        hasExpanded = false;
        if ((fragments != null) && (fragments.size() > 0)) {
            ((NativeContentFragment) fragments.get(viewpagerDrawerMain.getCurrentItem())).setPullRefreshEnabled(false);
        }
        linder_tab.setBackgroundColor(getResources().getColor(R.color.transparent));
        frame_back.setVisibility(View.GONE);
        if (pageListener != null) {
            pageListener.setExpanded(false);
        }
    }

    /**
     * Only forwards the request; results arrive asynchronously in showDay or showNextDay, so the
     * fields they set may still hold the previous day's values right after this call.
     */
    private void loadHuangliData(long seconds, int index) {
        ((AlmanacPresenter) presenter).loadDay(seconds, index);
    }

    @Override
    public void onHostReady(Context host) {
        // Each entry pairs a tab title with a channel id. The id goes to its fragment as the
        // "channelId" argument and is built into the tab view event names.
        List<ChannelEntry> channels = new ArrayList<>();
        channels.add(new ChannelEntry("推荐", 1022));
        channels.add(new ChannelEntry("热点", 1021));
        channels.add(new ChannelEntry("视频", 1057));
        channels.add(new ChannelEntry("本地", 1080));
        channels.add(new ChannelEntry("生活", 1035));
        channels.add(new ChannelEntry("健康", 1043));
        channels.add(new ChannelEntry("文化", 1036));
        channels.add(new ChannelEntry("观天下", 1064));
        channels.add(new ChannelEntry("财经", 1006));
        // Titles and fragments are filled in the same loop, so tab i and page i always refer to
        // the same channel.
        String[] titles = new String[channels.size()];
        FragmentManager fragmentManager = getChildFragmentManager();
        for (int i = 0; i < channels.size(); i++) {
            titles[i] = channels.get(i).getName();
            NativeContentFragment fragment = new NativeContentFragment();
            fragment.setPageTag("CalenPage");
            Bundle bundle = new Bundle();
            bundle.putInt("channelId",channels.get(i).getChannelId());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        adapter = new ViewpagerPageAdapter(fragmentManager, fragments);
        viewpagerDrawerMain.setAdapter(adapter);
        tlDrawerMain.setTextUnselectColor(Color.parseColor("#4F4F4F"));
        tlDrawerMain.setTextSelectColor(Color.parseColor("#E04C38"));
        tlDrawerMain.setTabWidth(55);
        tlDrawerMain.setIndicatorColor(Color.parseColor("#E04C38"));
        tlDrawerMain.setIndicatorCornerRadius(8);
        tlDrawerMain.setTextBold(1);
        tlDrawerMain.setIndicatorHeight(2);//设置高度
        tlDrawerMain.setIndicatorWidth(24);
        tlDrawerMain.setViewPager(viewpagerDrawerMain, titles);
        tlDrawerMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Picking a tab enables refresh on that page. The first pick while collapsed logs
                // the start event and asks the presenter to scroll by the header's current height,
                // which expands the news area.
                AnalyticsHelper.onEvent("HLPage-NewsPage-", channels.get(position).getChannelId() + "Tab-PV");
                if ((fragments != null) && (fragments.size() > 0)) {
                    ((NativeContentFragment) fragments.get(position)).setPullRefreshEnabled(true);
                }
                if (!hasExpanded) {
                    hasExpanded = true;
                    AnalyticsHelper.onEvent("HLPage-NewsPage-Start");
                    ((AlmanacPresenter) presenter).scrollHeader(0, linear_huangli_top.getHeight(), scrollView);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewpagerDrawerMain.setCurrentItem(0);
        // The page-change listener is only attached below, so the view event for the first channel
        // is logged here by hand.
        AnalyticsHelper.onEvent("HLPage-NewsPage-", channels.get(0).getChannelId() + "Tab-PV");

        viewpagerDrawerMain.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                AnalyticsHelper.onEvent("HLPage-NewsPage-", channels.get(i).getChannelId() + "Tab-PV");

                if ((fragments != null) && (fragments.size() > 0)) {
                    ((NativeContentFragment) fragments.get(i)).setPullRefreshEnabled(true);
                }
                // Swiping to a page expands the area the same way a tab pick does, so both ways of
                // changing channel behave alike.
                if (!hasExpanded) {
                    hasExpanded = true;
                    AnalyticsHelper.onEvent("HLPage-NewsPage-Start");
                    ((AlmanacPresenter) presenter).scrollHeader(0, linear_huangli_top.getHeight(), scrollView);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A fresh page starts on today, so this normally hides the return-to-today image.
        if (dayOffset == 0) {
            img_huangli_right.setVisibility(View.GONE);
        } else {
            img_huangli_right.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLazyLoad(Context host) {

    }

    @Override
    public View createCustomView() {
        return null;
    }

    private void setupDatePicker() {
        Calendar startDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        // Calendar.set takes zero-based months, so each bound's middle argument is one less than
        // its calendar month.
        minDate.set(1900, 1, 23);
        Calendar maxDate = Calendar.getInstance();
        maxDate.set(2100, 2, 28);

        pickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Runs when the finish button calls returnData. It fetches the picked day and the
                // day after, then rewrites the labels.
                selectedTime = date.getTime();
                loadHuangliData(selectedTime / 1000, 0);
                //load next day fortune
                long nextTime = selectedTime + 24 * 3600 * 1000;
                nextDateText = DateUtil.formatDate(nextTime, dateFormat);
                loadHuangliData(nextTime / 1000, 1);

                Calendar displayCalendar = clampCalendar(date);
                String dateText = DateFormat.format(dateFormat, displayCalendar).toString();
                mHuangliDate.setText(dateText);

                int weekIndex = displayCalendar.get(Calendar.DAY_OF_WEEK);
                String headerDate = DateFormat.format(dateFormat, displayCalendar) + " " + CalendarConstants.WEEK_NAMES[weekIndex - 1];
                home_xiding_top_date.setText(headerDate);
                String lunarDate = ChinaDate.oneDay(displayCalendar.get(Calendar.YEAR), displayCalendar.get(Calendar.MONTH) + 1, displayCalendar.get(Calendar.DATE));
                tv_huangli_china.setText(lunarDate);
                // The arrows step from the picked day, and its festival is shown.
                showDate(dateText);
                Calendar today = Calendar.getInstance();
                // Recomputes the offset from today so the arrows continue from the picked day.
                // Both ends are converted with DateUtil.toMillis from year, month and day only.
                // Math.round turns a quotient such as 2.96 into 3, and picking yesterday gives -1.
                dayOffset = (int) Math.round((DateUtil.toMillis(displayCalendar.get(Calendar.YEAR), displayCalendar.get(Calendar.MONTH), displayCalendar.get(Calendar.DATE))
                        - DateUtil.toMillis(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE))) / 86400000.0);
                img_huangli_right.setVisibility(dayOffset == 0 ? View.GONE : View.VISIBLE);
            }

        }).setDate(startDate).setRangDate(minDate, maxDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
            @Override
            public void customLayout(View v) {

                // The finish button must call returnData before dismissing, because returnData is
                // what delivers the selection to onTimeSelect; the cancel button only dismisses.
                ImageView tvFinish = (ImageView) v.findViewById(R.id.tv_finish);
                ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });
                final CheckBox cb_lunar = (CheckBox) v.findViewById(R.id.cb_lunar);
                cb_lunar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Flips the picker's current lunar mode on each change rather than reading
                        // isChecked. The weights then narrow the year column to 0.8 in lunar mode,
                        // or widen the other columns to 1.1 in solar mode.
                        pickerView.setLunarCalendar(!pickerView.isLunarCalendar());
                        setChildWeights(v, isChecked ? 0.8f : 1f, !isChecked ? 1.1f : 1f);

                    }
                });
            }

            // Gives the first child of the picker root, the year wheel, the left weight and every
            // later wheel the right weight. The casts need that root to be a LinearLayout whose
            // children use LinearLayout.LayoutParams.
            private void setChildWeights(View v, float scale_left, float scale_right) {
                ViewGroup timePickerRoot = (ViewGroup) v.findViewById(R.id.timepicker);
                View year = timePickerRoot.getChildAt(0);
                LinearLayout.LayoutParams year_lp = (LinearLayout.LayoutParams) year.getLayoutParams();
                year_lp.weight = scale_left;//设置比重
                year.setLayoutParams(year_lp);
                for (int index = 1; index < timePickerRoot.getChildCount(); index++) {
                    View childView = timePickerRoot.getChildAt(index);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childView.getLayoutParams();
                    layoutParams.weight = scale_right;//设置比重
                    childView.setLayoutParams(layoutParams);
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#F2994A"))
                .setDividerType(WheelView.DividerType.FILL)
                .isCyclic(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(3.0f)
                .setContentTextSize(18)
                .isAlphaGradient(true)
                .isDialog(true)
                .build();
        // Pins the picker dialog to the bottom at full width, with a slide animation and a light
        // dim. The null checks skip this when no dialog or window exists.
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    protected AlmanacPresenter createPresenter5() {
        return new AlmanacPresenter(this);
    }

    @OnClick({R.id.iv_huangli_left, R.id.iv_huangli_right, R.id.rel_huangli_date, R.id.tv_scjx,R.id.img_xuyuanfuka,
            R.id.ll_sxzb, R.id.ll_qfdd, R.id.ll_ysmy, R.id.ll_ceceka, R.id.img_huangli_right, R.id.tv_record, R.id.more_tools})
    public void onViewClicked(View view) {
        // When ClickThrottle.checkThrottle(800L) returns true, the click is dropped before any
        // branch runs, including the day arrows.
        if (ClickThrottle.checkThrottle(800L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_huangli_left:
                AnalyticsHelper.onEvent("HLPage-huanglitab-BtnClick-lastday");
                showPreviousDay();
                break;
            case R.id.iv_huangli_right:
                AnalyticsHelper.onEvent("HLPage-huanglitab-BtnClick-Nextday");
                showNextDay();
                break;
            case R.id.rel_huangli_date:
                AnalyticsHelper.onEvent("HLPage-huanglitab-BtnClick-ChooseDate");
                pickerView.show();
                break;
            case R.id.img_huangli_right:
                // Returns to today by resetting the offset and repeating the arrow steps; here the
                // festival label is set by showDate rather than computed inline.
                dayOffset = 0;
                img_huangli_right.setVisibility(View.GONE);
                Date currentDate = dateAtOffset(dayOffset);
                long currentSeconds = currentDate.getTime() / 1000;
                loadHuangliData(currentSeconds, 0);

                Date nextDate = dateAtOffset(dayOffset + 1);
                loadHuangliData(nextDate.getTime() / 1000, 1);

                Calendar displayCalendar = clampCalendar(currentDate);
                String dateText = DateFormat.format(dateFormat, displayCalendar).toString();
                mHuangliDate.setText(dateText);

                Calendar nextCalendar = clampCalendar(nextDate);
                nextDateText = DateFormat.format(dateFormat, nextCalendar).toString();

                int weekIndex = displayCalendar.get(Calendar.DAY_OF_WEEK);
                String headerDate = DateFormat.format(dateFormat, displayCalendar) + " " + CalendarConstants.WEEK_NAMES[weekIndex - 1];
                home_xiding_top_date.setText(headerDate);

                String lunarDate = ChinaDate.oneDay(displayCalendar.get(Calendar.YEAR), displayCalendar.get(Calendar.MONTH) + 1, displayCalendar.get(Calendar.DATE));
                tv_huangli_china.setText(lunarDate);
                showDate(dateText);
                break;

            case R.id.tv_record:
                if (pageListener != null) {
                    pageListener.onRecordClicked();
                }
                break;

            case R.id.tv_scjx:
                AnalyticsHelper.onEvent("HLPage-huanglitab-BtnClick-shichenjixiong");
                // The extras come from the most recent presenter results and may be null if none
                // has arrived yet. The date extra is the label text, which can be a clamped date.
                Intent inte = new Intent(getActivity(), ScjxActivity.class);
                inte.putExtra("scjx", shichenJixiong);
                inte.putExtra("date", mHuangliDate.getText().toString());
                inte.putExtra("branchHour", branchHour);
                inte.putExtra("next_scjx", nextShichenJixiong);
                inte.putExtra("next_date", nextDateText);
                inte.putExtra("next_branchHour", nextBranchHour);
                startActivity(inte);
                break;

            case R.id.img_xuyuanfuka:
                AnalyticsHelper.onEvent("HLPage-huanglitab-BtnClick-2021yunshi");
                // Each tool entry opens its web page in PolicyAndPrivacyActivity with a fixed
                // title; only the key in the URL and the title change between entries.
                PolicyAndPrivacyActivity.start(getContext(),
                        "https://links.example:13443/linksite/DoLink.aspx?key=20856&loc=13",
                        "2021年运势");
                break;

            //侧边栏
            case R.id.ll_ceceka:
                AnalyticsHelper.onEvent("HLPage-CesuanTools-btnClick-ceceka");
                PolicyAndPrivacyActivity.start(getContext(),
                        "https://links.example:13443/linksite/DoLink.aspx?key=20871&loc=13",
                        "测测卡");
                break;
            case R.id.ll_qfdd:
                AnalyticsHelper.onEvent("HLPage-CesuanTools-btnClick-qifudiandeng");
                PolicyAndPrivacyActivity.start(getContext(),
                        "https://links.example:13443/linksite/DoLink.aspx?key=20875&loc=13",
                        "祈福点灯");
                break;
            case R.id.ll_sxzb:
                AnalyticsHelper.onEvent("HLPage-CesuanTools-btnClick-shouxiangzhanbu");
                PolicyAndPrivacyActivity.start(getContext(),
                        "https://links.example:13443/linksite/DoLink.aspx?key=20870&loc=13",
                        "手相占卜");
                break;
            case R.id.ll_ysmy:
                AnalyticsHelper.onEvent("HLPage-CesuanTools-btnClick-yishengmingyun");
                PolicyAndPrivacyActivity.start(getContext(),
                        "https://links.example:13443/linksite/DoLink.aspx?key=20856&loc=13",
                        "一生命运");
                break;
            case R.id.more_tools:
                AnalyticsHelper.onEvent("HLPage-CesuanTools-btnClick-more");
                if (pageListener != null) {
                    pageListener.onMoreToolsClicked();
                }
                break;
            default:
                break;
        }
    }

    // 改变文字
    private void showDate(String sd) {
        // Strips spaces, then parses with dateFormat, so the text must match that pattern. The
        // label, weekday header and festival are taken from the parsed date; the lunar label is
        // left as it was.
        String demo = sd.replaceAll(" ", "");
        Calendar displayCalendar = DateUtil.parseDate(demo, dateFormat);
        mHuangliDate.setText(demo);

        int weekIndex = displayCalendar.get(Calendar.DAY_OF_WEEK);
        String headerDate = DateFormat.format(dateFormat, displayCalendar) + " " + CalendarConstants.WEEK_NAMES[weekIndex - 1];
        home_xiding_top_date.setText(headerDate);

        String festivalName;
        if ((displayCalendar.get(Calendar.MONTH) + 1) < 10) {
            festivalName = FestivalUtil.getFestival(displayCalendar.get(Calendar.YEAR), "0" + String.valueOf(displayCalendar.get(Calendar.MONTH) + 1) + String.valueOf(displayCalendar.get(Calendar.DATE)));
        } else {
            festivalName = FestivalUtil.getFestival(displayCalendar.get(Calendar.YEAR), String.valueOf(displayCalendar.get(Calendar.MONTH) + 1) + String.valueOf(displayCalendar.get(Calendar.DATE)));
        }
        if (festivalName != null) {
            tv_huangli_festival.setVisibility(View.VISIBLE);
            tv_huangli_festival.setText(festivalName);
        } else {
            tv_huangli_festival.setVisibility(View.GONE);
        }

    }

    private void loadCurrentDate() {
        // Sets only the labels for today. The data fetch for today is made separately in
        // initViews.
        selectedTime = System.currentTimeMillis();//初始化首页头部的时间
        String dateText = DateUtil.formatDate(selectedTime, dateFormat);
        showDate(dateText);

    }

    private Date dateAtOffset(int offsetDays) {
        // Calendar.add rolls over months and years; an offset of 1 on a month's last day gives the
        // first day of the next month, at the current time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offsetDays);
        return calendar.getTime();
    }


    private Calendar clampCalendar(Date date) {
        Calendar minDate = CalendarUtil.minDate();
        Calendar maxDate = CalendarUtil.maxDate();
        Calendar target = Calendar.getInstance();
        target.setTime(date);
        // Calendar.compareTo returns 1 or -1 for after or before, so out-of-range dates get back
        // the bound objects returned by CalendarUtil.
        if (target.compareTo(maxDate) == 1) {
            return maxDate;
        }
        if (target.compareTo(minDate) == -1) {
            return minDate;
        }
        return target;
    }

    @Override
    public View getPagerView() {
        return viewpagerDrawerMain;
    }

    @Override
    public void showDay(DataResult<List<HuangliEntry>> result) {
        // Only the first entry of the result list is read, so an empty list throws
        // IndexOutOfBoundsException here.
        branchHour = result.getInfo().get(0).getBranchHourInfo();
        shichenJixiong = result.getInfo().get(0).getShichengjixiong();
        // Joins the stem-branch text with the weekday string minus its first three characters and
        // the week text; a weekday string shorter than three characters makes substring throw.
        String tgdz = result.getInfo().get(0).getTgdz() + "  " + result.getInfo().get(0).getWeekDay().substring(3) + result.getInfo().get(0).getWeeks();
        tv_tgdz.setText(tgdz);

        //宜忌的处理
        String yi = !"-".equals(result.getInfo().get(0).getYi()) ? result.getInfo().get(0).getYi() : "诸事不宜";
        // "-" marks an empty list. An empty yi shows "诸事不宜"; an empty ji shows "万事胜意" and is drawn
        // red instead of dark grey.
        tv_yi.setText(yi);
        if (result.getInfo().get(0).getJi().equals("-")) {
            tv_ji.setTextColor(Color.parseColor("#E04C38"));
        } else {
            tv_ji.setTextColor(Color.parseColor("#333333"));
        }
        String ji = !"-".equals(result.getInfo().get(0).getJi()) ? result.getInfo().get(0).getJi() : "万事胜意";
        tv_ji.setText(ji);

        // The shichen text is parsed and cast to a raw Map, so JSON.parse must return a Map for this
        // string.
        String sInfo = LunarCalendar.joinMapValues(LunarCalendar.mapZodiacHours((Map) JSON.parse(result.getInfo().get(0).getShichengjixiong())));
        // The zodiac hour map is flattened by joinMapValues into the vertical label's text.
        tv_scjx.invalidate();
        tv_scjx.setText(sInfo);
        //农历详情页面，五行，冲煞
        tv_wuxing.setText(result.getInfo().get(0).getWx());
        tv_chongsha.setText(result.getInfo().get(0).getCs());

        //十二神部分数据的填充
        tv_zhishen.setText(result.getInfo().get(0).getZs());
        tv_shier.setText(result.getInfo().get(0).getShenershen());
        tv_erba.setText(result.getInfo().get(0).getErba());
        tv_jsyq.setText(result.getInfo().get(0).getJsyq());
        //胎神信息部分
        tv_taishen.setText(result.getInfo().get(0).getTaishen());

        //彭祖百忌
        tv_pzbj.setText(result.getInfo().get(0).getPzbj());

        tv_xsyj.setText(result.getInfo().get(0).getXsyj());

    }

    @Override
    public void showNextDay(DataResult<List<HuangliEntry>> result) {
        // Keeps only the two hour fields for the day after; nothing is displayed until
        // ScjxActivity is launched with them.
        nextBranchHour = result.getInfo().get(0).getBranchHourInfo();
        nextShichenJixiong = result.getInfo().get(0).getShichengjixiong();
    }

}
