/*
 * Shows one day of a Chinese almanac and lets the user step through days, with a tabbed news pager
 * below it. Day changes can come from the arrow clicks, from swipes that ScrollLinearLayout
 * reports through onPreviousDay and onNextDay, from the wheel date picker, or from the
 * return-to-today image. Each change updates dayOffset and asks the AlmanacPresenter for the shown
 * day and the day after. It also rewrites the date, weekday, lunar and festival labels on the
 * spot. The presenter answers through showDay, which fills the almanac views, and showNextDay,
 * which caches hour data that is later passed to ScjxActivity. onHostReady builds the channel
 * pages, and a host set through setFragmentListener receives the expand, tools and record events.
 */
package com.melneno.calendar.ui.main.fragment.shehe;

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
import com.melneno.calendar.other.utils.DisplayUtils;
import com.melneno.calendar.other.utils.DateUtils;
import com.melneno.calendar.other.utils.CalendarUtil;
import com.melneno.calendar.other.utils.DateUtil;
import com.melneno.calendar.other.utils.LunarCalendar;
import com.melneno.calendar.other.utils.FestivalUtil;
import com.melneno.calendar.other.utils.PrefsStore;
import com.melneno.calendar.ui.main.activity.PolicyAndPrivacyActivity;
import com.melneno.calendar.ui.main.activity.ScjxActivity;
import com.melneno.calendar.ui.main.adapter.ViewpagerPageAdapter;
import com.melneno.calendar.ui.main.entry.ChannelEntry;
import com.melneno.calendar.ui.main.entry.huangli.HuangliEntry;
import com.melneno.calendar.ui.main.fragment.NativeContentFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.melneno.calendar.constants.CalendarConstants;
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
 * Serves as the AlmanacView of its own presenter and as the SlideListener of linear_huangli_top,
 * which initViews registers.
 */
public class HuangLiSHTabFragment extends MvpFragment implements ScrollLinearLayout.SlideListener,AlmanacView {

    @BindView(R.id.tv_tgdz)
    TextView tv_tgdz;
    @BindView(R.id.tv_yi)
    TextView tv_yi;
    @BindView(R.id.tv_ji)
    TextView tv_ji;
    @BindView(R.id.tv_scjx)
    TextViewVertical tv_scjx;
    @BindView(R.id.tv_wuxing)
    TextView tv_wuxing;
    @BindView(R.id.tv_chongsha)
    TextView tv_chongsha;
    @BindView(R.id.tv_zhishen)
    TextView tv_zhishen;
    @BindView(R.id.tv_shier)
    TextView tv_shier;
    @BindView(R.id.tv_erba)
    TextView tv_erba;
    @BindView(R.id.tv_jsyq)
    TextView tv_jsyq;
    @BindView(R.id.tv_taishen)
    TextView tv_taishen;
    @BindView(R.id.tv_pzbj)
    TextView tv_pzbj;
    @BindView(R.id.tv_xsyj)
    TextView tv_xsyj;
    /**
     * Hour data for the shown day, filled by showDay and sent to ScjxActivity; it stays null until
     * the first result arrives.
     */
    private String branchHour;
    /**
     * Raw shichengjixiong string of the shown day, kept for the ScjxActivity extras.
     */
    private String scjxInfo;
    @BindView(R.id.tv_huangli_china)
    TextView tv_huangli_china;
    @BindView(R.id.huangli_xiding_top_date)
    TextView home_xiding_top_date;
    @BindView(R.id.img_huangli_right)
    ImageView img_huangli_right;
    @BindView(R.id.iv_huangli_left)
    ImageView iv_huangli_left;
    @BindView(R.id.tv_huangli_date)
    TextView mHuangliDate;
    @BindView(R.id.iv_huangli_right)
    ImageView iv_huangli_right;

    @BindView(R.id.tl_drawer_main_huangli)
    SlidingTabLayout tlDrawerMain;
    @BindView(R.id.viewpager_drawer_main_huangli)
    ViewPager viewpagerDrawerMain;
    private ViewpagerPageAdapter pagerAdapter;

