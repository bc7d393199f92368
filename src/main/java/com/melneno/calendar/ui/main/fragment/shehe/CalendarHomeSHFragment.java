/*
 * Wires the calendar widgets, the schedule list and the presenter around one value, selectedTime.
 * initViews sets up the month pager, the list with its ScheduleLoader, the month/week state hook
 * and the date picker. onHostReady builds the news tabs and asks CalendarPresenter for holidays,
 * almanac and festivals, which come back through showHolidays, showHuangli and showFestivals. A
 * date tap arrives in onClickDate, which moves selectedTime and reloads the schedules and the
 * almanac. Schedule screens are started with request 4097, and their return reloads the list and
 * redraws the month grid.
 */
package com.melneno.calendar.ui.main.fragment.shehe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.utils.ChinaDate;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.tablayout.SlidingTabLayout;
import com.melneno.calendar.R;
import com.melneno.calendar.calendar.decorator.bean.CalendarDayGroup;
import com.melneno.calendar.calendar.decorator.bean.CalendarDecoration;
import com.melneno.calendar.calendar.decorator.bean.Schedule;
import com.melneno.calendar.calendar.decorator.bean.ScheduleBundle;
import com.melneno.calendar.calendar.decorator.month.CalendarClickListener;
import com.melneno.calendar.calendar.decorator.month.MonthCalendarView;
import com.melneno.calendar.calendar.decorator.week.WeekCalendarView;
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
import com.melneno.calendar.other.utils.DateUtils;
import com.melneno.calendar.other.utils.DateUtils2;
import com.melneno.calendar.other.utils.ImportantFestivalUtils;
import com.melneno.calendar.other.utils.PrefsStore;
import com.melneno.calendar.other.utils.Util;
import com.melneno.calendar.ui.main.activity.AddScheduleActivity;
import com.melneno.calendar.ui.main.activity.FestivalsActivity;
import com.melneno.calendar.ui.main.activity.PolicyAndPrivacyActivity;
import com.melneno.calendar.ui.main.activity.ScheduleShowActivity;
import com.melneno.calendar.ui.main.adapter.ScheduleAdapterNew;
import com.melneno.calendar.ui.main.adapter.ViewpagerPageAdapter;
import com.melneno.calendar.ui.main.entry.NameCount;
import com.melneno.calendar.ui.main.entry.festival.ImportantFestivalEntity;
import com.melneno.calendar.ui.main.entry.huangli.HuangliEntry;
import com.melneno.calendar.ui.main.fragment.NativeContentFragmentNew;
import com.melneno.calendar.ui.main.interfaces.ImportantFestivalsListener;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The calendar tab of the review-mode main screen (MainSHActivity): month grid and week strip in a
 * ScheduleLayout, the selected day's schedules, its 宜/忌 and the next festival. Pulling the
 * schedule list up to the week strip is the page's "expanded" state, reported through
 * HomeListener.onStateChanged; a re-tap of the tab or the back key opens the month again.
 */
public class CalendarHomeSHFragment extends MvpFragment<CalendarPresenter> implements CalendarView, CalendarClickListener {

    @BindView(R.id.iv_today)
    ImageView iv_today;
    @BindView(R.id.rvScheduleList)
    ScheduleRecyclerView mScheduleRecyclerView;
    @BindView(R.id.rlScheduleList)
    RelativeLayout mScheduleListContentLayout;
    @BindView(R.id.mcvCalendar)
    MonthCalendarView mMonthCalendarView;
    @BindView(R.id.wcvCalendar)
    WeekCalendarView mWeekCalendarView;
    @BindView(R.id.slSchedule)
    ScheduleLayout slSchedule;
    @BindView(R.id.week_title)
    LinearLayout mWeekTitleLayout;
    @BindView(R.id.tv_lunar)
    TextView mTvLunar;
    @BindView(R.id.back)
    TextView mBackTitle;
    @BindView(R.id.iv_add_schedule)
    ImageView mAdd_Schedule;
    @BindView(R.id.month_view)
    RelativeLayout mMonthView;
    @BindView(R.id.native_ad_container)
    FrameLayout native_ad_container;
    @BindView(R.id.tl_drawer_main)
    SlidingTabLayout tlDrawerMain;
    @BindView(R.id.viewpager_drawer_main)
    ViewPager viewpagerDrawerMain;
    @BindView(R.id.home_xiding_top_back)
    ImageView back_top;
    @BindView(R.id.home_xiding_top_date)
    TextView tv_xiding_date;
    @BindView(R.id.frame_back)
    FrameLayout frame_back;
    @BindView(R.id.linder_tab)
    LinearLayout linder_tab;
    @BindView(R.id.tv_shiyi)
    TextView tv_shiyi;
    @BindView(R.id.tv_jihui)
    TextView tv_jihui;
    @BindView(R.id.native_ad_small)
    NativeAdContainer native_ad_small;
    @BindView(R.id.img_small_ad)
    FrameLayout img_small_ad;
    @BindView(R.id.txt_holidyname)
    TextView txt_holidyname;
    @BindView(R.id.txt_holidyname_time)
    TextView txt_holidyname_time;
    @BindView(R.id.tv_shengxiao)
    TextView tv_shengxiao;
    @BindView(R.id.rel_home_yiji)
    RelativeLayout rel_home_yiji;
    @BindView(R.id.natviead_larger)
    NativeAdContainer natviead_larger;
    @BindView(R.id.tv_news)
    ImageView tv_news;

