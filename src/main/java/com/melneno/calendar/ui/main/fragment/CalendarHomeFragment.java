/*
 * Drives the calendar home screen: a month/week calendar inside the sliding layout slSchedule, the
 * schedule list for the selected day, an almanac text card, an important-festival card, a date
 * picker dialog and a tabbed pager of content fragments under a collapsing header. initViews wires
 * these in a fixed order. Picking a day (through onDateSelected, a month swipe or the picker)
 * updates selectedTime and passes it to scheduleLoader. The loader's ajz callback refills the
 * shared schedules list and pushes it to the adapter. A background thread installs calendar data
 * and then messages the handler to reload. onResume and onActivityResult move the calendars back
 * to today or to selectedTime when other screens return.
 */
package com.melneno.calendar.ui.main.fragment;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.YoYo;
import com.melneno.calendar.R;
import com.melneno.calendar.calendar.decorator.bean.CalendarDayGroup;
import com.melneno.calendar.calendar.decorator.bean.CalendarDecoration;
import com.melneno.calendar.calendar.decorator.bean.Schedule;
import com.melneno.calendar.calendar.decorator.bean.ScheduleGroup;
import com.melneno.calendar.calendar.decorator.month.MonthCalendarView;
import com.melneno.calendar.calendar.decorator.month.MonthSelectListener;
import com.melneno.calendar.calendar.decorator.month.MonthView;
import com.melneno.calendar.calendar.decorator.week.WeekCalendarView;
import com.melneno.calendar.mvp.BasePresenter;
import com.melneno.calendar.mvp.DataResult;
import com.melneno.calendar.mvp.MvpFragment;
import com.melneno.calendar.other.defineview.headerScrollView.HeaderScrollView;
import com.melneno.calendar.other.defineview.headerScrollView.ScrollableHelper;
import com.melneno.calendar.other.defineview.slidelayout.CalendarViewState;
import com.melneno.calendar.other.defineview.slidelayout.ScheduleLayout;
import com.melneno.calendar.other.defineview.slidelayout.ScheduleRecyclerView;
import com.melneno.calendar.other.utils.CalendarDbInstaller;
import com.melneno.calendar.other.utils.CalendarUtil;
import com.melneno.calendar.other.utils.DateUtil;
import com.melneno.calendar.other.utils.DateUtils;
import com.melneno.calendar.other.utils.FestivalUtils;
import com.melneno.calendar.ui.main.activity.AddScheduleActivity;
import com.melneno.calendar.ui.main.activity.FestivalDetailActivity;
import com.melneno.calendar.ui.main.activity.FestivalsActivity;
import com.melneno.calendar.ui.main.activity.ScheduleShowActivity;
import com.melneno.calendar.ui.main.adapter.ImportantFestivalAdapter;
import com.melneno.calendar.ui.main.adapter.ScheduleAdapter;
import com.melneno.calendar.ui.main.adapter.ViewpagerPageAdapter;
import com.melneno.calendar.ui.main.entry.AlmanacPojo;
import com.melneno.calendar.ui.main.entry.ChannelEntry;
import com.melneno.calendar.ui.main.entry.huangli.HuangliEntry;
import com.melneno.calendar.ui.main.interfaces.ScheduleClickListener;
import com.melneno.calendar.ui.main.interfaces.ScheduleListListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.umeng.ad.pro.ajq;
import com.umeng.ad.pro.ajr;
import com.umeng.ad.pro.ajs;
import com.umeng.ad.pro.ajy;
import com.umeng.ad.pro.ajz;
import com.umeng.ad.pro.aka;
import com.umeng.ad.pro.aki;
import com.umeng.ad.pro.akj;
import com.umeng.ad.pro.alu;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.ad.pro.ceh;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.utils.ChinaDate;
import com.bigkoo.pickerview.view.TimePickerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves as slSchedule's calendar click listener, as the scrollable container HeaderScrollView is
 * given, and as the akj implementation whose a overloads appear below.
 */
public class CalendarHomeFragment extends MvpFragment implements MonthSelectListener, ScrollableHelper.ScrollableContainer, akj {

    @BindView(R.id.iv_add_schedule)
    ImageView mAdd_Schedule;
    @BindView(R.id.mcvCalendar)
    MonthCalendarView mMonthCalendarView;

    @BindView(R.id.wcvCalendar)
    WeekCalendarView mWeekCalendarView;