    private TimePickerView datePicker;
    /**
     * Epoch milliseconds of the last day set by showToday or by the picker; arrow navigation does
     * not change it.
     */
    private long selectedTimeMillis;
    @BindView(R.id.linear_huangli_top)
    ScrollLinearLayout linear_huangli_top;
    @BindView(R.id.linder_tab)
    LinearLayout linder_tab;
    @BindView(R.id.rl_sticky_title_bar)
    RelativeLayout rl_sticky_title_bar;
    @BindView(R.id.frame_back_huangli)
    FrameLayout frame_back;

    /**
     * Optional host callback; every use checks it for null, so the fragment also works without a
     * host.
     */
    private OnFragmentActionListener fragmentListener;

    /**
     * loadDay casts presenter to AlmanacPresenter, so this must keep returning an AlmanacPresenter or every load throws
     * ClassCastException.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createPresenter6();
    }


    public void setFragmentListener(OnFragmentActionListener listener) {
        this.fragmentListener = listener;
    }

    /**
     * Number of days between today and the shown day, negative for the past; 0 means today and
     * hides img_huangli_right, the return-to-today control. The picker recomputes it from the
     * chosen date.
     */
    private int dayOffset = 0;
    /**
     * Formatted label of the day after the shown one; with the two fields below, it is forwarded
     * to ScjxActivity as the next-day extras.
     */
    private String nextDate;
    private String nextScjxInfo;
    private String nextBranchHour;
    /**
     * Becomes true once the user selects a news tab or page, and is cleared again by collapseTop.
     */
    private boolean pageTouched = false;

    /**
     * Moves one day forward. The two loads ask for the shown day (position 0) and the day after it
     * (position 1), in seconds since the epoch. The labels use the clamped Calendar, so a date
     * past CalendarUtil's range shows the range end while the loads still use the raw date.
     */
    private void advanceDay() {
        dayOffset++;
        // The return-to-today image shows on every day except today.
        if (dayOffset == 0) {
            img_huangli_right.setVisibility(View.GONE);
        } else {
            img_huangli_right.setVisibility(View.VISIBLE);
        }

        Date date = dateAt(dayOffset);
        loadDay(date.getTime() / 1000, 0);
        Date next = dateAt(dayOffset + 1);
        loadDay(next.getTime() / 1000, 1);

        // Clamps the date to CalendarUtil's range before it is formatted, so the labels never
        // leave that range.
        Calendar calendar = clampToRange(date);
        mHuangliDate.setText(DateFormat.format(dateFormatPattern, calendar));

        Calendar nextCal = clampToRange(next);
        nextDate = DateFormat.format(dateFormatPattern, nextCal).toString();

        // DAY_OF_WEEK runs 1 (Sunday) to 7, so CalendarConstants.WEEK_NAMES needs seven entries starting with Sunday.
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        home_xiding_top_date.setText(DateFormat.format(dateFormatPattern, calendar) + " " + CalendarConstants.WEEK_NAMES[week - 1]);
        tv_huangli_china.setText(ChinaDate.oneDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));

