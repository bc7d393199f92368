/*
 * Shows a daily almanac page for one date and lets the user move between dates. For each date it
 * asks the AlmanacPresenter for that day (index 0) and the following day (index 1). showDay fills
 * the visible text views, and showNextDay keeps only the next-day strings that ScjxActivity needs.
 * The date changes through the arrow buttons, which use a today-relative dayOffset, or through a
 * date picker dialog, and each change recomputes the labels from a date clamped by clampCalendar.
 * Below the header sits a tabbed ViewPager of news-channel fragments inside a HeaderScrollView.
 * Reaching the maximum scroll pins the header, and scrollToTop unpins it.
 */
package com.melneno.calendar.ui.main.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

import com.melneno.calendar.R;
import com.melneno.calendar.mvp.BasePresenter;
import com.melneno.calendar.mvp.DataResult;
import com.melneno.calendar.mvp.MvpFragment;
import com.melneno.calendar.other.defineview.TextViewVertical;
import com.melneno.calendar.other.defineview.headerScrollView.HeaderScrollHelper;
import com.melneno.calendar.other.defineview.headerScrollView.HeaderScrollView;
import com.melneno.calendar.other.utils.CalendarUtil;
import com.melneno.calendar.other.utils.DateUtil;
import com.melneno.calendar.other.utils.DateUtils;
import com.melneno.calendar.other.utils.ScjxUtils;
import com.melneno.calendar.ui.main.activity.ScjxActivity;
import com.melneno.calendar.ui.main.adapter.ViewpagerPageAdapter;
import com.melneno.calendar.ui.main.entry.ChannelEntry;
import com.melneno.calendar.ui.main.entry.huangli.HuangliEntry;
import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.ad.pro.ajq;
import com.umeng.ad.pro.AlmanacPresenter;
import com.umeng.ad.pro.AlmanacView;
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
 * It acts as the click listener for the date label, arrows and time-slot text, and as the
 * AlmanacView that receives presenter results. As the ScrollableContainer it hands its news pager
 * to the HeaderScrollView.
 */
public class HuangLiFragment extends MvpFragment implements View.OnClickListener, AlmanacView, HeaderScrollHelper.ScrollableContainer {
    @BindView(R.id.tv_tgdz)
    TextView tv_tgdz;
    @BindView(R.id.tv_yi)
    TextView tv_yi;
    @BindView(R.id.iv_huangli_left)

    ImageView iv_huangli_left;
    @BindView(R.id.v_status_bar)
    View v_status_bar;
    @BindView(R.id.rl_sticky_title_bar)
    RelativeLayout rl_sticky_title_bar;
    @BindView(R.id.home_xiding_top_back)
    ImageView home_xiding_top_back;
    @BindView(R.id.home_xiding_top_date)
    TextView home_xiding_top_date;
    @BindView(R.id.iv_huangli_right)
    ImageView iv_huangli_right;
    @BindView(R.id.frame_back_huangli)
    FrameLayout frame_back;
    @BindView(R.id.huangli_top_back)
    ImageView back_top;
    @BindView(R.id.tv_scjx)
    TextViewVertical tv_scjx;
    @BindView(R.id.tv_ji)
    TextView tv_ji;

    @BindView(R.id.tv_huangli_china)
    TextView tv_huangli_china;
    @BindView(R.id.tl_drawer_main_huangli)
    SlidingTabLayout tlDrawerMain;
    @BindView(R.id.viewpager_drawer_main_huangli)
    ViewPager viewpagerDrawerMain;
    @BindView(R.id.view_hover_huangli)
    HeaderScrollView scrollView;
    @BindView(R.id.tv_wuxing)
    TextView tv_wuxing;
    @BindView(R.id.tv_chongsha)
    TextView tv_chongsha;
    @BindView(R.id.tv_shier)
    TextView tv_shier;
    @BindView(R.id.tv_erba)
    TextView tv_erba;
    @BindView(R.id.tv_jsyq)
    TextView tv_jsyq;
    @BindView(R.id.tv_taishen)
    TextView tv_taishen;
    @BindView(R.id.tv_xsyj)
    TextView tv_xsyj;
    @BindView(R.id.tv_pzbj)
    TextView tv_pzbj;
    @BindView(R.id.tv_zhishen)
    TextView tv_zhishen;