    @BindView(R.id.rvScheduleList)
    ScheduleRecyclerView mScheduleRecyclerView;

    @BindView(R.id.back)
    TextView mBackTitle;

    @BindView(R.id.tv_lunar)
    TextView mTvLunar;


    @BindView(R.id.week_title)
    LinearLayout mWeekTitleLayout;

    @BindView(R.id.rlScheduleList)
    RelativeLayout mScheduleListContentLayout;

    @BindView(R.id.month_view)
    RelativeLayout mMonthView;


    @BindView(R.id.slSchedule)
    ScheduleLayout slSchedule;

    @BindView(R.id.iv_today)
    ImageView iv_today;

    @BindView(R.id.tv_day_news)
    TextView tv_day_news;
    @BindView(R.id.tv_shiyi)
    TextView tv_shiyi;
    @BindView(R.id.tv_jihui)
    TextView tv_jihui;
    @BindView(R.id.img_small_ad)
    ImageView img_small_ad;


    @BindView(R.id.view_hover)
    HeaderScrollView scrollView;
    @BindView(R.id.scl_my_festivals_card)
    ConstraintLayout scl_my_festivals_card;
    @BindView(R.id.rv_imp_festivals_card)
    RecyclerView rv_imp_festivals_card;
    @BindView(R.id.iv_imp_festivals_more)
    TextView iv_imp_festivals_more;
    @BindView(R.id.home_xiding_top_back)
    ImageView back_top;
    @BindView(R.id.frame_back)
    FrameLayout frame_back;

    private Time calendarTime = new Time();
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    /**
     * Pattern shared by setInitialDate and setMonthTitle; the titles built by hand in
     * onDateSelected and onPageSelected use the same year-年-month-月 shape, so setMonthTitle can
     * parse them back.
     */
    private String dateFormat = "yyyy年M月";
    /**
     * Millisecond timestamp of the selected day. It starts as the current instant in
     * setInitialDate and is replaced by DateUtil.toMillis on each day or month selection. It is
     * then passed to scheduleLoader, to AddScheduleActivity and to scrollToDate.
     */
    private long selectedTime;
    /**
     * The same list instance is handed to ScheduleAdapter in setupScheduleList. The loader
     * callback clears and refills it in place, while refreshScheduleList may swap in a new list
     * and give that one to the adapter.
     */
    private List<Schedule> schedules = new ArrayList<>();
    /**
     * Created in createScheduleLoader, so it is null until initViews reaches initScheduleLoader.
     */
    private ajy scheduleLoader;
    private AlmanacPojo almanac = null;
    /**
     * When true, onPageSelected skips both its list animation and the reload that follows it.
     */
    private boolean suppressAnimation = false;
    /**
     * The month page shown last, recorded in onPageSelected; its selected date drives the reselect
     * on idle and the reload after the slide animation.
     */
    private MonthView currentMonthView;
    private ScheduleAdapter scheduleAdapter;
    private TimePickerView timePicker;
    /**
     * Created with the fragment; it receives message 17 from initDataInBackground.
     */
    private RefreshHandler messageHandler = new RefreshHandler(this);
    /**
     * A single thread, so submitted tasks run one after another in submit order.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private CalendarViewState calendarViewManager;
    /**
     * Null until a(CalendarDayGroup) receives a list from FestivalUtils.
     */
    List<alu> importantFestivals;
    ImportantFestivalAdapter festivalAdapter;

    @BindView(R.id.tl_drawer_main)
    SlidingTabLayout tlDrawerMain;
    @BindView(R.id.viewpager_drawer_main)
    ViewPager viewpagerDrawerMain;

    //ad
    @BindView(R.id.linder_tab)
    LinearLayout linder_tab;
    @BindView(R.id.native_ad_container)
    FrameLayout native_ad_container;
    @BindView(R.id.native_ad_small)
    NativeAdContainer native_ad_small;
    @BindView(R.id.native_container_text)
    NativeAdContainer native_container_text;

    private ViewpagerPageAdapter pagerAdapter;
    /**
     * Filled by onHostReady with one fragment per channel tab, in tab order.
     */
    private List<Fragment> contentFragments = new ArrayList<>();