        // The festival key is the month padded to two digits followed by the unpadded day. For
        // example, month 3, day 5 gives "035", and month 12, day 25 gives "1225".
        String festival;
        if (calendar.get(Calendar.MONTH) + 1 < 10) {
            festival = FestivalUtil.getFestival(calendar.get(Calendar.YEAR), "0" + String.valueOf(calendar.get(Calendar.MONTH) + 1) + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        } else {
            festival = FestivalUtil.getFestival(calendar.get(Calendar.YEAR), String.valueOf(calendar.get(Calendar.MONTH) + 1) + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        }

        // A null result means the day has no festival, and the label is then hidden.
        if (festival != null) {
            tv_huangli_festival.setVisibility(View.VISIBLE);
            tv_huangli_festival.setText(festival);
        } else {
            tv_huangli_festival.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of advanceDay, one day back, with the same load pair, range clamp, weekday, lunar and
     * festival steps.
     */
    private void retreatDay() {
        dayOffset--;
        if (dayOffset == 0) {
            img_huangli_right.setVisibility(View.GONE);
        } else {
            img_huangli_right.setVisibility(View.VISIBLE);
        }

        Date date = dateAt(dayOffset);
        loadDay(date.getTime() / 1000, 0);
        Date next = dateAt(dayOffset + 1);
        loadDay(next.getTime() / 1000, 1);

        Calendar calendar = clampToRange(date);
        mHuangliDate.setText(DateFormat.format(dateFormatPattern, calendar));

        Calendar nextCal = clampToRange(next);
        nextDate = DateFormat.format(dateFormatPattern, nextCal).toString();

        int week = calendar.get(Calendar.DAY_OF_WEEK);
        home_xiding_top_date.setText(DateFormat.format(dateFormatPattern, calendar) + " " + CalendarConstants.WEEK_NAMES[week - 1]);
        tv_huangli_china.setText(ChinaDate.oneDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));

        String festival;
        if (calendar.get(Calendar.MONTH) + 1 < 10) {
            festival = FestivalUtil.getFestival(calendar.get(Calendar.YEAR), "0" + String.valueOf(calendar.get(Calendar.MONTH) + 1) + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        } else {
            festival = FestivalUtil.getFestival(calendar.get(Calendar.YEAR), String.valueOf(calendar.get(Calendar.MONTH) + 1) + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        }

        if (festival != null) {
            tv_huangli_festival.setVisibility(View.VISIBLE);
            tv_huangli_festival.setText(festival);
        } else {
            tv_huangli_festival.setVisibility(View.GONE);
        }
    }

    /**
     * A swipe to the right goes back a day and a swipe to the left goes forward.
     */
    @Override
    public void onPreviousDay() {
        retreatDay();
    }

    @Override
    public void onNextDay() {
        advanceDay();
    }

    /**
     * Host callbacks: onExpandChanged(false) comes from collapseTop, and onMoreToolsClick and
     * onRecordClick come from the matching clicks in onViewClicked.
     */
    public interface OnFragmentActionListener {
        void onExpandChanged(boolean isExpanded);
        void onMoreToolsClick();
        void onRecordClick();
    }

    @BindView(R.id.view_fortune)
    View viewFortune;
    @BindView(R.id.tv_fortune)
    TextView tvFortune;
    @BindView(R.id.view_record)
    View viewRecord;
    @BindView(R.id.tv_record)
    TextView tvRecord;

    /**
     * Highlights the fortune tab (0) or the record tab (1) through the selected state, an 18
     * versus 16 text size and the underline view; any other value changes nothing. It returns
     * early while the views are unbound, so the host may call it before the view exists.
     */
    public void selectTab(int pos){
        if (tvFortune == null || tvRecord == null) {
            return;
        }
        switch (pos){
            case 0://运势
                tvFortune.setSelected(true);
                tvRecord.setSelected(false);

                tvRecord.setTextSize(16);
                tvFortune.setTextSize(18);

                viewFortune.setVisibility(View.VISIBLE);
                viewRecord.setVisibility(View.GONE);
                break;
            case 1://记事
                tvFortune.setSelected(false);
                tvRecord.setSelected(true);

                tvRecord.setTextSize(18);
                tvFortune.setTextSize(16);

                viewFortune.setVisibility(View.GONE);
                viewRecord.setVisibility(View.VISIBLE);
                break;
        }
    }

    @BindView(R.id.img_xuyuanfuka)
    ImageView img_xuyuanfuka;
    @BindView(R.id.v_status_bar)
    View v_status_bar;

    /**
     * Sets up the screen: sizes the banner image, loads today and tomorrow, fills the labels,
     * builds the date picker, selects the fortune tab and wires the swipe and back controls.
     */
    @Override
    public void initViews(View root) {
        //动态设置广告布局高
        WindowManager wm = (WindowManager)root.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // The image width is the screen width less 14dp on each side. The height keeps a 328:94
        // ratio, with the integer division done first, so a 1000 px width gives (1000/328)*94 =
        // 3*94 = 282.
        int adMaxWidth = dm.widthPixels - DisplayUtils.dp2px(root.getContext(), 14 * 2);
        ViewGroup.LayoutParams adIconLayoutParams = img_xuyuanfuka.getLayoutParams();
        adIconLayoutParams.width = adMaxWidth;
        adIconLayoutParams.height = (adMaxWidth / 328) * 94;
        img_xuyuanfuka.setLayoutParams(adIconLayoutParams);

        // The lunar date label uses a font loaded from the app assets and starts with today's
        // lunar text.
        Typeface typefaceSong = Typeface.createFromAsset(getResources().getAssets(), "fonts/song_typeface.ttf");
        tv_huangli_china.setTypeface(typefaceSong);
        tv_huangli_china.setText(ChinaDate.today());

        // Today is loaded from the current time directly, while tomorrow goes through dateAt so
        // that dayOffset (0 at this point) applies.
        loadDay(System.currentTimeMillis() / 1000, 0);
        Date nextDateObj = dateAt(dayOffset + 1);
        loadDay(nextDateObj.getTime() / 1000, 1);
        // The next-day label is clamped the same way as in advanceDay, so the ScjxActivity extras
        // stay inside the supported range.
        Calendar nextCal = clampToRange(nextDateObj);
        nextDate = DateFormat.format(dateFormatPattern, nextCal).toString();
        // showDatePicker must run here: the date click calls datePicker.show() with no null check.
        showToday();
        showDatePicker();
        selectTab(0);

        // Makes swipes on the top area call onPreviousDay and onNextDay.
        linear_huangli_top.setSetOnSlideListener(this);
        back_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapseTop();
            }
        });
        // When the stored "configtag" preference is 1, the news tab row and pager are hidden; any
        // other value, including the default 0 when the key is unset, leaves them shown.
        if (PrefsStore.loadInt(getContext(),"configtag",0) == 1){
            linder_tab.setVisibility(View.GONE);
            viewpagerDrawerMain.setVisibility(View.GONE);
        }
    }



    @BindView(R.id.huangli_top_back)
    ImageView back_top;
    /**
     * Returns the top area to its collapsed look: pageTouched is cleared, the tab row background
     * becomes transparent, the back frame is hidden, and the host hears onExpandChanged(false).
     */
    public void collapseTop() {
        pageTouched = false;
        linder_tab.setBackgroundColor(getResources().getColor(R.color.transparent));
        frame_back.setVisibility(View.GONE);

        if (fragmentListener != null) {
            fragmentListener.onExpandChanged(false);
        }
    }

    /**
     * Casts the presenter on every call. The timestamp is in seconds, and at every call site here
     * the position is 0 for the shown day and 1 for the day after.
     */
    private void loadDay(long timestamp, int position) {
        ((AlmanacPresenter) presenter).loadDay(timestamp, position);
    }



    /**
     * Builds the news section. Nine ChannelEntry items each give a tab title and a channelId
     * argument for one NativeContentFragment, in the same order, so title i matches pager page i.
     */
    @Override
    public void onHostReady(Context hostContext) {
        List<ChannelEntry> entries = new ArrayList<>();
        entries.add(new ChannelEntry("推荐", 1022));
        entries.add(new ChannelEntry("热点", 1021));
        entries.add(new ChannelEntry("视频", 1057));
        entries.add(new ChannelEntry("本地", 1080));
        entries.add(new ChannelEntry("生活", 1035));
        entries.add(new ChannelEntry("健康", 1043));
        entries.add(new ChannelEntry("文化", 1036));
        entries.add(new ChannelEntry("观天下", 1064));
        entries.add(new ChannelEntry("财经", 1006));
        // The titles array has the same length as the entries, so setViewPager gets one title per
        // page.
        String[] titles = new String[entries.size()];

        FragmentManager fm = getChildFragmentManager();
        for (int i = 0; i < entries.size(); i++) {
            titles[i] = entries.get(i).getName();
            NativeContentFragment fragment = new NativeContentFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("channelId", entries.get(i).getChannelId());
            fragment.setArguments(bundle);
            // Pages are appended to the fragments field, which the adapter below is built from.
            fragments.add(fragment);
        }//adapter
        pagerAdapter = new ViewpagerPageAdapter(fm, fragments);
        viewpagerDrawerMain.setAdapter(pagerAdapter);
        //初始化ctablayout数据
        tlDrawerMain.setTextUnselectColor(Color.parseColor("#4F4F4F"));
        tlDrawerMain.setTextSelectColor(Color.parseColor("#E04C38"));
        tlDrawerMain.setTabWidth(55);
        tlDrawerMain.setIndicatorColor(Color.parseColor("#E04C38"));
        tlDrawerMain.setIndicatorCornerRadius(8);
        tlDrawerMain.setTextBold(1);
        tlDrawerMain.setIndicatorHeight(2);
        tlDrawerMain.setIndicatorWidth(24);
        // Binds the tab strip to the pager after the adapter is set, so the tabs match the pages.
        tlDrawerMain.setViewPager(viewpagerDrawerMain, titles);
        //listener
        tlDrawerMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (!pageTouched) {
                    pageTouched = true;
                }
            }
            @Override public void onTabReselect(int position) {
            }
        });

        viewpagerDrawerMain.setCurrentItem(0);
        viewpagerDrawerMain.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                if (!pageTouched) {
                    pageTouched = true;
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Syncs the return-to-today image with the current dayOffset once the host is ready.
        if (dayOffset == 0) {
            img_huangli_right.setVisibility(View.GONE);
        } else {
            img_huangli_right.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Builds the wheel date picker as a dialog that starts at the current date. Calendar months
     * count from 0, so month index 1 in the range start is February and 2 in the range end is
     * March.
     */
    private void showDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar rangeStart = Calendar.getInstance();
        rangeStart.set(1900, 1, 23);
        Calendar rangeEnd = Calendar.getInstance();
        rangeEnd.set(2100, 2, 28);
        // The builder shows only the year, month and day wheels (the first three type flags), with
        // cyclic wheels, five visible rows and a custom layout whose buttons are wired below.
        datePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Handles a confirmed pick. It loads the picked day and the day exactly 86,400,000
                // ms (24 hours) later, refreshes the labels, and recomputes dayOffset from the
                // picked date so the arrows and the return-to-today control continue from there.
                selectedTimeMillis = date.getTime();
                loadDay(selectedTimeMillis / 1000, 0);
                long nextDayMillis = selectedTimeMillis + 86400000L;
                // The next-day label is formatted straight from the millisecond value here,
                // without the range clamp the arrow paths use.
                nextDate = DateUtils.formatDate(nextDayMillis, dateFormatPattern);
                loadDay(nextDayMillis / 1000, 1);
                Calendar calendar = clampToRange(date);
                mHuangliDate.setText(DateFormat.format(dateFormatPattern, calendar));

                //星期
                int week = calendar.get(Calendar.DAY_OF_WEEK);
                home_xiding_top_date.setText(DateFormat.format(dateFormatPattern, calendar) + " " + CalendarConstants.WEEK_NAMES[week - 1]);
                tv_huangli_china.setText(ChinaDate.oneDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
                // updateDate writes the date and weekday labels again and sets the festival label,
                // which this callback does not set otherwise.
                updateDate(DateFormat.format(dateFormatPattern, calendar).toString());
                dayOffset = DateUtils.getDaysFromToday(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                img_huangli_right.setVisibility(dayOffset == 0 ? View.GONE : View.VISIBLE);

            }
        }).setDate(selectedDate).setRangDate(rangeStart, rangeEnd)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Replaces the picker's stock buttons: the finish image delivers the
                        // selection with returnData, which runs onTimeSelect, and then dismisses;
                        // cancel only dismisses.
                        final ImageView tvSubmit = (ImageView) v.findViewById(R.id.tv_finish);
                        final ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        final CheckBox cbLunar = (CheckBox) v.findViewById(R.id.cb_lunar);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                datePicker.returnData();
                                datePicker.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                datePicker.dismiss();
                            }
                        });
                        cbLunar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Toggles lunar mode by negating the picker's own current state
                                // instead of reading isChecked.
                                datePicker.setLunarCalendar(!datePicker.isLunarCalendar());
                                // Checked gives the year wheel weight 0.8 and the other wheels
                                // 1.0, while unchecked gives 1.0 and 1.1. The year column is
                                // therefore relatively narrower in lunar mode: 0.8 against about
                                // 0.91.
                                float wheelSelf = isChecked ? 0.8f : 1.0f;
                                float wheelOthers = !isChecked ? 1.1f : 1.0f;
                                resizeWeight(v, wheelSelf, wheelOthers);
                            }

                            // Expects R.id.timepicker to be a container whose first child is the
                            // year wheel; every child must carry LinearLayout.LayoutParams, or the
                            // cast throws.
                            private void resizeWeight(View v, float wheelSelf, float wheelOthers) {
                                ViewGroup timePickerView = (ViewGroup) v.findViewById(R.id.timepicker);
                                View year = timePickerView.getChildAt(0);
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) year.getLayoutParams();
                                layoutParams.weight = wheelSelf;
                                year.setLayoutParams(layoutParams);
                                for (int i = 1; i < timePickerView.getChildCount(); i++) {
                                    View child = timePickerView.getChildAt(i);
                                    layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                                    layoutParams.weight = wheelOthers;
                                    child.setLayoutParams(layoutParams);
                                }
                            }
                        });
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


        // When a dialog exists, its content is pinned full width to the bottom, slides in with
        // picker_view_slide_anim and dims the screen behind it by 0.3.
        Dialog dialog = datePicker.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            datePicker.getDialogContainerLayout().setLayoutParams(params);

            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.3f);
            }
        }
    }


    @Override
    public void initArguments(Bundle bundle) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sh_huangli;
    }
    @Override
    public View createCustomView() {
        return null;
    }

    @Override
    public void onLazyLoad(Context viewContext) {
    }
    /**
     * Pages for the news pager; onHostReady fills this list.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Passes this fragment as the AlmanacView that receives showDay and showNextDay.
     */
    protected AlmanacPresenter createPresenter6() {
        return new AlmanacPresenter(this);
    }
    /**
     * Fills the almanac views from the first entry of the result. The list must not be empty, and
     * getWeekDay must have at least three characters for substring(3). A "-" in yi or ji stands
     * for no items: yi then shows "诸事不宜", and ji shows "万事胜意" in red (#E04C38) instead of dark
     * grey.
     */
    @Override
    public void showDay(DataResult<List<HuangliEntry>> result) {
        branchHour = result.getInfo().get(0).getBranchHourInfo();
        scjxInfo = result.getInfo().get(0).getShichengjixiong();
        tv_tgdz.setText(result.getInfo().get(0).getTgdz() + "  " + result.getInfo().get(0).getWeekDay().substring(3)
                + result.getInfo().get(0).getWeeks());
        // 宜
        tv_yi.setText(!"-".equals(result.getInfo().get(0).getYi()) ? result.getInfo().get(0).getYi() : "诸事不宜");
        //忌
        if (result.getInfo().get(0).getJi().equals("-")) {
            tv_ji.setTextColor(Color.parseColor("#E04C38"));
        } else {
            tv_ji.setTextColor(Color.parseColor("#333333"));
        }
        tv_ji.setText(!"-".equals(result.getInfo().get(0).getJi()) ? result.getInfo().get(0).getJi() : "万事胜意");
        // shichengjixiong is a JSON object parsed into a map, which is passed through
        // mapZodiacHours and then joined into the vertical text.
        Map<String, String> jixiongList = (Map) JSON.parse(result.getInfo().get(0).getShichengjixiong());
        String scDeploy = LunarCalendar.joinMapValues(LunarCalendar.mapZodiacHours(jixiongList));
        tv_scjx.invalidate();
        tv_scjx.setText(scDeploy);

        tv_wuxing.setText(result.getInfo().get(0).getWx());
        tv_chongsha.setText(result.getInfo().get(0).getCs());
        tv_zhishen.setText(result.getInfo().get(0).getZs());
        tv_shier.setText(result.getInfo().get(0).getShenershen());
        tv_erba.setText(result.getInfo().get(0).getErba());
        tv_jsyq.setText(result.getInfo().get(0).getJsyq());
        tv_taishen.setText(result.getInfo().get(0).getTaishen());
        tv_pzbj.setText(result.getInfo().get(0).getPzbj());
        tv_xsyj.setText(result.getInfo().get(0).getXsyj());
    }

    /**
     * Only caches the next day's hour data for ScjxActivity; nothing on screen changes.
     */
    @Override
    public void showNextDay(DataResult<List<HuangliEntry>> result) {
        nextBranchHour = result.getInfo().get(0).getBranchHourInfo();
        nextScjxInfo = result.getInfo().get(0).getShichengjixiong();
    }

    @BindView(R.id.tv_huangli_festival)
    TextView tv_huangli_festival;
    /**
     * Handles every click on the almanac screen, dropping any click that ClickThrottle reports
     * inside its window.
     */
    @OnClick({  R.id.iv_huangli_left, R.id.tv_scjx,
                R.id.iv_huangli_right, R.id.tv_record,
                R.id.rel_huangli_date, R.id.img_huangli_right,R.id.ll_qfdd,
                R.id.ll_ceceka,R.id.ll_sxzb,R.id.ll_ysmy,R.id.more_tools,R.id.img_xuyuanfuka})
    public void onViewClicked(View view) {
        if (ClickThrottle.checkThrottle(800)) {
            return; // 防抖处理，800毫秒内只允许一次点击
        }
        switch (view.getId()) {
            case R.id.iv_huangli_left: // 后退一天
                retreatDay();
                break;
            case R.id.tv_scjx:
                // The extras come from the latest showDay and showNextDay results and may be null
                // before those arrive; "date" is the current label text and "next_date" the cached
                // nextDate.
                Intent sc = new Intent(getActivity(), ScjxActivity.class);
                sc.putExtra("scjx", scjxInfo);
                sc.putExtra("date", mHuangliDate.getText().toString());
                sc.putExtra("branchHour", branchHour);
                sc.putExtra("next_scjx", nextScjxInfo);
                sc.putExtra("next_date", nextDate);
                sc.putExtra("next_branchHour", nextBranchHour);
                startActivity(sc);

                break;
            case R.id.iv_huangli_right: // 前进一天
                advanceDay();
                break;
            case R.id.tv_record: // 切换到记事
                if (fragmentListener != null) {
                    fragmentListener.onRecordClick();
                }
                break;

            case R.id.rel_huangli_date: // 滚轮线性滑动日历
                // datePicker exists only because initViews calls showDatePicker.
                datePicker.show();
                break;
            case R.id.img_huangli_right: // 恢复默认日历
                // Resets to today with the same load pair and label steps as advanceDay, plus
                // updateDate for the festival label.
                dayOffset = 0;
                img_huangli_right.setVisibility(View.GONE);
                Date date = dateAt(dayOffset);
                loadDay(date.getTime() / 1000, 0);
                Date next = dateAt(dayOffset + 1);
                loadDay(next.getTime() / 1000, 1);
                Calendar calendar = clampToRange(date);
                mHuangliDate.setText(DateFormat.format(dateFormatPattern, calendar));

                Calendar nextCal = clampToRange(next);
                nextDate = DateFormat.format(dateFormatPattern, nextCal).toString();
                //星期
                int week = calendar.get(Calendar.DAY_OF_WEEK);
                home_xiding_top_date.setText(DateFormat.format(dateFormatPattern, calendar) + " " + CalendarConstants.WEEK_NAMES[week - 1]);
                tv_huangli_china.setText(ChinaDate.oneDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
                updateDate(DateFormat.format(dateFormatPattern, calendar).toString());
                break;
            case R.id.ll_qfdd://祈福点灯
                // Each of these cases opens PolicyAndPrivacyActivity with a fixed link and the
                // page title given beside it.
                PolicyAndPrivacyActivity.start(getContext(),"https://links.example:13443/linksite/DoLink.aspx?key=20875&loc=13","祈福点灯");
                break;
            case R.id.ll_ceceka: //测测卡
                PolicyAndPrivacyActivity.start(getContext(),"https://links.example:13443/linksite/DoLink.aspx?key=20871&loc=13","测测卡");
                break;
            case R.id.ll_sxzb: //手相占卜
                PolicyAndPrivacyActivity.start(getContext(),"https://links.example:13443/linksite/DoLink.aspx?key=20870&loc=13","手相占卜");
                break;
            case R.id.ll_ysmy: //一生命运
                PolicyAndPrivacyActivity.start(getContext(),"https://links.example:13443/linksite/DoLink.aspx?key=20856&loc=13","一生命运");
                break;
            // Tool and record actions are left to the host; without a listener they do nothing.
            case R.id.more_tools:
                if (fragmentListener != null) {
                    fragmentListener.onMoreToolsClick();
                }
                break;
            case R.id.img_xuyuanfuka:
                PolicyAndPrivacyActivity.start(getContext(),"https://links.example:13443/linksite/DoLink.aspx?key=20856&loc=13","2021年运势");
                break;
            default:
                break;
        }
    }


    /**
     * Parses a formatted label back into a Calendar after removing spaces. It then rewrites the
     * date label, the top date with its weekday and the festival label, so the string must match
     * dateFormatPattern. The lunar label is not touched, so callers set it themselves.
     */
    private void updateDate(String dateStr) {
        dateStr = dateStr.replaceAll(" ", "");
        //转成日历
        Calendar calendar = DateUtil.parseDate(dateStr, dateFormatPattern);
        mHuangliDate.setText(dateStr);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        //星期
        home_xiding_top_date.setText(DateFormat.format(dateFormatPattern, calendar) + " " + CalendarConstants.WEEK_NAMES[week - 1]);

        String festival;
        if (calendar.get(Calendar.MONTH) + 1 < 10) {
            festival = FestivalUtil.getFestival(calendar.get(Calendar.YEAR), "0" + String.valueOf(calendar.get(Calendar.MONTH) + 1) + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        } else {
            festival = FestivalUtil.getFestival(calendar.get(Calendar.YEAR), String.valueOf(calendar.get(Calendar.MONTH) + 1) + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        }

        if (festival != null) {
            tv_huangli_festival.setVisibility(View.VISIBLE);
            tv_huangli_festival.setText(festival);
        } else {
            tv_huangli_festival.setVisibility(View.GONE);
        }
    }

    /**
     * 设置当前时间
     */
    private void showToday() {
        // Marks the current moment as the selected time and fills the labels for today; the data
        // loads happen separately in initViews.
        selectedTimeMillis = System.currentTimeMillis();
        String nowDate = DateUtil.formatDate(selectedTimeMillis, dateFormatPattern);
        updateDate(nowDate);
    }

    /**
     * Unpadded month and day with Chinese year, month and day markers; every label, parse and
     * format in this class uses it.
     */
    private String dateFormatPattern = "yyyy年M月d日";

    /**
     * Adds offset days to the current moment and keeps the current time of day; negative offsets
     * go back.
     */
    private Date dateAt(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        return calendar.getTime();
    }

    /**
     * Calendar.compareTo returns exactly 1, 0 or -1, so these checks replace a date after
     * CalendarUtil.maxDate with that max and a date before minDate with that min. In those cases
     * the returned object is the one CalendarUtil supplied.
     */
    private Calendar clampToRange(Date target) {
        Calendar min = CalendarUtil.minDate();
        Calendar max = CalendarUtil.maxDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(target);
        if (calendar.compareTo(max) == 1) calendar = max;
        if (calendar.compareTo(min) == -1) calendar = min;
        return calendar;
    }
}