    /**
     * Set by the host and may still be null, so every call through it is guarded.
     */
    private HomeListener homeListener;
    /**
     * The adapter is built on this same list and the loader refills it in place, so the positions
     * in item clicks match what is shown.
     */
    private final List<Schedule> schedules = new ArrayList<>();
    private ScheduleAdapterNew scheduleAdapter;
    private ScheduleLoader scheduleLoader;
    /**
     * Built once in setupDatePicker and reused on each tap of the month title; its own layout
     * buttons reach it through this field.
     */
    private TimePickerView datePicker;
    /**
     * One NativeContentFragmentNew per news channel, in tab order.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /** The selected day; every schedule load uses it. */
    private long selectedTime;

    /**
     * MainSHActivity's view of this tab. onStateChanged(true) when the schedule list has been
     * pulled up to the week strip, false when the month grid is open again.
     */
    public interface HomeListener {
        void onStateChanged(boolean state);

        void onShowHuangli();

        void onShowSetting();
    }

    public void setHomeListener(HomeListener listener) {
        this.homeListener = listener;
    }

    @Override
    protected CalendarPresenter createPresenter() {
        return new CalendarPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_calendar_sh;
    }

    @Override
    public View createCustomView() {
        return null;
    }

    @Override
    public void initArguments(Bundle arguments) {
    }

