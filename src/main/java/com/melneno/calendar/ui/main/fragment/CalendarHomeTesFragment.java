/*
 * Drives a calendar home screen: a month grid and a week strip that fold into each other inside a
 * ScheduleLayout, a schedule list for the chosen day, almanac and festival cards, a date-picker
 * dialog, two ad slots and a tabbed news pager. initViews wires everything in order and ends by
 * copying the database on a single-thread executor; a message posted back to FragmentHandler then
 * triggers the first schedule load. Date taps, month page changes and picker choices all funnel
 * into the shared selectedTime field, which ScheduleLoader reads to reload the list. Results of
 * CalendarPresenter arrive through the CalendarView methods and fill the almanac, holiday and
 * festival views.
 */
package com.melneno.calendar.ui.main.fragment;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.utils.ChinaDate;
import com.bigkoo.pickerview.view.TimePickerView;
import com.daimajia.androidanimations.library.YoYo;
import com.melneno.calendar.Myapplication;
import com.melneno.calendar.R;
import com.umeng.ad.pro.YAxisAnimator;
import com.melneno.calendar.calendar.decorator.bean.Schedule;
import com.melneno.calendar.calendar.decorator.bean.CalendarDecoration;
import com.melneno.calendar.calendar.decorator.bean.CalendarDayGroup;
import com.melneno.calendar.calendar.decorator.bean.ScheduleBundle;
import com.melneno.calendar.calendar.decorator.month.CalendarClickListener;
import com.melneno.calendar.calendar.decorator.month.MonthCalendarView;
import com.melneno.calendar.calendar.decorator.month.MonthView;
import com.melneno.calendar.calendar.decorator.week.WeekCalendarView;
import com.melneno.calendar.config.AppFlags;
import com.melneno.calendar.data.local.cache.CalendarDataCache;
import com.melneno.calendar.data.local.loader.ScheduleCallback;
import com.melneno.calendar.data.local.loader.ScheduleLoader;
import com.melneno.calendar.mvp.BaseModel;
import com.melneno.calendar.mvp.MvpFragment;
import com.melneno.calendar.mvp.dailyinfo.CalendarPresenter;
import com.melneno.calendar.mvp.dailyinfo.CalendarView;
import com.melneno.calendar.other.defineview.slidelayout.CalendarViewManager;
import com.melneno.calendar.other.defineview.slidelayout.ScheduleLayout;
import com.melneno.calendar.other.defineview.slidelayout.ScheduleRecyclerView;
import com.melneno.calendar.other.utils.Util;
import com.melneno.calendar.other.utils.CalendarUtils;
import com.melneno.calendar.other.utils.DatabaseCopier;
import com.melneno.calendar.other.utils.DateUtils;
import com.melneno.calendar.other.utils.DateUtils2;
import com.melneno.calendar.other.utils.ImportantFestivalUtils;
import com.melneno.calendar.ui.main.activity.AddScheduleActivity;
import com.melneno.calendar.ui.main.activity.FestivalsActivity;
import com.melneno.calendar.ui.main.activity.ScheduleShowActivity;
import com.melneno.calendar.ui.main.adapter.ScheduleAdapterNew;
import com.melneno.calendar.ui.main.adapter.ViewpagerPageAdapter;
import com.melneno.calendar.ui.main.entry.AlmanacPojo;
import com.melneno.calendar.ui.main.entry.NameCount;
import com.melneno.calendar.ui.main.entry.festival.ImportantFestivalEntity;
import com.melneno.calendar.ui.main.entry.huangli.HuangliEntry;
import com.melneno.calendar.ui.main.interfaces.ImportantFestivalsListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.bumptech.glide.Glide;
import com.my.adpoymer.interfaces.NativeInfoListener;
import com.my.adpoymer.interfaces.NativeListener;
import com.my.adpoymer.manager.NativeManager;
import com.my.adpoymer.model.MyNativeAdData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.joda.time.DateTime;

/**
 * Acts both as the presenter's view (showHuangli, showHolidays, showFestivals) and as the click
 * listener that ScheduleLayout calls with the tapped day.
 */
public class CalendarHomeTesFragment extends MvpFragment<CalendarPresenter> implements CalendarView, CalendarClickListener {

    @BindView(R.id.slSchedule)
    ScheduleLayout slSchedule;
    @BindView(R.id.mMonthCalendarView)
    MonthCalendarView mMonthCalendarView;
    @BindView(R.id.mWeekCalendarView)
    WeekCalendarView mWeekCalendarView;
    @BindView(R.id.mScheduleRecyclerView)
    ScheduleRecyclerView mScheduleRecyclerView;
    @BindView(R.id.mAdd_Schedule)
    ImageView mAdd_Schedule;
    @BindView(R.id.iv_today)
    ImageView iv_today;
    @BindView(R.id.mTvLunar)
    TextView mTvLunar;
    @BindView(R.id.rel_home_yiji)
    RelativeLayout rel_home_yiji;
    @BindView(R.id.frame_back)
    FrameLayout frame_back;
    @BindView(R.id.mBackTitle)
    TextView mBackTitle;
    @BindView(R.id.back_top)
    ImageView back_top;
    @BindView(R.id.native_ad_container)
    FrameLayout native_ad_container;
    @BindView(R.id.native_ad_small)
    NativeAdContainer native_ad_small;
    @BindView(R.id.img_small_ad)
    ImageView img_small_ad;

