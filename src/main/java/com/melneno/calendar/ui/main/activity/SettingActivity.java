/*
 * Shows the settings screen: it loads the saved repeat days, custom-repeat flag and reminder id
 * from PrefsStore, renders them as text, and sends row clicks to dialogs, the upgrade check,
 * policy pages, feedback or finish. The repeat text is rebuilt by the same loop in three places:
 * at startup, after the repeat dialog, and in onActivityResult. Each time the current fields are
 * overwritten and, after a change, the list and flag are persisted again. initView must run before
 * any click on the second reminder row, because it builds the hour/minute time picker that the row
 * later shows.
 */
package com.melneno.calendar.ui.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melneno.calendar.R;
import com.melneno.calendar.other.defineview.switchBtn.SwitchButton;
import com.melneno.calendar.other.utils.CalendarUtil;
import com.melneno.calendar.other.utils.PrefsStore;
import com.melneno.calendar.other.utils.ToastUtil;
import com.melneno.calendar.ui.BaseActivity;
import com.melneno.calendar.ui.dialog.ReminderSelectDialog;
import com.melneno.calendar.ui.dialog.RepeatSelectDialog;
import com.melneno.calendar.constants.CalendarConstants;
import com.umeng.ad.pro.AnalyticsHelper;
import com.melneno.calendar.upgrade.VersionUpgradeHelper;
import com.umeng.ad.pro.PackageInfoUtil;
import com.umeng.ad.pro.ClickThrottle;
import com.umeng.ad.pro.NetworkUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SettingActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout repeatLayout;
    private RelativeLayout reminderLayout;
    private RelativeLayout policyLayout;
    private RelativeLayout userPolicyLayout;
    private RelativeLayout feedbackLayout;

    private RelativeLayout reminderLayout2;
    private TextView repeatText;
    private TextView reminderText;
    private TextView versionText;
    private ImageView titleBarIcon;
    private TextView titleText;

    /**
     * Bound through SettingActivity_ViewBinding rather than findViewById; initView dereferences
     * it, so the binding has to be in place before initView runs.
     */
    @BindView(R.id.rl_checkupdate)
    RelativeLayout rl_checkupdate;

    /**
     * Selected repeat indices: when customRepeat is true each entry indexes
     * CalendarConstants.WEEK_DAYS, otherwise REPEAT_TYPES. The list is replaced wholesale by the
     * prefs load, the dialog result or the activity result.
     */
    private ArrayList<Integer> repeatDays = new ArrayList<>();
    private boolean                 customRepeat          = false;
    /**
     * Rewritten on every loop iteration, so after a rebuild it reflects only the last entry; e.g.
     * custom days [1,3] leave "3," and non-custom [2] leaves "2".
     */
    private String                  repeatValue           = "0";
    private int                     repeatMode            = 0;//重复模式：0--周重复，1--自定义重复

    /**
     * Assigned once in cancelRequests; stays null until initView has run, and the rl_reminder2
     * click calls show() on it.
     */
    private TimePickerView timePicker;
    private Calendar selectedDate;
    /**
     * The initial 3 is replaced in initView by the stored value, which defaults to 1 when absent.
     */
    private int reminderId = 3;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }


    @Override
    public void onPreInit(Context context) {

    }

    /**
     * Finds the views, wires every clickable row to this activity's onClick, and restores the
     * repeat and reminder display from preferences; it ends by building the time picker.
     */
    @Override
    public void initView(View parentView) {
        AnalyticsHelper.onEvent("SetPage-PV");
        repeatText = (TextView) parentView
            .findViewById(R.id.tv_repeat);
        reminderText = (TextView) parentView
            .findViewById(R.id.tv_reminder);

        repeatLayout = (RelativeLayout) parentView
            .findViewById(R.id.rl_repeat);
        reminderLayout = (RelativeLayout) parentView
            .findViewById(R.id.rl_reminder);
        reminderLayout2 = (RelativeLayout) parentView
            .findViewById(R.id.rl_reminder2);


        versionText= parentView
            .findViewById(R.id.tv_version);
        String version_name = PackageInfoUtil.getVersionName(parentView.getContext());
        // Prefixes the version name returned by PackageInfoUtil with "V", so a version "1.2" shows
        // as 当前版本：V1.2.
        versionText.setText("当前版本：V" + version_name);

        policyLayout= (RelativeLayout) parentView
            .findViewById(R.id.rl_poy);

        userPolicyLayout= (RelativeLayout) parentView
            .findViewById(R.id.rl_user_poy);


        titleBarIcon = (ImageView) parentView.findViewById(R.id.iv_title_bar);
        titleText = (TextView) parentView.findViewById(R.id.tv_title_bar);
        feedbackLayout = (RelativeLayout) parentView.findViewById(R.id.rl_user_feedback);

        titleText.setText("设置");


        repeatLayout.setOnClickListener(this);
        reminderLayout.setOnClickListener(this);
        policyLayout.setOnClickListener(this);
        userPolicyLayout.setOnClickListener(this);
        reminderLayout2.setOnClickListener(this);
        titleBarIcon.setOnClickListener(this);
        rl_checkupdate.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
         // A null or empty stored list skips the block below, leaving repeatText with whatever the
         // layout defines.
         repeatDays = PrefsStore.loadStatusList(getActivity());
         customRepeat = PrefsStore.loadBoolean(getActivity(), "isCustomRepeat");
        if (repeatDays != null && repeatDays.size() > 0) {
            StringBuilder builder = new StringBuilder();
            int length = repeatDays.size();
            for (int i = 0; i < length; i++) {
                // Custom mode joins day names with commas, e.g. [0,2] gives WEEK_DAYS[0] + "," +
                // WEEK_DAYS[2]; the comma is skipped after the last entry.
                if (customRepeat) {
                    repeatMode = 1;
                    builder.append(CalendarConstants.WEEK_DAYS[repeatDays.get(i)]);
                    if (i != length - 1) {
                        builder.append(",");
                    }
                    repeatValue = repeatDays.get(i) + ",";
                } else {
                    repeatMode = 0;
                    // Non-custom entries are concatenated with no separator, each one indexing
                    // REPEAT_TYPES.
                    builder.append(CalendarConstants.REPEAT_TYPES[repeatDays.get(i)]);
                    repeatValue = "" + repeatDays.get(i);
                }
            }

            if (customRepeat) {
                // When all seven days are chosen in custom mode, REPEAT_TYPES[1] is appended
                // directly after the joined day names.
                if (repeatDays.size() == 7) {
                    builder.append(CalendarConstants.REPEAT_TYPES[1]);
                }
            }
            repeatText.setText(builder.toString());
        }

        // The stored value is used directly as an index into REMINDER_TYPES, so it has to be
        // within that array's bounds.
        reminderId         = PrefsStore.loadInt(getActivity(), "mReminderId", 1);
        reminderText.setText(CalendarConstants.REMINDER_TYPES[reminderId]);
        // Called after the views exist because the picker is built with getActivity() and is
        // stored for later clicks.
        cancelRequests();
    }

    /**
     * The dialog opens with the current reminderId preselected; on selection the text updates and
     * the id is persisted at once, with no separate save step.
     */
    private void showReminderDialog() {
        ReminderSelectDialog dialog = new ReminderSelectDialog(this, reminderId);
        dialog.setListener(new ReminderSelectDialog.OnReminderSelectedListener() {
            @Override
            public void onReminderSelected(int remindId) {
                reminderId = remindId;
                reminderText.setText(CalendarConstants.REMINDER_TYPES[reminderId]);
                PrefsStore.saveInt(getActivity(), "mReminderId", reminderId);
            }
        });
        dialog.show();
    }


    /**
     * Builds the bottom-sheet time picker with a custom layout (confirm, cancel, lunar switch) and
     * stores it in timePicker; it does not show it.
     */
    private void cancelRequests() {
        // Calendar months are zero-based, and getInstance keeps the current time of day, so only
        // the year, month and day of each bound are fixed here.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 2, 28);
        // The selection callback is empty; returnData() from the confirm button triggers it, but
        // the result kept is the one stored by the change listener below.
        TimePickerBuilder builder = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
            }
        });
        TimePickerView timePickerView = builder
                .setRangDate(startDate, endDate)//设置最大最小日期
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {//改变后选中事件回调
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Each wheel movement is clamped to CalendarUtil's min/max before being
                        // kept in the selectedDate field.
                        Calendar selectedDate = clampDate(date);
                        SettingActivity.this.selectedDate = selectedDate;
                    }
                })
                .setLayoutRes(R.layout.pickerview_custom_pick, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        final TextView btnSure = (TextView) v.findViewById(R.id.tv_sure);
                        final TextView btnCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        final TextView titleView = (TextView) v.findViewById(R.id.tv_select_title);
                        btnSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData must come before dismiss so the current wheel values
                                // are delivered while the picker is still intact.
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.dismiss();
                            }
                        });
                        final SwitchButton switchButton = (SwitchButton) v.findViewById(R.id.img_daily_switch_btn);
                        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Flips the picker's current lunar state instead of reading
                                // isChecked, so switch and picker stay in step only if they start
                                // in matching states.
                                timePicker.setLunarCalendar(timePicker.isLunarCalendar() ? false : true);

                                // Checked gives the first wheel weight 0.8 and the rest 1.0;
                                // unchecked gives the first 1.0 and the rest 1.1, rebalancing
                                // widths for the two modes.
                                applyWeights(v, isChecked ? 0.8f : 1.0f, !isChecked ? 1.1f : 1.0f);
                            }
                            // the first wheel gets its own weight, all following wheels share the other one
                            private void applyWeights(View v, float firstWeight, float otherWeight){

                                // Every child of the timepicker group is assumed to carry
                                // LinearLayout.LayoutParams; any other parent type would make the
                                // casts below throw ClassCastException.
                                ViewGroup timeGroup = v.findViewById(R.id.timepicker);
                                View firstView = timeGroup.getChildAt(0);
                                LinearLayout.LayoutParams firstLp = (LinearLayout.LayoutParams) firstView.getLayoutParams();
                                firstLp.weight = firstWeight;
                                firstView.setLayoutParams(firstLp);
                                for (int i = 1; i < timeGroup.getChildCount(); i++) {
                                    View timePicker = timeGroup.getChildAt(i);
                                    LinearLayout.LayoutParams timePickerLp = (LinearLayout.LayoutParams) timePicker.getLayoutParams();
                                    timePickerLp.weight = otherWeight;
                                    timePicker.setLayoutParams(timePickerLp);
                                }
                            }
                        });
                    }
                }).setType(new boolean[]{false, false, false, true, true, false}).isCenterLabel(false)
                .setDividerColor(Color.TRANSPARENT)
                .setTextColorCenter(Color.parseColor("#2CA9FF"))
                .setContentTextSize(21)
                .setItemVisibleCount(3)
                .setLineSpacingMultiplier(3.0F)
                .isDialog(true)
                .build();
        // Stored before the dialog tweaks because the lines below reach the container through the
        // field, and the click handlers above read it too.
        this.timePicker = timePickerView;
        Dialog dialog = timePickerView.getDialog();
        if (dialog != null) {
            // Replaces the container's layout params with full-width, bottom-aligned ones with no
            // side margins, so the picker spans the screen bottom.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            // getDialog may return null when the picker is not in dialog mode, and getWindow may
            // return null, so both are checked before styling.
            if (dialogWindow != null) {
                //修改动画样式
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                //改成Bottom,底部显示
                dialogWindow.setGravity(Gravity.BOTTOM);
                //设置弹出的背景颜色透明度
                dialogWindow.setDimAmount(0.3f);
            }
        }

    }

    /**
     * Returns a Calendar for date limited to [minDate, maxDate]; when it falls outside, the very
     * instance from CalendarUtil is returned instead of a copy.
     */
    private Calendar clampDate(Date date) {
        Calendar min = CalendarUtil.minDate();
        Calendar max = CalendarUtil.maxDate();
        Calendar ret = Calendar.getInstance();
        ret.setTime(date);
        // Calendar.compareTo yields 1 when ret is later than max and -1 when it is earlier than
        // min; an equal date keeps ret.
        if (ret.compareTo(max) == 1) {
            ret = max;
        }
        if (ret.compareTo(min) == -1) {
            ret = min;
        }
        return ret;
    }

    /**
     * Opens the repeat dialog seeded with the current mode and list; the callback below rebuilds
     * the text exactly as initView does and persists both values.
     */
    private void showRepeatDialog() {
        RepeatSelectDialog repeatSelectDialog = new RepeatSelectDialog(this, customRepeat, repeatDays);
        repeatSelectDialog.setOnSureClickListener(new RepeatSelectDialog.OnRepeatSelectedListener() {
            @Override
            public void onRepeatSelected(boolean isCustom, ArrayList<Integer> daysList) {
                repeatDays = daysList;
                customRepeat = isCustom;
                // The fields are already overwritten before this null check, so a null list leaves
                // customRepeat updated while the text and prefs stay unchanged.
                if (repeatDays == null) {
                    return;
                }
                StringBuilder builder = new StringBuilder();
                int length = repeatDays.size();

                for (int i = 0; i < length; i++) {
                    if (customRepeat) {
                        repeatMode = 1;
                        builder.append(CalendarConstants.WEEK_DAYS[repeatDays.get(i)]);
                        if (i != length - 1) {
                            builder.append(",");
                        }
                        repeatValue = repeatDays.get(i) + ",";
                    } else {
                        repeatMode = 0;
                        builder.append(CalendarConstants.REPEAT_TYPES[repeatDays.get(i)]);
                        repeatValue = "" + repeatDays.get(i);

                    }

                }
                if (customRepeat) {
                    if (repeatDays.size() == 7) {
                        builder.append(CalendarConstants.REPEAT_TYPES[1]);
                    }
                }
                repeatText.setText(builder.toString());
                PrefsStore.saveStatusList(getActivity(), repeatDays);
                PrefsStore.saveBoolean(getActivity(), "isCustomRepeat", customRepeat);


            }
        });
        repeatSelectDialog.show();
    }

    /**
     * Handles every row registered in initView; the switch maps view ids to analytics events and
     * actions.
     */
    @Override
    public void onClick(View v) {
        // When ClickThrottle reports true for the 800 ms window, the click is dropped, which keeps
        // dialogs from opening twice on rapid taps.
        if (ClickThrottle.checkThrottle(800L)) {
            return;
        }
        switch (v.getId()){
            case R.id.rl_repeat:
                AnalyticsHelper.onEvent("SetPage-BtnCLick-repeat");
                showRepeatDialog();
                break;
            case R.id.rl_reminder:
                AnalyticsHelper.onEvent("SetPage-BtnCLick-RemindTime");
                showReminderDialog();
                break;
            case R.id.rl_reminder2:
                // No analytics event is sent here; this depends on timePicker already built by
                // initView.
                timePicker.show();
                break;
            case R.id.rl_checkupdate:
                AnalyticsHelper.onEvent("SetPage-BtnCLick-CheckUpdate");
                // Without a network a long toast is shown instead of starting the upgrade check.
                if(NetworkUtil.isNetworkAvailable()){
                    VersionUpgradeHelper.getInstance().checkUpgrade(this,true,null);
                }else{
                    ToastUtil.getInstance(this).showLong(getString(R.string.toast_string_tips_no_net));
                }
                break;
            case R.id.rl_poy:
                AnalyticsHelper.onEvent("SetPage-BtnCLick-PrivacyPolicy");
                //跳转到隐私政策页面
                PolicyAndPrivacyActivity.start(this, "https://pubfile.calendar.example/provacy_policy.html", "隐私协议");
                break;
            case R.id.rl_user_poy:
                AnalyticsHelper.onEvent("SetPage-BtnCLick-UserAgreement");
                //跳转到用户协议页面
                PolicyAndPrivacyActivity.start(this, "https://pubfile.calendar.example/user_agreement.html", "用户协议");
                break;
            case R.id.rl_user_feedback:
                startActivity(new Intent(this, FeedBackFragmentActivity.class));
                break;
            case R.id.iv_title_bar:
                finish();
                break;
        }
    }

    /**
     * Branches on resultCode, not requestCode: 2 carries repeat data and 4 carries a reminder id,
     * both read from the Intent extras.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode){
            case 2:
                Bundle saveBundle = data.getExtras();
                 // A null list returns before the display or prefs change, but customRepeat on the
                 // next line is still assigned.
                 repeatDays = saveBundle.getIntegerArrayList("repeat");
                 customRepeat = saveBundle.getBoolean("schedule_repeat_is_custom_repeat");
                if (repeatDays == null) {
                    return;
                }
                StringBuilder builder = new StringBuilder();
                int length = repeatDays.size();

                for (int i = 0; i < length; i++) {
                    if (customRepeat) {
                        repeatMode = 1;
                        builder.append(CalendarConstants.WEEK_DAYS[repeatDays.get(i)]);
                        if (i != length - 1) {
                            builder.append(",");
                        }
                        repeatValue = repeatDays.get(i) + ",";
                    } else {
                        repeatMode = 0;
                        builder.append(CalendarConstants.REPEAT_TYPES[repeatDays.get(i)]);
                        repeatValue = "" + repeatDays.get(i);

                    }

                }

                if (customRepeat) {
                    if (repeatDays.size() == 7) {
                        builder.append(CalendarConstants.REPEAT_TYPES[1]);
                    }
                }
                // Persisted before the text update, in the opposite order from the dialog path;
                // either order ends in the same state.
                PrefsStore.saveStatusList(getActivity(), repeatDays);
                PrefsStore.saveBoolean(getActivity(), "isCustomRepeat", customRepeat);

                repeatText.setText(builder.toString());

                break;
            case 4:
                Bundle bundle = data.getExtras();
                // getInt returns 0 when the key is absent; the value then indexes REMINDER_TYPES.
                reminderId = bundle.getInt("reminder");
                PrefsStore.saveInt(getActivity(), "mReminderId", reminderId);

                reminderText.setText(CalendarConstants.REMINDER_TYPES[reminderId]);
                break;
        }
    }

    /**
     * Launches the screen from any Context; a non-Activity context would need
     * FLAG_ACTIVITY_NEW_TASK, which is not added here.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so every exit path, including the title-bar icon, uses the
        // same slide-right transition.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }
}