    @Override
    public void initViews(View rootView) {
        // The header starts on today: lunar date, the year's cyclical name and zodiac animal, and
        // the month title.
        mTvLunar.setText(ChinaDate.today());
        int year = Calendar.getInstance(Locale.SIMPLIFIED_CHINESE).get(Calendar.YEAR);
        tv_shengxiao.setText(ChinaDate.cyclical(year) + ChinaDate.AnimalsYear(year) + "年");
        // Starts at the current moment, not midnight; the first date tap replaces it with
        // DateUtils2.toMillis of that day.
        selectedTime = System.currentTimeMillis();
        mBackTitle.setText(DateUtils2.formatDate(selectedTime, "yyyy年M月"));
        tv_xiding_date.setText(DateUtils2.formatDate(selectedTime, "yyyy年M月d日"));
        Calendar today = Calendar.getInstance();
        // Pager pages count months from January 1970, and Calendar.MONTH is 0-based: May 2024 is
        // (2024 - 1970) * 12 + 4 = 652.
        mMonthCalendarView.setCurrentItem((today.get(Calendar.YEAR) - 1970) * 12 + today.get(Calendar.MONTH), false);

        scheduleAdapter = new ScheduleAdapterNew(getContext(), schedules);
        mScheduleRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mScheduleRecyclerView.setAdapter(scheduleAdapter);
        scheduleAdapter.setOnItemClickListener(new ScheduleAdapterNew.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The show screen gets the item's id and is started with 4097, so its return
                // reloads this list.
                Intent intent = new Intent(getContext(), ScheduleShowActivity.class);
                intent.putExtra("schedule_select_date_key", selectedTime);
                intent.putExtra("id", schedules.get(position).getId());
                startActivityForResult(intent, 4097);
            }
        });
        scheduleLoader = new ScheduleLoader(getContext(), new ScheduleCallback() {
            @Override
            public void onLoaded(ScheduleBundle bundle) {
                // A null bundle leaves the list as it was; otherwise the list is cleared and
                // refilled rather than replaced, keeping the adapter's reference to it current.
                if (bundle != null) {
                    schedules.clear();
                    schedules.addAll(bundle.getSchedules());
                    scheduleAdapter.setSchedules(schedules);
                }
            }
        });
        // First load, for the current moment.
        scheduleLoader.load(selectedTime);

        // Date taps in the month or week view arrive in onClickDate.
        slSchedule.setOnCalendarClickListener(this);
        // ScheduleLayout keeps its month/week state in this manager: a change of state is the
        // page's expanded state.
        slSchedule.setCalendarViewManager(new CalendarViewManager() {
            @Override
            public void setScheduleState(ScheduleState state) {
                // The old state is read before super stores the new one. The first call, which has
                // no old state, and a repeat of the same state report nothing.
                ScheduleState old = getScheduleState();
                super.setScheduleState(state);
                if (old != null && old != state) {
                    // The top bar with the date and the back button shows while the list is up.
                    frame_back.setVisibility(state == ScheduleState.Week ? View.VISIBLE : View.INVISIBLE);
                    if (homeListener != null) {
                        homeListener.onStateChanged(state == ScheduleState.Week);
                    }
                }
            }
        });
        // The top bar's arrow takes the same path as the back key and a tab re-tap.
        back_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Built now so that the month-title click can show it at once.
        setupDatePicker();
        // As on the other review-mode tabs, a stored configtag of 1 hides the news tabs.
        if (PrefsStore.loadInt(getContext(), "configtag", 0) == 1) {
            linder_tab.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHostReady(Context context) {
        // Each NameCount pairs a tab title with the channel id that its page receives as
        // "channelId".
        List<NameCount> channels = new ArrayList<>();
        channels.add(new NameCount("热点", 1021));
        channels.add(new NameCount("娱乐", 1001));
        channels.add(new NameCount("体育", 1002));
        channels.add(new NameCount("图片", 1003));
        channels.add(new NameCount("手机", 1005));
        channels.add(new NameCount("财经", 1006));
        channels.add(new NameCount("汽车", 1007));
        channels.add(new NameCount("房产", 1008));
        String[] titles = new String[channels.size()];
        for (int i = 0; i < channels.size(); i++) {
            titles[i] = channels.get(i).getName();
            Fragment fragment = new NativeContentFragmentNew();
            Bundle bundle = new Bundle();
            bundle.putInt("channelId", channels.get(i).getCount());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // The child fragment manager owns the pages, since they live inside this fragment.
        viewpagerDrawerMain.setAdapter(new ViewpagerPageAdapter(getChildFragmentManager(), fragments));
        // The tab strip takes its titles from the array built alongside the fragments, index for
        // index.
        tlDrawerMain.setViewPager(viewpagerDrawerMain, titles);

        // The presenter takes seconds, not milliseconds.
        presenter.loadHolidays(System.currentTimeMillis() / 1000);
        presenter.loadHuangli(System.currentTimeMillis() / 1000);
        Date date = new Date();
        // Festivals are requested for the range that DateUtils derives from today.
        presenter.loadFestivals(DateUtils.getRangeStart(date), DateUtils.getRangeEnd(date));
    }

    @Override
    public void onLazyLoad(Context context) {
    }

    private void setupDatePicker() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are 0-based, so month 1 here is February and month 2 is March; these two
        // calendars bound the wheels.
        startDate.set(1900, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 2, 28);
        datePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date moves the month grid there.
                mMonthCalendarView.jumpTo(date.getTime());
            }
        }).setDate(Calendar.getInstance()).setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        v.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData delivers the wheels' date to onTimeSelect above; the
                                // cancel button only dismisses and delivers nothing.
                                datePicker.returnData();
                                datePicker.dismiss();
                            }
                        });
                        v.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                datePicker.dismiss();
                            }
                        });
                        ((CheckBox) v.findViewById(R.id.cb_lunar)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // The picker's own mode is flipped rather than set from isChecked,
                                // so box and wheels agree only while every change comes through
                                // here.
                                datePicker.setLunarCalendar(!datePicker.isLunarCalendar());
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .isDialog(true)
                .build();
    }

    /** A re-tap of the calendar tab while the list is pulled up: open the month again. */
    public void onTabReselected() {
        openMonth();
    }

    /** The back key while the list is pulled up: open the month again. */
    public void onBackPressed() {
        openMonth();
    }

    /**
     * Six rows cover any month; with rows 120 pixels high the call scrolls by -720, the minus sign
     * making it the downward drag.
     */
    private void openMonth() {
        // A downward drag of a whole month's height brings the list back under the full month grid.
        slSchedule.handleScroll(-6 * slSchedule.rowHeight);
    }

    @OnClick({R.id.iv_today, R.id.back, R.id.iv_add_schedule, R.id.rel_home_yiji, R.id.tv_news, R.id.iv_imp_festivals_more,
            R.id.ll_home_festival, R.id.more_tools, R.id.ll_sxzb, R.id.ll_ceceka, R.id.ll_qfdd, R.id.ll_ysmy,
            R.id.linear_meituan, R.id.linear_meituan_guoshu, R.id.linear_elme, R.id.linear_elme_guoshu})
    public void onViewClicked(View view) {
        // One handler for every bound click; ids with no case fall to default and do nothing.
        switch (view.getId()) {
            case R.id.iv_today:
                mMonthCalendarView.backToday();
                break;
            case R.id.back:
                // The month title opens the date picker built in setupDatePicker.
                datePicker.show();
                break;
            case R.id.iv_add_schedule:
                // Without notification access the editor is not opened; the permission dialog
                // shows instead, and the tap is not retried afterwards.
                if (!Util.isPermissionGranted(getContext(), getContext().getPackageName())) {
                    Util.requestPermission(getContext());
                } else {
                    Intent intent = new Intent(getContext(), AddScheduleActivity.class);
                    // The new schedule defaults to the selected day.
                    intent.putExtra("schedule_select_date_key", selectedTime);
                    startActivityForResult(intent, 4097);
                }
                break;
            case R.id.rel_home_yiji:
                // The host opens the almanac and settings screens; with no listener set, these
                // taps do nothing.
                if (homeListener != null) {
                    homeListener.onShowHuangli();
                }
                break;
            case R.id.more_tools:
                if (homeListener != null) {
                    homeListener.onShowSetting();
                }
                break;
            case R.id.iv_imp_festivals_more:
            case R.id.ll_home_festival:
                // Both the more icon and the festival card open the festival list.
                FestivalsActivity.start(getContext());
                break;
            case R.id.ll_qfdd:
                // These four open a web page in PolicyAndPrivacyActivity under the given title.
                PolicyAndPrivacyActivity.start(getContext(), "https://links.example:13443/linksite/DoLink.aspx?key=20875&loc=13", "祈福点灯");
                break;
            case R.id.ll_ceceka:
                PolicyAndPrivacyActivity.start(getContext(), "https://links.example:13443/linksite/DoLink.aspx?key=20871&loc=13", "测测卡");
                break;
            case R.id.ll_sxzb:
                PolicyAndPrivacyActivity.start(getContext(), "https://links.example:13443/linksite/DoLink.aspx?key=20870&loc=13", "手相占卜");
                break;
            case R.id.ll_ysmy:
                PolicyAndPrivacyActivity.start(getContext(), "https://links.example:13443/linksite/DoLink.aspx?key=20856&loc=13", "一生命运");
                break;
            default:
                // tv_news and the meituan/ele.me links: the tree names no target for them.
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keyed on the request code alone, so returning from either schedule screen reloads even
        // when nothing changed.
        if (requestCode == 4097) {
            scheduleLoader.load(selectedTime);
            // The month grid is redrawn as well as the list.
            mMonthCalendarView.refreshViews();
        }
    }

    @Override
    public void onClickDate(int year, int month, int day) {
        // month is 0-based: a tap on (2024, 0, 15) titles the page 2024年1月 and the top bar
        // 2024年1月15日.
        mBackTitle.setText(year + "年" + (month + 1) + "月");
        mTvLunar.setText(ChinaDate.oneDay(year, month + 1, day));
        tv_shengxiao.setText(ChinaDate.cyclical(year) + "年「" + ChinaDate.AnimalsYear(year) + "」");
        tv_xiding_date.setText(year + "年" + (month + 1) + "月" + day + "日");
        // The today button hides only when the tapped day is today.
        iv_today.setVisibility(DateUtils.isSameDay(year, month, day, new Date()) ? View.GONE : View.VISIBLE);
        // selectedTime is updated before the two loads, which both read it: schedules in
        // milliseconds, the almanac in seconds.
        selectedTime = DateUtils2.toMillis(year, month, day);
        scheduleLoader.load(selectedTime);
        presenter.loadHuangli(selectedTime / 1000);
    }

    @Override
    public void showHolidays(List<CalendarDecoration> holidays) {
        // Holidays are saved into CalendarDataCache before the grid is refreshed.
        CalendarDataCache.getInstance(getContext()).saveAll(holidays);
        mMonthCalendarView.refreshViews();
    }

    @Override
    public void showHuangli(BaseModel<List<HuangliEntry>> huangli) {
        // A null model leaves the old text. Only the first day in the list is read, so yi "a b c"
        // shows as "a".
        if (huangli != null) {
            // Only the first of the space-separated items fits the line.
            tv_shiyi.setText(huangli.getInfo().get(0).getYi().split(" ")[0]);
            tv_jihui.setText(huangli.getInfo().get(0).getJi().split(" ")[0]);
        }
    }

    @Override
    public void showFestivals(CalendarDayGroup festivals) {
        ImportantFestivalUtils.getImportantFestivalCardList(new ImportantFestivalsListener() {
            @Override
            public void onFestivalsLoaded(List<ImportantFestivalEntity> entityList) {
                // Only the first listed festival shows, with its countdown in days: 12 gives
                // "12天后". An empty or null list keeps the old text.
                if (entityList != null && !entityList.isEmpty()) {
                    txt_holidyname.setText(entityList.get(0).getFestivalName());
                    txt_holidyname_time.setText(entityList.get(0).getCountdownDays() + "天后");
                }
            }
        });
    }
}