    @BindView(R.id.txt_holidyname)
    TextView txt_holidyname;
    @BindView(R.id.txt_holidyname_time)
    TextView txt_holidyname_time;

    @BindView(R.id.tl_drawer_main)
    SlidingTabLayout tlDrawerMain;
    @BindView(R.id.viewpager_drawer_main)
    ViewPager viewpagerDrawerMain;
    @BindView(R.id.tv_shengxiao)
    TextView tv_shengxiao;
    @BindView(R.id.tv_jihui)
    TextView tv_jihui;
    @BindView(R.id.tv_shiyi)
    TextView tv_shiyi;

    @BindView(R.id.mMonthView)
    RelativeLayout mMonthView;
    @BindView(R.id.mWeekTitleLayout)
    LinearLayout mWeekTitleLayout;
    @BindView(R.id.mScheduleListContentLayout)
    RelativeLayout mScheduleListContentLayout;

    /**
     * Called by MvpFragment to obtain the presenter; the presenter gets this fragment as its view
     * so it can call the show* methods back.
     */
    @Override
    protected CalendarPresenter createPresenter() {
        return new CalendarPresenter(this);
    }

    /**
     * The card shows only the first entry of the list that ImportantFestivalUtils supplies, with
     * its countdown followed by "天后"; a null or empty list leaves the card text unchanged.
     */
    @Override
    public void showFestivals(CalendarDayGroup festivalResult) {
        ImportantFestivalUtils.getImportantFestivalCardList(new ImportantFestivalsListener() {
            @Override
            public void onFestivalsLoaded(List<ImportantFestivalEntity> entityList) {
                // Kept in a field so the list stays reachable after the callback returns.
                festivals=entityList;
                if (festivals!=null&&festivals.size()>0){
                    txt_holidyname.setText(festivals.get(0).getFestivalName());
                    txt_holidyname_time.setText(festivals.get(0).getCountdownDays()+"天后");
                }
            }
        });
    }

    private AlmanacPojo almanac;

    /**
     * The same list object is handed to ScheduleAdapterNew, so the loader callback clears and
     * refills it in place rather than replacing it.
     */
    private List<Schedule> schedules = new ArrayList<>();
    private ScheduleAdapterNew scheduleAdapter;
    List<ImportantFestivalEntity> festivals;
    public HomeCallback callback;
    /**
     * Built with the no-argument Handler constructor, so its messages run on the looper of the
     * thread that constructs the fragment.
     */
    private FragmentHandler handler = new FragmentHandler(CalendarHomeTesFragment.this);
    /**
     * Filled by setTitle with the first instant of the month shown in the title.
     */
    private Time time = new Time();
    @BindView(R.id.linder_tab)
    LinearLayout linder_tab;
    /**
     * Milliseconds of the selected day; it is the input of every ScheduleLoader.load call here,
     * the date passed to AddScheduleActivity and ScheduleShowActivity, and the target of
     * syncCalendarTo after a returned activity.
     */
    private long selectedTime;
    /**
     * setTitle parses titles with this pattern, so every title string built in this class must
     * follow it: the year, 年, the month without a leading zero, then 月.
     */
    private String datePattern = "yyyy年M月";   //跳转到的时间的格式
    private CalendarViewManager viewManager;
    private TimePickerView datePicker;