    /**
     * Delegates to createHomePresenter, so a subclass can supply another aki; onHostReady casts
     * presenter back to aki.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createHomePresenter();
    }

    protected aki createHomePresenter() {
        return new aki(this);
    }


    @Override
    public void initViews(View contentView) {
        //农历
        mTvLunar.setText(ChinaDate.today());
        //日视图的监听
        scrollView.setCurrentScrollableContainer(this);
        // Once the header has fully collapsed (topMargin equal to maxTopMargin), it tells the host
        // the top bar is active, passes frame_back with STATE_SHOW and 300 to ajq.a, and resets
        // the top offset; scrollToTop reverses the visibility part.
        scrollView.setOnScrollListener(new HeaderScrollView.OnScrollListener() {
            @Override
            public void onScroll(int topMargin, int maxTopMargin) {
                if (topMargin == maxTopMargin) {
                    //顶部的标题栏
                    if (visibilityListener != null) {
                        visibilityListener.onTopStateChanged(true);
                    }
                    ajq.a(frame_back, ajq.a_2.STATE_SHOW, 300L);
                    scrollView.setTopOffset(0);
                }
            }
        });

        back_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToTop();
            }
        });

        // Order matters below. The title and selectedTime are set first. setupScheduleList creates
        // the adapter that refreshScheduleList needs. setupDatePicker creates timePicker before
        // the title can be clicked. initScheduleLoader runs before initDataInBackground because
        // the message that task posts calls scheduleLoader.
        setInitialDate();

        //滚动到当前月份
        scrollToCurrentMonth();

        //初始化对象
        setupScheduleList();
        setupDatePicker();


        initAdLayoutA();
        initAdLayoutB();
        initAdLayoutC();
        //监听
        bindCalendarListeners();

        initScheduleLoader();
        //视图
        setupCalendarViewManager();
        //异步
        initDataInBackground();
        setupFestivalCard();

    }

    /**
     * Scrolls the header view back to 0, hides the back-to-top frame and reports the inactive
     * state, undoing the full-collapse branch set up in initViews.
     */
    public void scrollToTop() {
        //滚动到顶部
        scrollView.scrollTo(0, 0);
        frame_back.setVisibility(View.INVISIBLE);
        if (visibilityListener != null) {
            visibilityListener.onTopStateChanged(false);
        }

    }