    @BindView(R.id.tv_huangli_date)
    TextView mHuangliDate;

    @BindView(R.id.tv_fortune)
    TextView tvFortune;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.view_record)
    View viewRecord;
    @BindView(R.id.view_fortune)
    View viewFortune;
    private ViewpagerPageAdapter viewpagerAdapter;
    private TimePickerView timePicker;
    /**
     * scjx and branchHour hold the raw time-slot and branch-hour strings of the displayed day. The
     * next* fields hold the following day's values plus its formatted date. All five are forwarded
     * to ScjxActivity when the time-slot text is tapped.
     */
    private String scjx, branchHour, nextDate, nextScjx, nextBranchHour;

    /**
     * This is an optional host listener, and every use is null-checked, so the fragment runs
     * without one.
     */
    private HuangliCallback callback;

    public interface HuangliCallback {
        void setHeaderPinned(boolean isPinned);

        void onRecordClick();
    }
    /**
     * Holds one page per channel, added in initTabs order, so a pager position matches its tab
     * index.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Counts days away from the current date as set by the arrows: 0 is today and -1 is yesterday.
     * Each click changes it by one, and both days are recomputed from Calendar.getInstance().
     */
    private int dayOffset = 0;
    /**
     * Holds the epoch milliseconds of the initial or last picked date; the arrow handlers never
     * read it.
     */
    private long selectedMillis;
    /**
     * The year, month and day are printed without zero padding, so month 3 day 5 prints as 3月5日;
     * every date label and nextDate use this pattern.
     */
    private String datePattern = "yyyy年M月d日";

    @Override
    protected BasePresenter createPresenter() {
        // The AlmanacPresenter returned here is what loadHuangliData casts presenter to.
        return createPresenter4();
    }

    /**
     * Routes these four views to onClick below, while record and fortune clicks arrive through the
     * generated binding's onViewClicked.
     */
    private void bindClickListeners() {
        mHuangliDate.setOnClickListener(this);
        iv_huangli_left.setOnClickListener(this);
        iv_huangli_right.setOnClickListener(this);
        tv_scjx.setOnClickListener(this);
    }

    @Override
    public void initViews(View rootView) {
        // The lunar label starts at today, matching the selectedMillis that initToday sets.
        tv_huangli_china.setText(ChinaDate.today());
        // The presenter takes epoch seconds. It is asked for the displayed day first, then for the
        // next day, so the time-slot screen has next-day data ready.
        loadHuangliData(System.currentTimeMillis() / 1000, 0);
        Date nextDay = getDateByOffset(dayOffset + 1);
        loadHuangliData(nextDay.getTime() / 1000, 1);
        // The next day is clamped to CalendarUtil's minimum and maximum before formatting, so
        // nextDate stays inside that range.
        Calendar clampedNext = clampCalendar(nextDay);
        nextDate = android.text.format.DateFormat.format(datePattern, clampedNext).toString();
        bindClickListeners();
        // initToday writes the visible date label. initTimePicker must run here because a tap on
        // the date label calls timePicker.show().
        initToday();
        initTimePicker();
        scrollView.setCurrentScrollableContainer(this);
        scrollView.setOnScrollListener(new HeaderScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY, int maxY) {
                // Only an exact maximum scroll pins the header. Scrolling back below it leaves the
                // pin as is; only scrollToTop unpins.
                if (scrollY == maxY) {
                    ajq.a(frame_back, ajq.a_2.STATE_SHOW, 300L);
                    if (callback != null) {
                        callback.setHeaderPinned(true);
                    }
                }
            }
        });

        back_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToTop();
            }
        });

    }


    /**
     * Reverses the maximum-scroll branch in initViews: it resets the scroll, hides the back-to-top
     * frame and tells the host the header is unpinned.
     */
    public void scrollToTop() {
        scrollView.scrollTo(0, 0);
        frame_back.setVisibility(View.INVISIBLE);
        if (callback != null) {
            callback.setHeaderPinned(false);
        }
    }


    /**
     * The cast holds because createPresenter() always returns an AlmanacPresenter.
     */
    private void loadHuangliData(long timeInSeconds, int index) {
        ((AlmanacPresenter) presenter).loadDay(timeInSeconds, index);
    }

    /**
     * Builds eight fixed channels, each a NativeContentFragmentNew whose "channelId" argument
     * carries the numeric id. Titles and fragments share the index i, so each tab label lines up
     * with its page.
     */
    @Override
    public void initTabs(Context context) {
        List<ChannelEntry> channels = new ArrayList<>();
        channels.add(new ChannelEntry("热点", 1021));
        channels.add(new ChannelEntry("娱乐", 1001));
        channels.add(new ChannelEntry("体育", 1002));
        channels.add(new ChannelEntry("图片", 1003));
        channels.add(new ChannelEntry("手机", 1005));
        channels.add(new ChannelEntry("财经", 1006));
        channels.add(new ChannelEntry("汽车", 1007));
        channels.add(new ChannelEntry("房产", 1008));
        String[] channelTitles = new String[channels.size()];
        // A child fragment manager is used because the pages live inside this fragment.
        FragmentManager fm = getChildFragmentManager();
        for (int i = 0; i < channels.size(); i++) {
            channelTitles[i] = channels.get(i).getName();
            NativeContentFragmentNew fragment = new NativeContentFragmentNew();
            Bundle bundle = new Bundle();
            bundle.putInt("channelId", channels.get(i).getChannelId());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        viewpagerAdapter = new ViewpagerPageAdapter(fm, fragments);
        viewpagerDrawerMain.setAdapter(viewpagerAdapter);
        tlDrawerMain.setViewPager(viewpagerDrawerMain, channelTitles);
        // Both callbacks are empty, so tab taps only switch pages through the setViewPager link.
        tlDrawerMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewpagerDrawerMain.setCurrentItem(0);
    }

    /**
     * Builds the picker once with year, month and day columns only and no time columns. Its
     * selection reloads both days and rewrites the labels, as the arrows do.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 here is February and month 2 in endDate is
        // March.
        startDate.set(1900, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 2, 28);
        Dialog dialog = (timePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Mirrors the arrow handlers: index 0 is the picked day and index 1 the day after.
                selectedMillis = date.getTime();
                loadHuangliData(selectedMillis / 1000, 0);
                // 86400000 ms is 24 × 60 × 60 × 1000, one day. A pick made at noon therefore
                // requests noon of the next day, converted to seconds by the / 1000.
                long nextMillis = selectedMillis + 86400000L;
                nextDate = DateUtils.formatDate(nextMillis, datePattern);
                loadHuangliData(nextMillis / 1000, 1);
                // The labels use the clamped calendar. MONTH + 1 turns Calendar's zero-based month
                // into the 1 to 12 value passed to ChinaDate.oneDay.
                Calendar selected = clampCalendar(date);
                mHuangliDate.setText(android.text.format.DateFormat.format(datePattern, selected));
                tv_huangli_china.setText(ChinaDate.oneDay(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH) + 1, selected.get(Calendar.DATE)));
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
            @Override
            public void customLayout(View view) {
                // The custom layout supplies its own buttons: finish hands the chosen date to
                // onTimeSelect and then closes, while cancel only closes.
                ImageView tvFinish = view.findViewById(R.id.tv_finish);
                ImageView ivCancel = view.findViewById(R.id.iv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePicker.returnData();
                        timePicker.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePicker.dismiss();
                    }
                });
                final CheckBox cb = view.findViewById(R.id.cb_lunar);
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // This flips the picker's own lunar state instead of reading isChecked.
                        // The checkbox and the picker stay in step only while every toggle passes
                        // through this listener.
                        timePicker.setLunarCalendar(!timePicker.isLunarCalendar());
                        // In lunar mode the first column gets 0.8 and the rest 1.0; in solar mode
                        // the first gets 1.0 and the rest 1.1.
                        setColumnWeights(view, isChecked ? 0.8f : 1.0f, isChecked ? 1.0f : 1.1f);
                    }
                });
            }

            // First picker column gets w1, all remaining columns get w2
            private void setColumnWeights(View view, float w1, float w2) {
                // The casts require every child of the timepicker group to carry LinearLayout
                // params.
                ViewGroup viewGroup = view.findViewById(R.id.timepicker);
                View v = viewGroup.getChildAt(0);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
                lp.weight = w1;
                v.setLayoutParams(lp);
                for (int i = 1; i < viewGroup.getChildCount(); i++) {
                    v = viewGroup.getChildAt(i);
                    lp = (LinearLayout.LayoutParams) v.getLayoutParams();
                    lp.weight = w2;
                    v.setLayoutParams(lp);
                }
            }
        }).setType(new boolean[] {true, true, true, false, false, false}).isCenterLabel(false).setDividerColor(Color.GRAY).isDialog(true).build()).j();
        // When a dialog is present, the container is stretched to full width at the bottom, slides
        // in with the picker animation and dims the screen behind it by 0.3.
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * No state is restored, so the screen restarts at today's date through initViews.
     */
    @Override
    public void onRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onAttachContext(Context context) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_huangli;
    }

    protected AlmanacPresenter createPresenter4() {
        return new AlmanacPresenter(this);
    }

    /**
     * Returns null, so the fragment supplies no header view of its own.
     */
    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The left arrow moves one day back, the right arrow one day forward. Both then run the
        // same reload-and-relabel sequence.
        if (id == R.id.iv_huangli_left) {
            dayOffset--;
            Date date = getDateByOffset(dayOffset);
            loadHuangliData(date.getTime() / 1000, 0);
            Date nextDay = getDateByOffset(dayOffset + 1);
            loadHuangliData(nextDay.getTime() / 1000, 1);
            // The requests use unclamped dates, while nextDate and both visible labels use the
            // clamped calendars.
            Calendar clampedNext = clampCalendar(nextDay);
            nextDate = android.text.format.DateFormat.format(datePattern, clampedNext).toString();
            Calendar clampedToday = clampCalendar(date);
            mHuangliDate.setText(android.text.format.DateFormat.format(datePattern, clampedToday));
            tv_huangli_china.setText(ChinaDate.oneDay(clampedToday.get(Calendar.YEAR), clampedToday.get(Calendar.MONTH) + 1, clampedToday.get(Calendar.DATE)));
        } else if (id == R.id.iv_huangli_right) {
            dayOffset++;
            Date date = getDateByOffset(dayOffset);
            loadHuangliData(date.getTime() / 1000, 0);
            Date nextDay = getDateByOffset(dayOffset + 1);
            loadHuangliData(nextDay.getTime() / 1000, 1);
            Calendar clampedNext = clampCalendar(nextDay);
            nextDate = android.text.format.DateFormat.format(datePattern, clampedNext).toString();
            Calendar clampedToday = clampCalendar(date);
            mHuangliDate.setText(android.text.format.DateFormat.format(datePattern, clampedToday));
            tv_huangli_china.setText(ChinaDate.oneDay(clampedToday.get(Calendar.YEAR), clampedToday.get(Calendar.MONTH) + 1, clampedToday.get(Calendar.DATE)));
        } else if (id == R.id.tv_huangli_date) {
            // timePicker is built in initViews, so this branch depends on initViews having run.
            timePicker.show();
        } else if (id == R.id.tv_scjx) {
            // Sends both days' raw strings plus nextDate. The next-day strings stay null until
            // showNextDay has run.
            Intent intent = new Intent(getActivity(), ScjxActivity.class);
            intent.putExtra("scjx", scjx);
            intent.putExtra("branchHour", branchHour);
            intent.putExtra("next_scjx", nextScjx);
            intent.putExtra("next_date", nextDate);
            intent.putExtra("next_branchHour", nextBranchHour);
            startActivity(intent);
        }
    }

    @OnClick({R.id.tv_record, R.id.tv_fortune})
    public void onViewClicked(View view) {
        // Only the record view is handled; fortune clicks reach this method and do nothing.
        if (view.getId() == R.id.tv_record && callback != null) {
            callback.onRecordClick();
        }
    }

    /**
     * Spaces are stripped before display. The parse result is discarded, so only the stripped text
     * reaches the label.
     */
    private void showDate(String dateStr) {
        dateStr = dateStr.replaceAll(" ", "");
        DateUtil.parseDate(dateStr, datePattern);
        mHuangliDate.setText(dateStr);
    }

    /**
     * Resets selectedMillis to now and shows today's date in datePattern.
     */
    private void initToday() {
        selectedMillis = System.currentTimeMillis();
        String todayStr = DateUtil.formatDate(selectedMillis, datePattern);
        showDate(todayStr);
    }

    /**
     * Each offset is applied to the current moment, so the time of day is kept and month ends roll
     * over. For example, offset -1 on the 1st gives the last day of the previous month.
     */
    private Date getDateByOffset(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        return calendar.getTime();
    }

    /**
     * Calendar.compareTo returns 1 or -1 when the times differ, so a date after maxDate becomes
     * maxDate and one before minDate becomes minDate. An in-range date comes back as a new
     * Calendar set to that date.
     */
    private Calendar clampCalendar(Date date) {
        Calendar minDate = CalendarUtil.minDate();
        Calendar maxDate = CalendarUtil.maxDate();
        Calendar selected = Calendar.getInstance();
        selected.setTime(date);
        if (selected.compareTo(maxDate) == 1) {
            selected = maxDate;
        }
        if (selected.compareTo(minDate) == -1) {
            selected = minDate;
        }
        return selected;
    }

    /**
     * Reads only the first entry, so the list must hold at least one element.
     */
    @Override
    public void showDay(DataResult<List<HuangliEntry>> data) {
        branchHour = data.getInfo().get(0).getBranchHourInfo();
        scjx = data.getInfo().get(0).getShichengjixiong();
        // substring(3) drops the first three characters of the weekday string, which must
        // therefore be at least three long.
        tv_tgdz.setText(data.getInfo().get(0).getTgdz() + "  " + data.getInfo().get(0).getWeekDay().substring(3) + data.getInfo().get(0).getWeeks());
        tv_yi.setText(data.getInfo().get(0).getYi());
        tv_ji.setText(data.getInfo().get(0).getJi());
        // The time-slot field is parsed as JSON into a Map and turned into display text by
        // ScjxUtils. The raw string stays in scjx for ScjxActivity.
        Map map = (Map) JSON.parse(data.getInfo().get(0).getShichengjixiong());
        String scjxText = ScjxUtils.toText(ScjxUtils.fromMap(map));
        tv_scjx.invalidate();
        tv_scjx.setText(scjxText);
        tv_wuxing.setText(data.getInfo().get(0).getWx());
        tv_chongsha.setText(data.getInfo().get(0).getCs());
        tv_zhishen.setText(data.getInfo().get(0).getZs());
        tv_shier.setText(data.getInfo().get(0).getShenershen());
        tv_erba.setText(data.getInfo().get(0).getErba());
        tv_jsyq.setText(data.getInfo().get(0).getJsyq());
        tv_taishen.setText(data.getInfo().get(0).getTaishen());
        tv_pzbj.setText(data.getInfo().get(0).getPzbj());
        tv_xsyj.setText(data.getInfo().get(0).getXsyj());
    }

    /**
     * Stores only the next day's branch-hour and time-slot strings and leaves the screen
     * unchanged.
     */
    @Override
    public void showNextDay(DataResult<List<HuangliEntry>> data) {
        nextBranchHour = data.getInfo().get(0).getBranchHourInfo();
        nextScjx = data.getInfo().get(0).getShichengjixiong();
    }

    /**
     * The HeaderScrollView consults this pager as the scrollable content below the header.
     */
    @Override
    public View getPagerView() {
        return viewpagerDrawerMain;
    }

}