    // 当前实际选中的月份View（由 ViewPager.onPageSelected 设置）
    private MonthView selectedMonthView;
    // 为 true 时跳过 onPageSelected 的动画与标题更新
    private boolean suppressPageSelect = false;
    /**
     * Created in initViews before loadDataInBackground runs, because the handler message at the
     * end of the background copy calls reloadSchedules, which dereferences this field.
     */
    private ScheduleLoader scheduleManager;
    /**
     * Holds the news pages in tab order; refreshCurrentChannel indexes it by the pager's current
     * item, so it must stay parallel to the tab titles.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Builds eight news tabs, each a NativeContentFragmentNew whose "channelId" argument is the
     * count paired with its name, then starts the presenter's holiday, almanac and festival
     * requests for the current moment.
     */
    @Override
    public void onHostReady(Context context) {
        List<NameCount> myData = new ArrayList<>();
        myData.add(new NameCount("热点", 1021));
        myData.add(new NameCount("娱乐", 1001));
        myData.add(new NameCount("体育", 1002));
        myData.add(new NameCount("图片", 1003));
        myData.add(new NameCount("手机", 1005));
        myData.add(new NameCount("财经", 1006));
        myData.add(new NameCount("汽车", 1007));
        myData.add(new NameCount("房产", 1008));
        // Titles go into an array sized to the channel list so the tab layout receives them in the
        // same order as the fragments list.
        String[] mTitles = new String[myData.size()];
        // The child fragment manager ties the news pages to this fragment's lifecycle rather than
        // the activity's.
        FragmentManager fm = getChildFragmentManager();
        for (int i = 0; i < myData.size(); i++) {
            mTitles[i] = myData.get(i).getName();
            Fragment fragment = new NativeContentFragmentNew();
            Bundle bundle = new Bundle();
            bundle.putInt("channelId", myData.get(i).getCount());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        pagerAdapter = new ViewpagerPageAdapter(fm, fragments);
        viewpagerDrawerMain.setAdapter(pagerAdapter);
        tlDrawerMain.setViewPager(viewpagerDrawerMain, mTitles);
        tlDrawerMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewpagerDrawerMain.setCurrentItem(0);

        // The presenter takes epoch seconds, so the current milliseconds are divided by 1000.
        presenter.loadHolidays(System.currentTimeMillis() / 1000);
        presenter.loadHuangli(System.currentTimeMillis() / 1000);
        Date date = new Date();
        // Festival loading covers the span that DateUtils.getRangeStart and getRangeEnd derive
        // from today.
        presenter.loadFestivals(DateUtils.getRangeStart(date), DateUtils.getRangeEnd(date));
    }

    /**
     * Shows only the first almanac entry; its suitable and unsuitable strings are split on spaces
     * and only the first word is shown when there are several, for example "a b c" becomes "a",
     * while a single word is shown whole.
     */
    @Override
    public void showHuangli(BaseModel<List<HuangliEntry>> huangliEntryBaseModel) {
        // A null model leaves both labels as they were.
        if (huangliEntryBaseModel != null) {
            String[] shiyi = huangliEntryBaseModel.getInfo().get(0).getYi().split(" ");
            if (shiyi.length > 1) {
                tv_shiyi.setText(shiyi[0]);
            } else {
                tv_shiyi.setText(huangliEntryBaseModel.getInfo().get(0).getYi());
            }
            String[] jihui = huangliEntryBaseModel.getInfo().get(0).getJi().split(" ");
            if (jihui.length > 1) {
                tv_jihui.setText(jihui[0]);
            } else {
                tv_jihui.setText(huangliEntryBaseModel.getInfo().get(0).getJi());
            }
        }
    }

    ViewpagerPageAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.view_calendar_home;
    }

    @Override
    public View createCustomView() {
        return null;
    }

    @Override
    public void initArguments(Bundle arguments) {

    }

    @Override
    public void onLazyLoad(Context context) {

    }

    /**
     * Fills the header with today's lunar text and year labels, then sets up the views in a fixed
     * order: the schedule list before its loader callback can fire, the page listener before the
     * view manager, and the background database copy last.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initViews(View rootView) {
        mTvLunar.setText(ChinaDate.today());
        int year = Calendar.getInstance(Locale.SIMPLIFIED_CHINESE).get(Calendar.YEAR);
        // The year label is the cyclical year name, the animal year and 年, all from ChinaDate for
        // the current year.
        tv_shengxiao.setText(ChinaDate.cyclical(year) + ChinaDate.AnimalsYear(year) + "年");
        back_top.setOnClickListener((view) -> {
            closeBackPanel();
        });
        setTodayTitle();

        // 初始滚动到当前月份
        scrollToCurrentMonth();
        // 初始化日程列表（内部会把 mScheduleRecyclerView 指向 schedulerRecyclerView）
        initScheduleList();
        // 初始化 PickerView
        showDatePicker();
        //加载原生广告
        loadNativeAd();
        //加载小广告
        loadSmallAd();
        //日期或者切换页面时候的监听
        bindCalendarListeners();

        initScheduleManager();

        initViewManager();
        // Runs last so the schedule loader and list adapter exist when the copy finishes and
        // reloadSchedules is called.
        loadDataInBackground();

    }

    /**
     * Copies the database on the single worker thread, then posts message code 17, which
     * FragmentHandler answers by reloading the schedules on its own thread; the executor is
     * recreated only if it is null.
     */
    private void loadDataInBackground() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                DatabaseCopier.copyDatabaseIfMissing(getContext());
                Message message = new Message();
                // The code must match the case in FragmentHandler.handleMessage, or the reload
                // after the copy never happens.
                message.what = 17;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Day taps reach onClickDate through slSchedule, while month swipes reach the page listener
     * added below.
     */
    private void bindCalendarListeners() {
        slSchedule.setOnCalendarClickListener(this);
        addMonthPageListener();
    }

    private void initScheduleManager() {
        createScheduleManager();
    }