    @OnClick({R.id.iv_add_schedule, R.id.iv_today, R.id.iv_imp_festivals_more, R.id.back, R.id.scl_my_festivals_card})
    public void onViewClicked(View view) {
        // A fresh intent is built on each click; only the add-schedule branch uses it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_add_schedule:
                startAddSchedule(intent);
                break;
            case R.id.iv_today:
                goToToday();
                break;
            case R.id.iv_imp_festivals_more:
            case R.id.scl_my_festivals_card:
                FestivalsActivity.start(getContext());
                break;

            case R.id.back:
                // timePicker exists once setupDatePicker has run inside initViews.
                timePicker.show();
                break;
        }
    }


    /**
     * month is zero-based, as the +1 for the title and for ChinaDate.oneDay shows. For example,
     * year Y, month 0, day 5 sets the title "Y年1月" and the lunar text for Y/1/5. It hides the
     * today button only when that date is today, then stores the day's millis and passes them to
     * scheduleLoader.a.
     */
    @Override
    public void onDateSelected(int year, int month, int day) {
        saveSelectedDate(year, month, day);

        setMonthTitle(year + "年" + (month + 1) + "月");
        if (DateUtils.isSameDay(year, month, day, new Date())) {
            iv_today.setVisibility(View.GONE);
        } else {
            iv_today.setVisibility(View.VISIBLE);
        }
        mTvLunar.setText(ChinaDate.oneDay(year, month + 1, day));
        selectedTime = DateUtil.toMillis(year, month, day);
        scheduleLoader.a(selectedTime);
    }

    /**
     * Stores the month exactly as received, still zero-based.
     */
    private void saveSelectedDate(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_calendar;
    }

    @Override
    public void initArguments(Bundle bundle) {
    }

    @Override
    public View createCustomView() {
        return null;
    }


    /**
     * HeaderScrollView, given this fragment as its container in initViews, gets the content pager
     * from here as the current scrollable view.
     */
    @Override
    public View getScrollableView() {
        return viewpagerDrawerMain;
    }


    /**
     * importantFestivals is usually still null when this runs. The adapter takes whatever the
     * field holds and receives real data later through setData in a(CalendarDayGroup).
     */
    private void setupFestivalCard() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv_imp_festivals_card.setLayoutManager(linearLayoutManager);
        festivalAdapter = new ImportantFestivalAdapter(importantFestivals);
        rv_imp_festivals_card.setNestedScrollingEnabled(false);
        rv_imp_festivals_card.setHasFixedSize(true);
        rv_imp_festivals_card.setAdapter(festivalAdapter);
        festivalAdapter.setOnClickImpFestivalListener(new ScheduleClickListener() {
            @Override
            public void onItemClick(final alu detailBean, int position) {
                // A detail screen opens only for a non-null item with a non-empty name and a type
                // above zero; the last argument is passed as an empty string.
                if (detailBean == null) {
                    return;
                }
                String festivalName = detailBean.getFestivalName();
                int festivalType = detailBean.getFestivalType();
                if (!TextUtils.isEmpty(festivalName) && festivalType > 0) {
                    FestivalDetailActivity.start(getContext(), festivalType, festivalName, "");
                }
            }
        });

    }

    @Override
    public void a(List<CalendarDecoration> userCalendarDecorations) {
        // Passes the decoration list unchanged to the object returned by ajs.a for the current
        // context.
        ajs.a(getContext()).a(userCalendarDecorations);
    }

    /**
     * Expects getInfo() to hold at least one entry, and only the first is used. The Yi and Ji
     * strings are each split on spaces and at most two words are shown. For example, "A B C"
     * becomes "宜 A B", while a single word "A" is shown whole as "宜 A".
     */
    @Override
    public void a(DataResult<List<HuangliEntry>> dataResult) {
        if (dataResult != null) {
            String[] shiyi = dataResult.getInfo().get(0).getYi().split(" ");
            if (shiyi.length > 1) {
                tv_shiyi.setText("宜 " + shiyi[0] + " " + shiyi[1]);
            } else {
                tv_shiyi.setText("宜 " + dataResult.getInfo().get(0).getYi());
            }
            String[] jiyi = dataResult.getInfo().get(0).getJi().split(" ");
            if (jiyi.length > 1) {
                tv_jihui.setText("忌 " + jiyi[0] + " " + jiyi[1]);
            } else {
                tv_jihui.setText("忌 " + dataResult.getInfo().get(0).getJi());
            }

        }
    }

    /**
     * The argument is not read. Each call fetches the important-festival list from FestivalUtils
     * and replaces both importantFestivals and the adapter's data with it.
     */
    @Override
    public void a(CalendarDayGroup calendarDayGroup) {
        //刷新节假日
        FestivalUtils.getImportantFestivalCardList(new ScheduleListListener() {
            @Override
            public void onListLoaded(List<alu> list) {
                importantFestivals = list;
                festivalAdapter.setData(importantFestivals);
            }
        });
    }

    /**
     * Holds the fragment through a WeakReference so queued messages do not keep it strongly
     * reachable; message code 17 re-runs the schedule load for selectedTime.
     */
    private static class RefreshHandler extends Handler {
        private final WeakReference<CalendarHomeFragment> fragmentRef;

        public RefreshHandler(CalendarHomeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CalendarHomeFragment fragment = fragmentRef.get();
            switch (msg.what) {
                case 17:
                    fragment.refreshSchedules();
                    break;
            }
        }
    }

    /**
     * Uses the selectedTime stored when the message arrives, so the list shows whichever day is
     * selected at that moment.
     */
    private void refreshSchedules() {
        scheduleLoader.a(this.selectedTime);
    }

    /**
     * Creates the view state only once and shares it with slSchedule; onPageSelected reads its
     * mode to skip the month animation in week mode.
     */
    private void setupCalendarViewManager() {
        if (calendarViewManager == null) {
            calendarViewManager = new CalendarViewState();
        }
        slSchedule.setCalendarViewManager(calendarViewManager);
    }

    /**
     * Recreates the executor if it is null. The task runs CalendarDbInstaller.install on the
     * executor thread, then posts message 17, so the reload on the handler's thread starts only
     * after the install has finished.
     */
    private void initDataInBackground() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                CalendarDbInstaller.install(getContext());
                Message message = new Message();
                message.what = 17;
                messageHandler.sendMessage(message);
            }
        });
    }

    private void initScheduleLoader() {
        createScheduleLoader();
    }

    /**
     * The callback ignores a null group. Otherwise it copies the group's schedules into the shared
     * list in place, keeps the group's almanac and refreshes the list.
     */
    private void createScheduleLoader() {
        scheduleLoader = new ajy(this.getContext(), new ajz() {
            @Override
            public void a(ScheduleGroup data) {
                if (data != null) {
                    schedules.clear();
                    schedules.addAll(data.getSchedules());
                    almanac = data.getAlmanac();
                    refreshScheduleList();
                }
            }
        });
    }

    /**
     * 刷新日程列表
     */
    private void refreshScheduleList() {
        // With no schedules and no almanac summary, both fields are replaced by empty objects and
        // the adapter gets the new empty list. The schedules field then refers to that new list,
        // which the loader callback refills later. With no schedules but a non-empty summary, the
        // code falls through and still sorts and sets the data.
        if (schedules == null || schedules.isEmpty()) {
            if (almanac == null || TextUtils.isEmpty(almanac.getSummary())) {
                schedules = new ArrayList<>();
                almanac = new AlmanacPojo();
                scheduleAdapter.setData(schedules);
                return;
            }
        }

        sortSchedules(schedules);
        scheduleAdapter.setData(schedules);

    }


    /**
     * 启动添加界面
     */
    private void startAddSchedule(Intent intent) {
        // Passes selectedTime so the add screen starts on the selected day; onActivityResult
        // checks 4097 as a result code rather than a request code.
        intent.putExtra("schedule_select_date_key", selectedTime);
        intent.setClass(getContext(), AddScheduleActivity.class);
        startActivityForResult(intent, 4097);
        getActivity().overridePendingTransition(R.anim.bottom_enter, R.anim.anim_fade_out);
    }


    /**
     * 根据开始时间进行升序排序
     *
     */
    private void sortSchedules(List<Schedule> datas) {
        // Sorts in place, so the caller's list (the shared schedules) is reordered.
        if (datas == null || datas.isEmpty()) {
            return;
        }

        Collections.sort(datas, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareSchedules((Schedule) o1, (Schedule) o2);
            }

            public int compareSchedules(Schedule lhs, Schedule rhs) {
                Calendar calendarx = Calendar.getInstance();
                Calendar calendary = Calendar.getInstance();

                calendarx.setTimeInMillis(lhs.getStartTime());
                calendary.setTimeInMillis(rhs.getStartTime());

                // set(0, 0, 0) overwrites year, month and day on both copies and keeps the time of
                // day, so only clock time is compared. For example, a 09:00 start on a later date
                // sorts before a 14:30 start on an earlier one.
                calendarx.set(0, 0, 0);
                calendary.set(0, 0, 0);

                return Long.compare(calendarx.getTimeInMillis(), calendary.getTimeInMillis());
            }
        });

    }

    /**
     * 初始化Viewpager
     */
    @Override
    public void onHostReady(Context context) {
        // Eight fixed channels, each with a title and a numeric id.
        List<ChannelEntry> list = new ArrayList<>();
        list.add(new ChannelEntry("热点", 1021));
        list.add(new ChannelEntry("娱乐", 1001));
        list.add(new ChannelEntry("体育", 1002));
        list.add(new ChannelEntry("图片", 1003));
        list.add(new ChannelEntry("手机", 1005));
        list.add(new ChannelEntry("财经", 1006));
        list.add(new ChannelEntry("汽车", 1007));
        list.add(new ChannelEntry("房产", 1008));

        String[] mTabTitles;
        mTabTitles = new String[list.size()];
        FragmentManager manager = getChildFragmentManager();
        // Titles and fragments are built in the same loop, so tab i shows fragment i; each
        // fragment gets its channel through the "channelId" argument.
        for (int i = 0; i < list.size(); i++) {
            mTabTitles[i] = list.get(i).getTitle();
            //原生广告
            NativeContentFragmentNew fragment = new NativeContentFragmentNew();
            Bundle bundle = new Bundle();
            bundle.putInt("channelId", list.get(i).getChannelId());
            fragment.setArguments(bundle);
            contentFragments.add(fragment);
        }
        // The child fragment manager ties the tab fragments to this fragment's lifecycle.
        pagerAdapter = new ViewpagerPageAdapter(manager, contentFragments);
        viewpagerDrawerMain.setAdapter(pagerAdapter);
        tlDrawerMain.setViewPager(viewpagerDrawerMain, mTabTitles);

        tlDrawerMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Starts on the first tab. The presenter then receives the current time in whole seconds
        // (milliseconds divided by 1000) through a and b, and today's start and end from DateUtils
        // through the two-argument a.
        viewpagerDrawerMain.setCurrentItem(0);
        ((aki) presenter).a(System.currentTimeMillis() / 1000);
        ((aki) presenter).b(System.currentTimeMillis() / 1000);
        Date today = new Date();
        ((aki) presenter).a(DateUtils.getDayStart(today), DateUtils.getDayEnd(today));

    }

    /**
     * 绑定监听
     */
    private void bindCalendarListeners() {
        // Passes this fragment as slSchedule's calendar click listener, then adds the month page
        // listener.
        slSchedule.setOnCalendarClickListener(this);
        setupMonthPageListener();
    }

    /**
     * position must be a valid index into schedules. A schedule with an empty remark opens
     * ScheduleShowActivity with its title under "id" and selectedTime, using request 4097.
     * Otherwise the remark is parsed as a URI and sent with the contact-detail action under
     * request 4100, which onActivityResult answers with a reload and scroll.
     */
    private void openScheduleItem(int position) {
        if (schedules == null || schedules.isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        if (TextUtils.isEmpty(schedules.get(position).getRemark())) {
            intent.putExtra("schedule_select_date_key", selectedTime);
            intent.setClass(context, ScheduleShowActivity.class);
            intent.putExtra("id", schedules.get(position).getTitle());
            startActivityForResult(intent, 4097);
        } else {
            Uri uri = Uri.parse(schedules.get(position).getRemark());
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setData(uri);
            intent.setAction("bbk.provider.action.CONTACT_DETAIL");
            startActivityForResult(intent, 4100);
        }
    }

    private void setupMonthPageListener() {
        mMonthCalendarView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // On idle, the current month view's selected date is applied again to slSchedule, and
            // any exception from that is swallowed. Dragging marks the list as not idle.
            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        mScheduleRecyclerView.setIsIdle(true);
                        if (currentMonthView != null) {
                            try {
                                slSchedule.selectDate(currentMonthView.getSelectYear(),
                                        currentMonthView.getSelectMonth(),
                                        currentMonthView.getSelectDay());
                            } catch (Exception ignored) {
                            }
                        }
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        mScheduleRecyclerView.setIsIdle(false);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Always records the newly shown month view, but skips the animation and reload in
            // week mode, while suppressAnimation is set, or when no view is found.
            @Override
            public void onPageSelected(int position) {
                currentMonthView = (MonthView) mMonthCalendarView.monthAdapter.getViews().get(position);
                if (CalendarViewState.CalendarMode.Week == calendarViewManager.getMode()) {
                    return;
                }
                if (suppressAnimation) {
                    return;
                }
                if (currentMonthView == null) {
                    return;
                }
                // The list slides from its current Y to the height of the month grid. A month
                // spanning 5 rows with a rowSize of 100 gives a target Y of 500, reached in 300 ms
                // with deceleration.
                float startY = mScheduleListContentLayout.getY();
                float endY = CalendarUtil.getMonthRows(currentMonthView.getSelectYear(),
                        currentMonthView.getSelectMonth()) * slSchedule.rowSize;
                YoYo.with(new ajr(startY, endY))
                        .interpolate(new DecelerateInterpolator())
                        .duration(300)
                        .withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            // The title, selectedTime and schedule load change only after the
                            // slide ends, so they follow the month view's selected day at that
                            // moment.
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                setMonthTitle(currentMonthView.getSelectYear() + "年" + (currentMonthView.getSelectMonth() + 1) + "月");
                                selectedTime = DateUtil.toMillis(currentMonthView.getSelectYear(), currentMonthView.getSelectMonth(), currentMonthView.getSelectDay());
                                scheduleLoader.a(selectedTime);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        })
                        .playOn(mScheduleListContentLayout);
            }
        });
    }

    /**
     * 设置时间
     */
    private void setInitialDate() {
        // Keeps the current instant, including time of day, until a day is picked and
        // DateUtil.toMillis replaces it.
        selectedTime = System.currentTimeMillis();
        String title = DateUtil.format(selectedTime, dateFormat);
        setMonthTitle(title);
    }

    /**
     * 设置月视图标题
     */
    private void setMonthTitle(String title) {
        // Spaces are removed before parsing with dateFormat, so the shown title is the space-free
        // form.
        title = title.replaceAll(" ", "");
        Calendar calendar = DateUtil.parse(title, dateFormat);
        calendarTime.set(calendar.getTimeInMillis());
        mBackTitle.setText(title);
    }

    /**
     * 滚动到当前月份
     */
    private void scrollToCurrentMonth() {
        // Month pages are indexed from year 1970, month 0: position = (year - 1970) * 12 +
        // zero-based month. So two years past 1970 with month index 3 gives 27.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int position = ((year - 1970) * 12) + month;
        mMonthCalendarView.setCurrentItem(position, false);
    }

    /**
     * 设置列表
     */
    private void setupScheduleList() {
        // Replaces the bound recycler view with the one slSchedule owns, so the adapter is
        // attached to the list slSchedule lays out.
        mScheduleRecyclerView=slSchedule.getSchedulerRecyclerView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mScheduleRecyclerView.setLayoutManager(linearLayoutManager);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        // Change animations are off, so rebinding a changed row does not cross-fade.
        defaultItemAnimator.setSupportsChangeAnimations(false);
        mScheduleRecyclerView.setItemAnimator(defaultItemAnimator);

        scheduleAdapter = new ScheduleAdapter(getContext(), schedules);
        mScheduleRecyclerView.setAdapter(scheduleAdapter);
        // Marks the header scroll view as having a touched child, and returns false so slSchedule
        // still handles the touch.
        slSchedule.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scrollView.setChildTouched(true);
                return false;
            }
        });
        //设置点击事件
        scheduleAdapter.setOnItemClickListener(new ScheduleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                openScheduleItem(position);
            }
        });

    }

    /**
     * 更改日期
     */
    private void setupDatePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // Calendar months are zero-based, so 1 and 2 here mean the second and third months. The
        // picker is limited to these bounds, starts at now, and setType below shows only year,
        // month and day columns.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 2, 28);
        // A confirmed date is passed to the month calendar through selectTime.
        timePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mMonthCalendarView.selectTime(date.getTime());
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        final ImageView tvSubmit = (ImageView) v.findViewById(R.id.tv_finish);
                        final ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        // Submit sends the chosen date to the OnTimeSelectListener through
                        // returnData before dismissing; cancel only dismisses.
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 隐藏
                                timePicker.dismiss();
                            }
                        });
                        // 阴历开关
                        CheckBox cbLunar = (CheckBox) v.findViewById(R.id.cb_lunar);
                        cbLunar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton arg0,
                                                         boolean b) {
                                // The lunar mode flips on each change instead of copying b, so it
                                // matches the box only while this listener is the only thing that
                                // toggles it. When checked, the first column gets weight 0.8 and
                                // the others 1.0; when unchecked, they get 1.0 and 1.1.
                                timePicker.setLunarCalendar(!timePicker.isLunarCalendar());
                                setPickerWeights(v, b ? 0.8f : 1.0f, !b ? 1.1f : 1.0f);
                            }
                        });
                    }

                    /**
                     * 调整选择框的间距
                     * @param view layout的view
                     * @param l1 w1
                     * @param l2 w2
                     */
                    private void setPickerWeights(View view, float l1, float l2) {
                        // Expects every child of the timepicker group to carry
                        // LinearLayout.LayoutParams; the first child gets l1 and every later child
                        // gets l2.
                        ViewGroup vg = view.findViewById(R.id.timepicker);
                        View firstLable = vg.getChildAt(0);
                        LinearLayout.LayoutParams firstParam = (LinearLayout.LayoutParams) firstLable.getLayoutParams();
                        firstParam.weight = l1;
                        firstLable.setLayoutParams(firstParam);
                        // 其余列的权重
                        for (int i = 1; i < vg.getChildCount(); i++) {
                            View lablex = vg.getChildAt(i);
                            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) lablex.getLayoutParams();
                            param.weight = l2;
                            lablex.setLayoutParams(param);
                        }
                    }
                }).
                setType(new boolean[]{true, true, true,
                        false, false, false}).
                isCenterLabel(false)
                .setDividerColor(Color.GRAY)
                .isDialog(true)
                .build();
        // When the picker has a dialog, its container spans the full width at the bottom, and the
        // window slides with picker_view_slide_anim under a 0.3 dim.
        Dialog dialog = timePicker.getDialog();

        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(.3f);
            }
        }
    }

    /**
     * 转到今天
     */
    private void goToToday() {
        // The null guard covers calls made before view binding.
        if (mMonthCalendarView != null) {
            mMonthCalendarView.backToToday();
        }
    }


    /**
     * 重新加载
     */
    private void reloadSchedules() {
        // Does nothing until createScheduleLoader has run.
        if (scheduleLoader != null) {
            scheduleLoader.a(selectedTime);
        }
    }

    /**
     * 滚动指定日期
     */
    private void scrollToDate(long timeStamp) {
        // Moves both calendars without animation. The month pager goes to page (year - 1970) * 12
        // + month. The week pager goes to the number of weeks from the 1970, 0, 1 origin to the
        // week's first day. The day is then selected in each current view.
        if (mMonthCalendarView != null && mWeekCalendarView != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeStamp);
            int year = calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            final int position = ((year - 1970) * 12) + month;
            mMonthCalendarView.setCurrentItem(position, false);
            mMonthCalendarView.refreshMonth();
            if (mMonthCalendarView.getCurrentMonthView() != null) {
                mMonthCalendarView.getCurrentMonthView().onDateSelected(year, month, day);
            }

            ceh startDate = new ceh(calendar);
            // Steps back getDayOfWeek() % 7 days to reach the week's first day. A value of 3 steps
            // back three days, while 7 becomes 0 and keeps the day. getMonthOfYear() - 1 converts
            // to the zero-based month used with the origin.
            ceh firstDayOfWeek = startDate.plusDays(-startDate.getDayOfWeek() % 7);
            int weekCount = CalendarUtil.getWeeksBetween(1970, 0, 1,
                    firstDayOfWeek.getYear(), firstDayOfWeek.getMonthOfYear() - 1, firstDayOfWeek.getDayOfMonth());
            mWeekCalendarView.setCurrentItem(weekCount, false);
            mWeekCalendarView.refreshWeek();
            if (mWeekCalendarView.getCurrentWeekView() != null) {
                mWeekCalendarView.getCurrentWeekView().selectDate(year, month, day);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs to today first, then runs a pending reload for selectedTime if aka.b is set.
        syncCalendarToToday();
        refreshIfNeeded();
    }

    /**
     * Returns early when the month view is not built yet or already reports today's date;
     * otherwise both calendars scroll to now.
     */
    private void syncCalendarToToday() {
        if (slSchedule.getMonthCalendar().getCurrentMonthView() == null) return;
        int year = slSchedule.getMonthCalendar().getCurrentMonthView().getCurrentYear();
        int month = slSchedule.getMonthCalendar().getCurrentMonthView().getCurrentMonth();
        int day = slSchedule.getMonthCalendar().getCurrentMonthView().getCurrentDay();

        Calendar calendar = Calendar.getInstance();
        if (year == calendar.get(Calendar.YEAR)
                && month == calendar.get(Calendar.MONTH)
                && day == calendar.get(Calendar.DATE)) return;
        scrollToDate(Calendar.getInstance().getTimeInMillis());
    }


    /**
     * aka.b is cleared after every check, so one setting of the flag triggers at most one reload
     * and scroll.
     */
    private void refreshIfNeeded() {
        if (aka.b) {
            if (scheduleLoader != null) {
                scheduleLoader.a(selectedTime);
                scrollToDate(selectedTime);
            }
        }
        aka.b = false;
    }
    /**
     * Request 4100 always reloads and scrolls to selectedTime. A result code of 4097 reloads. Any
     * non-zero result code scrolls again, since RESULT_CANCELED is 0. So a cancelled 4097 request
     * does nothing, and a 4100 request with a non-zero result scrolls twice.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4100) {
            reloadSchedules();
            scrollToDate(selectedTime);
        }
        if (resultCode == 4097) {
            reloadSchedules();
        }
        if (resultCode != 0) {
            scrollToDate(selectedTime);
        }
    }

    @Override
    public void onLazyLoad(Context context) {

    }

    private void initAdLayoutA() {
    }

    private void initAdLayoutB() {
    }

    private void initAdLayoutC() {
    }

    //顶部状态变化的回调接口
    public interface VisibilityListener {
        /**
         * Called with true when the header finishes collapsing and with false from scrollToTop.
         */
        void onTopStateChanged(boolean isActive);
    }

    /**
     * Set by the host; each call site here checks it for null first.
     */
    public VisibilityListener visibilityListener;
}