    /**
     * Builds, but does not show, the year-month-day picker dialog; mBackTitle's click shows it and
     * a confirmed choice moves the month grid to the picked date.
     */
    private void showDatePicker() {
        Calendar selectedDate = Calendar.getInstance(); // 系统当前时间
        Calendar startDate = Calendar.getInstance();

        // Calendar months start at 0, so this is 23 February 1900; the end below is 28 March 2100.
        startDate.set(1900, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 2, 28);
        TimePickerBuilder builder = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the month grid is moved here; the grid's own listeners handle the rest of
                // the update.
                mMonthCalendarView.jumpTo(date.getTime());
            }
        });
        builder.setDate(selectedDate);//传系统当前时间进去，控件自动定位到当前时间
        builder.setRangDate(startDate, endDate);
        builder.setLayoutRes(R.layout.layout_date_picker, new CustomListener() {
            @Override
            public void customLayout(View v) {
                ImageView imgConfirm = v.findViewById(R.id.imgConfirm);
                ImageView imgCancel = v.findViewById(R.id.imgCancel);
                imgConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // returnData hands the current wheel values to onTimeSelect, so it must
                        // run before dismiss.
                        datePicker.returnData();
                        datePicker.dismiss();
                    }
                });
                imgCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        datePicker.dismiss();
                    }
                });

                CheckBox mCbTranslucent = v.findViewById(R.id.cbTranslucent);
                mCbTranslucent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Flips the picker between lunar and solar wheels on every change of the
                        // box rather than reading isChecked.
                        datePicker.setLunarCalendar(!datePicker.isLunarCalendar());
                        // Checked gives the first column weight 0.8 and the others 1.0; unchecked
                        // gives 1.0 and 1.1, so the first column is narrower than the rest in both
                        // modes.
                        setColumnWeights(v, isChecked ? 0.8f : 1.0f, isChecked ? 1.0f : 1.1f);
                    }

                    // Expects dateView to be a LinearLayout-style parent whose children carry
                    // LinearLayout.LayoutParams; the cast fails otherwise.
                    private void setColumnWeights(View v, float left, float right) {
                        ViewGroup dateview = v.findViewById(R.id.dateView);
                        View first = dateview.getChildAt(0);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) first.getLayoutParams();
                        params.weight = left;
                        first.setLayoutParams(params);
                        for (int j = 1; j < dateview.getChildCount(); j++) {
                            View childAt = dateview.getChildAt(j);
                            LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                            childParams.weight = right;
                            childAt.setLayoutParams(childParams);
                        }
                    }
                });
            }
        });
        // The six flags are year, month, day, hour, minute and second, so only the date wheels are
        // visible.
        builder.setType(new boolean[]{true, true, true, false, false, false});//设置选择器中可见的类型
        builder.isCenterLabel(false);
        builder.setDividerColor(0xFF888888);
        builder.isDialog(true);
        datePicker = builder.build();
        Dialog mDialog = datePicker.getDialog();
        if (mDialog != null) {
            // Stretches the picker container to full width and anchors it to the bottom, matching
            // the bottom gravity set on the window below.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            datePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                // The window changes only apply when the picker was built as a dialog and the
                // dialog has a window.
                dialogWindow.setWindowAnimations(R.style.PickerView_ScaleAnim); //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);    //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }
    /**
     * 初始化 viewManager
     */
    private void initViewManager() {
        // The manager is created once and reused if initViewManager runs again, so the override
        // and the fragment it refers to are fixed at the first call.
        if (viewManager == null) {
            // The grid folded to one week is the open state: the back panel shows and the host is told.
            viewManager = new CalendarViewManager() {
                @Override
                public void setScheduleState(ScheduleState state) {
                    // The previous state is read before super stores the new one so the transition
                    // can be compared.
                    ScheduleState old = getScheduleState();
                    super.setScheduleState(state);
                    // The null check on the old state keeps the first assignment from opening or
                    // closing the panel; any later change to a state other than Week closes it.
                    if (old != null && old != state && state == ScheduleState.Week) {
                        frame_back.setVisibility(View.VISIBLE);
                        if (callback != null) {
                            callback.onOpenChanged(true);
                        }
                    } else if (old != null && old != state) {
                        closeBackPanel();
                    }
                }
            };
        }
        slSchedule.setCalendarViewManager(viewManager);
    }
 /**
     * 获取系统当前时间(格式：yyyy年M月)
     */
    private void setTodayTitle() {
        // Also resets selectedTime to now, so loads before any date tap use the current day.
        selectedTime = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        String titleDate = DateUtils2.formatDate(selectedTime, datePattern);
        setTitle(titleDate);
    }
    /**
     * 计算当前月份的Position 并定位到 mMonthCalendarView 上
     */
    private void scrollToCurrentMonth() {
        // The month pager numbers pages from January 1970, one per month, so the current month
        // maps to its page index.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        // 基于 1970 年计算 position
        int position = (year - 1970) * 12 + month;
        // 不执行动画
        mMonthCalendarView.setCurrentItem(position, false);
    }

    /**
     * 监听 ViewPager 切页，更新 slSchedule 状态与标题
     */
    private void addMonthPageListener() {
        // Page selection slides the schedule list to a height that fits the new month, then
        // updates the title and reloads; scroll state changes tell the list whether the pager is
        // idle.
        mMonthCalendarView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float mPositionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 取出当前显示的 MonthView
                selectedMonthView = mMonthCalendarView.adapter.getViews().get(position);

                // 如果当前正处于 week 状态，直接返回
                if (CalendarViewManager.ScheduleState.Week == viewManager.getScheduleState()) {
                    return;
                }
                // 如果抑制页面切换动作，跳过动画与标题更新
                if (suppressPageSelect) {
                    return;
                }

                if (selectedMonthView == null) return;

                // The slide starts from the list's current y and ends at a target built from the
                // new month's shape.
                float y = mScheduleListContentLayout.getY();

                // 月份行数乘以 slSchedule 的行高
                float result = CalendarUtils.getEmptyRowsInMonth(selectedMonthView.getSelectYear(), selectedMonthView.getSelectMonth()) * slSchedule.rowHeight;

                // The title and schedules change only after the 300 ms slide ends, so a cancelled
                // animation skips the reload.
                YoYo.with(new YAxisAnimator(y, result))
                        .interpolate(new DecelerateInterpolator())
                        .duration(300)
                        .withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // 更新标题与选中日期
                                setTitle(selectedMonthView.getSelectYear() + "年" + (selectedMonthView.getSelectMonth() + 1) + "月");
                                selectedTime = DateUtils2.toMillis(selectedMonthView.getSelectYear(), selectedMonthView.getSelectMonth(), selectedMonthView.getSelectDay());
                                // 重新获取日程数据
                                scheduleManager.load(selectedTime);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) { }

                            @Override
                            public void onAnimationRepeat(Animator animation) {}
                        })
                        .playOn(mScheduleListContentLayout);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The schedule list is told it is idle only when paging stops, and goes non-idle
                // as soon as a drag starts; settling leaves the flag alone.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        mScheduleRecyclerView.setIsIdle(true);
                        if (selectedMonthView != null) {
                            try {
                                // Pushes the new page's selected day into slSchedule; any
                                // exception thrown by the update is swallowed so a failed update
                                // does not end the scroll callback.
                                slSchedule.updateSelectedDate(selectedMonthView.getSelectYear(), selectedMonthView.getSelectMonth(), selectedMonthView.getSelectDay());
                            } catch (Exception ignore) { }
                        }
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        mScheduleRecyclerView.setIsIdle(false);
                        break;
                }
            }
        });
    }

    /**
     * The loader's callback copies the bundle's schedules into the shared list and keeps its
     * almanac, then redraws the list; a null bundle is ignored.
     */
    private void createScheduleManager(){
        scheduleManager  = new ScheduleLoader(getContext(), new ScheduleCallback() {
            @Override
            public void onLoaded(ScheduleBundle bundle) {
                if(bundle != null){
                    schedules.clear();
                    schedules.addAll(bundle.getSchedules());
                    almanac = bundle.getAlmanac();
                    updateScheduleList();
                }
            }
        });
    }

    /**
     * Replaces the bound recycler with the one slSchedule manages, so every later use of
     * mScheduleRecyclerView refers to the layout's list.
     */
    private void initScheduleList() {
        // 把被 ScheduleLayout 管理的 recycler 指向 mScheduleRecyclerView
        mScheduleRecyclerView = slSchedule.getSchedulerRecyclerView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mScheduleRecyclerView.setLayoutManager(layoutManager);
        //设置动画
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Turning off change animations stops rows from cross-fading when the adapter reports them
        // as changed.
        itemAnimator.setSupportsChangeAnimations(false);
        mScheduleRecyclerView.setItemAnimator(itemAnimator);

        // 创建 adapter
        scheduleAdapter = new ScheduleAdapterNew(getContext(), schedules);
        mScheduleRecyclerView.setAdapter(scheduleAdapter);
        // 绑定 ScheduleLayout 的触摸
        slSchedule.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 不消费触摸事件
                return false;
            }
        });

        // Row taps are forwarded by position into the schedules list.
        scheduleAdapter.setOnItemClickListener(new ScheduleAdapterNew.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openScheduleItem(position);
            }
        });
    }

    // 线程池，单线程
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * 在数据库新增或修改完成后，回调刷新日程列表
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 4100 refreshes and moves the calendar to selectedTime; a result code of 4097
        // refreshes; any result other than cancelled also moves the calendar, so a non-cancelled
        // 4100 result moves it twice.
        super.onActivityResult(requestCode, resultCode, data);
        if (4100 == requestCode) {
            refreshSchedules();
            syncCalendarTo(selectedTime);
        }
        if (4097 == resultCode) {
            refreshSchedules();
        }
        if (Activity.RESULT_CANCELED != resultCode) {
            syncCalendarTo(selectedTime);
        }
    }
    /**
     * 从子线程返回，刷新数据的handler
     */
    private static class FragmentHandler extends Handler {

        private final WeakReference<CalendarHomeTesFragment> activityRef;

        public FragmentHandler(CalendarHomeTesFragment fragment) {
            this.activityRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CalendarHomeTesFragment fragment = activityRef.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case 17:
                    // Code 17 is the only one handled; other codes are ignored.
                    fragment.reloadSchedules();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Unlike refreshSchedules, this does not check scheduleManager for null; it is reached only
     * from the handler message, after initViews has created the manager.
     */
    private void reloadSchedules() {
        // 重新加载
        scheduleManager.load(selectedTime);
    }
    /**
     *  刷新数据
     */
    private void refreshSchedules() {
        // Skips the load while the manager has not yet been created.
        if (scheduleManager != null) {
            scheduleManager.load(selectedTime);
        }
    }

    /**
     * 检查日历是否是今天，不是就回到今天
     */
    private void checkDateChanged() {
        if (slSchedule.getMonthCalendar().getCurrentMonthView() == null) {
            return;
        }
        int year = slSchedule.getMonthCalendar().getCurrentMonthView().getCurrentYear();
        int month = slSchedule.getMonthCalendar().getCurrentMonthView().getCurrentMonth();
        int day = slSchedule.getMonthCalendar().getCurrentMonthView().getCurrentDay();
        Calendar c = Calendar.getInstance();
        if (year != c.get(Calendar.YEAR) || month != c.get(Calendar.MONTH) || day != c.get(Calendar.DAY_OF_MONTH)) {
            syncCalendarTo(Calendar.getInstance().getTimeInMillis());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The date check runs before the flagged refresh, so a changed day is shown before any
        // reload.
        checkDateChanged();
        refreshOnResume();
    }

    // 更新选中日期和标题
    @SuppressLint("SetTextI18n")
    @Override
    public void onClickDate(int year, int month, int day) {
        // Stored before the month is shifted, so selectedMonth stays zero-based.
        setSelectedDate(year, month, day);
        month += 1;
        setTitle(year + "年" + month + "月");
        mTvLunar.setText(ChinaDate.oneDay(year, month, day));
        // The today icon is hidden only when the tapped day is today, since it exists to jump
        // back.
        if (DateUtils.isSameDay(year, month - 1, day, new Date())) {
            iv_today.setVisibility(View.GONE);
        } else {
            iv_today.setVisibility(View.VISIBLE);
        }
        selectedTime = DateUtils2.toMillis(year, month - 1, day);
        scheduleManager.load(selectedTime);
        // This year label wraps the animal in 「」 and differs from the one set in initViews.
        tv_shengxiao.setText(ChinaDate.cyclical(year) + "年「" + ChinaDate.AnimalsYear(year) + "」");

        // The almanac request for the tapped day takes epoch seconds, hence the division by 1000.
        presenter.loadHuangli(DateUtils.toDate(year, month - 1, day).getTime() / 1000);

    }

    /**
     * 隐藏返回区域并通知回调
     */
    public void closeBackPanel() {
        // INVISIBLE rather than GONE keeps the panel's space in the layout while it is hidden.
        frame_back.setVisibility(View.INVISIBLE);
        if (callback != null) {
            callback.onOpenChanged(false);
        }
    }

    /**
     * The callback is notified when the back panel opens or closes and when the almanac area is tapped.
     * Every call is skipped while no callback is set.
     */
    public interface HomeCallback {
        /**
         * Receives true when the grid folds into the Week state and false whenever closeBackPanel
         * runs.
         */
        void onOpenChanged(boolean isOpen);

        //确定选择的日期
        void onBackClicked();

        /**
         * Sent when the more_tools view is tapped.
         */
        void onToolsClicked();
    }

    /** Reloads the news page on show. */
    public void refreshCurrentChannel() {
        ((NativeContentFragmentNew) fragments.get(viewpagerDrawerMain.getCurrentItem())).onRefresh();
    }

    /**
     * The fields hold whatever onClickDate last passed, with a zero-based month; until the first
     * tap they keep their default of 0.
     */
    private void setSelectedDate(int year, int month, int day) {
        this.selectedYear = year;
        this.selectedMonth = month;
        this.selectedDay = day;
    }

    /**
     * A null callback is allowed; every call site checks it before use.
     */
    public void setCallback(HomeCallback callback) {
        this.callback = callback;
    }

    /**
     * The festival card and its "more" both lead to the festival list.
     */
    @OnClick({R.id.mBackTitle, R.id.mAdd_Schedule, R.id.iv_today, R.id.ll_home_festival, R.id.iv_imp_festivals_more, R.id.rel_home_yiji, R.id.more_tools})
    public void onViewClicked(View view) {
        // One Intent is created for every click but only the add-schedule branch uses it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.mBackTitle://选择日期方法
                // The picker was built in initViews, so it must run before this click can be
                // handled.
                datePicker.show();
                break;
            case R.id.mAdd_Schedule://添加日程
                //检测权限是否开启
                if (!Util.isPermissionGranted(getContext(), getContext().getPackageName())) {
                    //请求权限
                    Util.requestPermission(getContext());
                } else {
                    // Adding a schedule proceeds only when Util reports the permission as granted;
                    // otherwise the request is made and nothing opens.
                    startAddSchedule(intent);
                }
                break;
            case R.id.iv_imp_festivals_more:
            case R.id.ll_home_festival://节日
                // Both festival views open the same list screen.
                FestivalsActivity.start(getContext());
                break;
            case R.id.iv_today: //返回今日
                // Only the month grid is reset; the title and list follow through the grid's own
                // callbacks.
                resetMonthView();
                break;
            case R.id.rel_home_yiji:
                if (callback != null) {
                    // The chosen day is stored on the application before the callback fires so the
                    // host can read it; selectedMonth is zero-based, as DateUtils.toDate receives
                    // it in onClickDate.
                    Myapplication.startTime = DateUtils.toDate(selectedYear, selectedMonth, selectedDay);
                    callback.onBackClicked();
                }
                break;
            case R.id.more_tools:
                if (callback != null) {
                    callback.onToolsClicked();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes the selected day under "schedule_select_date_key" and starts the editor with request
     * 4097; the transition is overridden after the start so it applies to this launch.
     */
    private void startAddSchedule(Intent intent) {
        intent.putExtra("schedule_select_date_key", selectedTime);
        intent.setClass(getContext(), AddScheduleActivity.class);
        this.startActivityForResult(intent, 4097);
        getActivity().overridePendingTransition(R.anim.activity_enter, R.anim.calendar_login_fade_out);
    }

    /**
     * 重置为当前日期
     */
    private void resetMonthView() {
        // Does nothing while the month grid is not bound.
        if (null != mMonthCalendarView) {
            mMonthCalendarView.backToday();
        }
    }

    /**
     * Spaces are removed before parsing because the pattern has none; the parsed month start is
     * stored in time and the cleaned text is shown.
     */
    private void setTitle(String title) {
        title = title.replaceAll(" ", "");
        Calendar cal = DateUtils2.parseDate(title, datePattern);
        time.set(cal.getTimeInMillis());
        mBackTitle.setText(title);//更新月份日期
    }

    /**
     * Orders the day's schedules in place by time of day; Collections.sort is stable, so schedules
     * at the same time keep their load order, and a null or empty list is left alone.
     */
    private void sortSchedules(List<Schedule> schedules) {
        if (schedules == null || schedules.isEmpty()) {
            return;
        }
        Collections.sort(schedules, new Comparator<Schedule>() {
            @Override
            public int compare(Schedule o1, Schedule o2) {

                Calendar current = Calendar.getInstance();
                Calendar oCalendar = Calendar.getInstance();
                current.setTimeInMillis(o1.getTime());
                oCalendar.setTimeInMillis(o2.getTime());
                //年、月、日统一设为 0，只比较一天中的时间
                current.set(0, 0, 0);
                oCalendar.set(0, 0, 0);
                return Long.compare(current.getTimeInMillis(), oCalendar.getTimeInMillis());
            }
        });
    }

    /**
     * Moves both the month grid and the week strip to the page holding the given day and marks
     * that day as selected in each; nothing happens while either view is unbound.
     */
    private void syncCalendarTo(final long selectedTime) {
        if (null != mMonthCalendarView && null != mWeekCalendarView) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(selectedTime);
            int mThisYear = calendar.get(Calendar.YEAR);
            int mThisMonth = calendar.get(Calendar.MONTH);
            int mToDay = calendar.get(Calendar.DATE);

            // Uses the same months-since-1970 paging as scrollToCurrentMonth.
            int month = (mThisYear - 1970) * 12 + mThisMonth;
            mMonthCalendarView.setCurrentItem(month, false);
            // Views are refreshed before the selection is set so the marked day is drawn on
            // current data.
            mMonthCalendarView.refreshViews();

            if (mMonthCalendarView.getCurrentMonthView() != null) {
                mMonthCalendarView.getCurrentMonthView().setSelectDate(mThisYear, mThisMonth, mToDay);
            }
            DateTime selectedDateTime = new DateTime(calendar);
            // Joda numbers Monday 1 to Sunday 7, so % 7 turns Sunday into 0 and the shift lands on
            // the Sunday that starts the week: a Wednesday goes back 3 days, a Sunday stays put.
            DateTime dateTime = selectedDateTime.plusDays(-selectedDateTime.getDayOfWeek() % 7);
            // Joda months run 1 to 12, so 1 is subtracted to match the zero-based month that
            // getWeeksBetween takes for 1 January 1970.
            int weekPos = CalendarUtils.getWeeksBetween(1970, 0, 1, dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth());
            mWeekCalendarView.setCurrentItem(weekPos, false);
            mWeekCalendarView.refreshViews();
            if (mWeekCalendarView.getCurrentWeekView() != null) {
                mWeekCalendarView.getCurrentWeekView().setSelectDate(mThisYear, mThisMonth, mToDay);
            }
        }
    }

    /**
     * 列表布局在resume时刷新
     */
    private void refreshOnResume() {
        // The flag is cleared whether or not a reload ran, so a refresh requested before the
        // loader exists is dropped.
        if (AppFlags.needRefresh) {
            if (scheduleManager != null) {
                scheduleManager.load(selectedTime);
                syncCalendarTo(selectedTime);
            }
        }
        AppFlags.needRefresh = false;
    }



    /**
     * A schedule with an empty remark opens its detail screen by id with request 4097; otherwise
     * the remark is parsed as a URI and opened with the contact-detail action and request 4100,
     * whose result refreshes and resyncs in onActivityResult.
     */
    private void openScheduleItem(int position) {
        // An empty list means the position cannot index it, so the tap is ignored.
        if (schedules == null || schedules.isEmpty()) {

            return;
        }
        Intent intent = new Intent();
        if (TextUtils.isEmpty((schedules.get(position).getRemark()))) {
            intent.putExtra("schedule_select_date_key", selectedTime);
            intent.setClass(hostActivity, ScheduleShowActivity.class);

            intent.putExtra("id", schedules.get(position).getId());
            startActivityForResult(intent, 4097);
        } else {
            Uri uri = Uri.parse(schedules.get(position).getRemark());
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setData(uri);
            intent.setAction("bbk.provider.action.CONTACT_DETAIL");
            startActivityForResult(intent, 4100);
        }
    }

    /**
     * 中插广告
     */
    private void loadNativeAd() {
        // Only the first returned ad view is added to the container and rendered; failures, clicks
        // and closes are ignored.
        NativeManager nativeManager = NativeManager.getInstance(getContext());
        nativeManager.requestAd(getContext(), "11415", 1, new NativeListener() {
            @Override
            public void onAdReceived(List list) {

            }

            @Override
            public void OnAdViewReceived(List<? extends View> adViews) {
                if (adViews != null && adViews.size() > 0) {
                    native_ad_container.addView(adViews.get(0));
                    nativeManager.NativeRender(adViews.get(0));
                }
            }

            @Override
            public void onAdFailed(String reason) {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdDisplay() {
            }

            @Override
            public void onADClosed(View adView) {
            }
        });
    }

    /**
     * 小广告
     */
    private void loadSmallAd() {
        // The first returned ad's image is loaded into img_small_ad with Glide and the ad is bound
        // to native_ad_small, with that image as its only click target.
        NativeManager nativeManager = NativeManager.getInstance(getContext());
        nativeManager.requestAd(getContext(), "11416", 1, native_ad_small, new NativeListener() {
            @Override
            public void onAdReceived(List list) {
                if (list != null && list.size() > 0) {
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(img_small_ad);
                    MyNativeAdData data = (MyNativeAdData) list.get(0);
                    Glide.with(getContext()).load(data.getImgUrl()).into(img_small_ad);
                    data.bindAdToView(getContext(), native_ad_small, clickViews);
                    data.setNativeInfoListener(new NativeInfoListener() {
                        @Override
                        public void onADExposed() {

                        }

                        @Override
                        public void onADClicked() {

                        }

                        @Override
                        public void onADError(String error) {

                        }
                    });
                }
            }

            @Override
            public void OnAdViewReceived(List<? extends View> adViews) {
            }

            @Override
            public void onAdFailed(String reason) {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdDisplay() {
            }

            @Override
            public void onADClosed(View adView) {
            }
        });
    }

    /**
     * When there are no schedules and no almanac text, the fields are reset to a new empty list
     * and a blank almanac before the adapter is updated; otherwise the list is sorted by time of
     * day and handed over.
     */
    private void updateScheduleList() {
        if ((schedules == null || schedules.isEmpty())
                && ((almanac == null || TextUtils.isEmpty(almanac.getContent())))) {
            // After this reset the adapter and the field share the new list, so later loads still
            // clear and refill the object the adapter holds.
            schedules = new ArrayList<>();
            almanac = new AlmanacPojo();
            scheduleAdapter.setSchedules(schedules);
            return;
        }
        sortSchedules(schedules);
        scheduleAdapter.setSchedules(schedules);
    }

    @Override
    public void showHolidays(List<CalendarDecoration> entityList) {
        // The cache is written first so the month pages read the new entries when they redraw.
        CalendarDataCache.getInstance(getContext()).saveAll(entityList);
        // The month pages were drawn before the answer came: reload their 班/休 tags.
        mMonthCalendarView.refreshViews();
    }

    /**
     * Selected day parts for the almanac click; the month is zero-based.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
}
