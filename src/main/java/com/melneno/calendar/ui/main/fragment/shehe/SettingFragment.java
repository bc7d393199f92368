/*
 * Settings screen that shows and saves the schedule repeat rule and the reminder choice, builds a
 * bottom time picker, and sends row taps to the upgrade check, the policy pages and feedback.
 * initViews looks up the views, sets this fragment as click listener on each row, reads the repeat
 * list, custom flag and reminder index back from PrefsStore, renders their labels and builds the
 * picker once, so later taps only show it. The repeat rule can change through RepeatSelectDialog
 * or an activity result. Both paths render the label with the same rules and save the same two
 * preference keys. The reminder changes through ReminderSelectDialog or a result, and both save it
 * under "mReminderId".
 */
package com.melneno.calendar.ui.main.fragment.shehe;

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
import com.melneno.calendar.ui.BaseFragment;
import com.melneno.calendar.ui.dialog.ReminderSelectDialog;
import com.melneno.calendar.ui.dialog.RepeatSelectDialog;
import com.melneno.calendar.ui.main.activity.FeedBackFragmentActivity;
import com.melneno.calendar.ui.main.activity.PolicyAndPrivacyActivity;
import com.melneno.calendar.constants.CalendarConstants;
import com.melneno.calendar.upgrade.VersionUpgradeHelper;
import com.umeng.ad.pro.ClickThrottle;
import com.umeng.ad.pro.NetworkUtil;
import com.umeng.ad.pro.PackageInfoUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SettingFragment extends BaseFragment implements View.OnClickListener{

    private TextView repeatText;
    private TextView reminderText;
    private RelativeLayout repeatLayout;
    private RelativeLayout reminderLayout;
    private RelativeLayout policyLayout;
    private RelativeLayout userPolicyLayout;
    private TextView versionText;
    /**
     * Selected indices: in custom mode they index CalendarConstants.WEEK_DAYS, otherwise
     * CalendarConstants.REPEAT_TYPES. The list is replaced as a whole, never changed in place, by
     * whatever the prefs, the dialog or an activity result returns.
     */
    private ArrayList<Integer> repeatDays = new ArrayList<>();
    /**
     * Decides which table each repeatDays entry is looked up in; saved under the "isCustomRepeat"
     * key.
     */
    private boolean isCustomRepeat = false;
    /**
     * Rebuilt along with the label but holds only the last list entry, e.g. "4," for custom
     * [0,2,4] or "2" for a plain [2].
     */
    private String repeatSummary = "0";
    /**
     * Set to 1 after a custom list is rendered and 0 after a plain one; left unchanged when the
     * list is empty.
     */
    private int repeatMode = 0;
    /**
     * Index into CalendarConstants.REMINDER_TYPES; this initial 3 is replaced in initViews by the
     * stored value, which defaults to 1 when none is saved.
     */
    private int reminderId = 3;
    private ImageView titleBarImage;
    private TextView titleText;
    private RelativeLayout reminderLayout2;
    /**
     * Last wheel position after clampDate, updated on every wheel change, not only on confirm.
     */
    private Calendar selectedDate;
    /**
     * Built once in showTimePicker; the confirm and cancel handlers and the rl_reminder2 click all
     * reach the picker through this field, so it must be set before any of them runs.
     */
    private TimePickerView timePicker;
    private RelativeLayout feedbackLayout;

    /**
     * Filled by SettingFragment_ViewBinding rather than findViewById, unlike the other rows.
     */
    @BindView(R.id.rl_checkupdate)
    RelativeLayout rl_checkupdate;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_sh;
    }


    @Override
    public View createCustomView() {
        return null;
    }

    @Override
    public void initArguments(Bundle bundle) {
    }

    @Override
    public void initViews(View view) {
        repeatText = (TextView) view.findViewById(R.id.tv_repeat);
        reminderText = (TextView) view.findViewById(R.id.tv_reminder);
        repeatLayout = (RelativeLayout) view.findViewById(R.id.rl_repeat);
        reminderLayout = (RelativeLayout) view.findViewById(R.id.rl_reminder);
        reminderLayout2 = (RelativeLayout) view.findViewById(R.id.rl_reminder2);
        versionText = (TextView) view.findViewById(R.id.tv_version);
        // Concatenating with "" means a null name is shown as the text "null" rather than passing
        // null to setText.
        String versionName = PackageInfoUtil.getVersionName(view.getContext());
        versionText.setText(versionName + "");
        policyLayout = view.findViewById(R.id.rl_poy);
        userPolicyLayout = view.findViewById(R.id.rl_user_poy);
        titleBarImage = view.findViewById(R.id.iv_title_bar);
        titleText = view.findViewById(R.id.tv_title_bar);
        feedbackLayout = view.findViewById(R.id.rl_user_feedback);
        titleText.setText("");
        repeatLayout.setOnClickListener(this);
        reminderLayout.setOnClickListener(this);
        policyLayout.setOnClickListener(this);
        userPolicyLayout.setOnClickListener(this);
        reminderLayout2.setOnClickListener(this);
        titleBarImage.setOnClickListener(this);
        rl_checkupdate.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        // The list and the flag must both be loaded before the label loop, because the flag
        // decides which lookup table each index goes into.
        repeatDays = PrefsStore.loadStatusList(getContext());
        isCustomRepeat = PrefsStore.loadBoolean(getContext(),"isCustomRepeat");
        // A null or empty list keeps the layout's own repeat text and the field defaults (mode 0,
        // summary "0").
        if(repeatDays!=null&&repeatDays.size()>0) {
            // Custom [1,3,5] renders WEEK_DAYS[1] + "," + WEEK_DAYS[3] + "," + WEEK_DAYS[5]; a
            // plain list joins REPEAT_TYPES labels with no separator, so [2] renders just
            // REPEAT_TYPES[2].
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < repeatDays.size(); i++) {
                if (isCustomRepeat) {
                    this.repeatMode = 1;
                    sb.append(CalendarConstants.WEEK_DAYS[repeatDays.get(i)]);
                    if (i != repeatDays.size() - 1) {
                        sb.append(",");
                    }
                    this.repeatSummary = repeatDays.get(i) + ",";
                } else {
                    this.repeatMode = 0;
                    sb.append(CalendarConstants.REPEAT_TYPES[repeatDays.get(i)]);
                    this.repeatSummary = "" + repeatDays.get(i);
                }
            }
            // With all seven weekdays picked, the REPEAT_TYPES[1] label is added right after the
            // last day, with no comma.
            if (isCustomRepeat && repeatDays.size() == 7) {
                sb.append(CalendarConstants.REPEAT_TYPES[1]);
            }
            repeatText.setText(sb.toString());
        }
        // Defaults to index 1 when nothing is saved; the stored value must lie within
        // REMINDER_TYPES or the lookup below throws ArrayIndexOutOfBoundsException.
        reminderId = PrefsStore.loadInt(getContext(),"mReminderId",1);
        reminderText.setText(CalendarConstants.REMINDER_TYPES[reminderId]);
        // Building the picker here lets the rl_reminder2 click call timePicker.show() directly.
        showTimePicker();
    }



    /**
     * 限制日期选择范围
     *
     * @param date 当前选中的日期时间
     * @return 限制范围的日期时间
     */
    private Calendar clampDate(Date date) {
        Calendar calendarMin = CalendarUtil.minDate();
        Calendar calendarMax = CalendarUtil.maxDate();
        // A new Calendar at the picked instant; it is returned only when the date is in range,
        // otherwise the bound object from CalendarUtil itself is returned.
        Calendar calendarSelected = Calendar.getInstance();
        calendarSelected.setTime(date);

        //判断范围
        if (calendarSelected.compareTo(calendarMax) == 1) {
            // Calendar.compareTo gives exactly 1 for later and -1 for earlier, so these tests
            // catch dates after the max and before the min; a date one day past the max comes back
            // as the max calendar.
            calendarSelected = calendarMax;
        }
        if (calendarSelected.compareTo(calendarMin) == -1) {
            calendarSelected = calendarMin;
        }
        return calendarSelected;
    }

    /**
     * Opens the repeat chooser seeded with the current flag and list. On confirm the new values
     * replace the fields, the label is rebuilt by the same rules as initViews, and both values are
     * written back to preferences.
     */
    private void showRepeatDialog() {
        final RepeatSelectDialog dialog = new RepeatSelectDialog(getContext(), isCustomRepeat, repeatDays);
        dialog.setOnSureClickListener(new RepeatSelectDialog.OnRepeatSelectedListener() {
            @Override
            public void onRepeatSelected(boolean customRepeat, final ArrayList<Integer> repeats) {
                // The fields are assigned before the null check, so a null list still replaces
                // repeatDays and the flag, but nothing is rendered or saved.
                repeatDays = repeats;
                isCustomRepeat = customRepeat;
                if (repeatDays == null) return;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < repeatDays.size(); i++) {
                    if (isCustomRepeat) {
                        //自定义
                        repeatMode = 1;
                        sb.append(CalendarConstants.WEEK_DAYS[repeatDays.get(i)]);
                        if (i != repeatDays.size() - 1) {
                            sb.append(",");
                        }
                        repeatSummary = repeatDays.get(i) + ",";
                    } else {
                        repeatMode = 0;
                        sb.append(CalendarConstants.REPEAT_TYPES[repeatDays.get(i)]);
                        repeatSummary = repeatDays.get(i) + "";
                    }
                }

                if (isCustomRepeat && repeatDays.size() == 7) {
                    sb.append(CalendarConstants.REPEAT_TYPES[1]);
                }
                repeatText.setText(sb.toString());
                // initViews reads these same two keys back on the next start.
                PrefsStore.saveStatusList(getContext(),repeatDays);
                PrefsStore.saveBoolean(getContext(),"isCustomRepeat",isCustomRepeat);
            }
        });
        dialog.show();
    }

    /**
     * Builds the time picker as a bottom dialog with a custom layout. The wheel value is kept
     * through the change listener into selectedDate, while the select callback is empty.
     */
    private void showTimePicker() {
        //时间选择器 ，自定义布局
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so this range runs from 23 February 1900 to 28 March
        // 2100.
        startDate.set(1900, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 2, 28);
        // The built picker is stored in timePicker inside this expression, so the listeners
        // defined here, which run later, can reach it through the field.
        Dialog mDialog = (timePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
            }
        })
                .setRangDate(startDate, endDate)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Each wheel change is clamped to CalendarUtil's min and max before it is
                        // kept.
                        Calendar calendar = clampDate(date);
                        selectedDate = calendar;
                    }

                })
                .setLayoutRes(R.layout.pickerview_custom_pick, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        TextView tvSure = (TextView) v.findViewById(R.id.tv_sure);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        TextView tvTitle = (TextView) v.findViewById(R.id.tv_select_title);
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm asks the picker to return its data and then closes it;
                                // the cancel handler below only closes it.
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.dismiss();
                            }
                        });

                        // The switch flips the picker's current lunar mode instead of setting it
                        // from isChecked, so the two stay in step only while they start in
                        // agreement.
                        final SwitchButton sbDaily = (SwitchButton) v.findViewById(R.id.img_daily_switch_btn);

                        sbDaily.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                                timePicker.setLunarCalendar(!timePicker.isLunarCalendar());
                                // Checked gives the first wheel weight 0.8 and the others 1.0;
                                // unchecked gives 1.0 and 1.1, so the first wheel is relatively
                                // narrower either way.
                                applyColumnWeights(v,!isChecked ? 1F : 0.8F, !isChecked ? 1.1F : 1F);
                            }

                        });
                    }

                    //调整时间选择器第一列与其余各列的宽度权重
                    private void applyColumnWeights(View v,float newWaitingTimeWeight, float newTempratureWeight) {
                        // Every child of R.id.timepicker must use LinearLayout.LayoutParams or the
                        // casts fail; setting the params back makes the view lay out again with
                        // the new weights.
                        ViewGroup layout = (ViewGroup) v.findViewById(R.id.timepicker);
                        View waitingTimeLabel = layout.getChildAt(0);
                        LinearLayout.LayoutParams waitingTimeLp = (LinearLayout.LayoutParams) waitingTimeLabel.getLayoutParams();
                        waitingTimeLp.weight = newWaitingTimeWeight;
                        waitingTimeLabel.setLayoutParams(waitingTimeLp);

                        // Starts at 1 because child 0 already got its own weight above.
                        for (int i = 1; i < layout.getChildCount(); i++) {
                            View temprature = layout.getChildAt(i);
                            LinearLayout.LayoutParams tempratureLp = (LinearLayout.LayoutParams) temprature.getLayoutParams();
                            tempratureLp.weight = newTempratureWeight;
                            temprature.setLayoutParams(tempratureLp);
                        }

                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(0)
                .setTextColorCenter(Color.parseColor("#2CA9FF"))
                .setContentTextSize(21)
                .setItemVisibleCount(3)
                .setLineSpacingMultiplier(3.0f)
                .isDialog(true)
                .build())
                .getDialog();
        // The container is pinned full width to the bottom, and the window slides in from the
        // bottom over a light 0.3 dim.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);   //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);   //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }
    @Override
    public void onHostReady(Context context) {
    }

    @Override
    public void onLazyLoad(Context context) {

    }
    @Override
    public void onClick(View v) {
        // A true result from the throttle check, given 800 ms, drops the click before any branch
        // runs.
        if (ClickThrottle.checkThrottle(800L)) {
            return;
        }
        switch (v.getId()){
            case R.id.rl_checkupdate:
                // Without a network connection only a toast is shown and the upgrade helper is
                // never called.
                if(NetworkUtil.isNetworkAvailable()){
                    VersionUpgradeHelper.getInstance().checkUpgrade(getActivity(),true,null);
                }else {
                    ToastUtil.getInstance(getContext()).showShort(getString(R.string.toast_string_tips_no_net));
                }
                break;
            case R.id.rl_repeat:
                showRepeatDialog();
                break;
            case R.id.rl_reminder:
                showReminderDialog();
                break;
            case R.id.rl_reminder2:
                // Depends on initViews having built the picker; the same dialog instance is shown
                // again on each tap.
                timePicker.show();
                break;
            case R.id.rl_poy:
                // Both policy rows open the same activity with a fixed page address and an empty
                // second argument.
                PolicyAndPrivacyActivity.start(getContext(),"https://docs.example/provacy_policy.html","");
                break;
            case R.id.rl_user_poy:
                PolicyAndPrivacyActivity.start(getContext(),"https://docs.example/user_agreement.html","");
                break;
            case R.id.rl_user_feedback:
                startActivity(new Intent(getContext(),FeedBackFragmentActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode alone, ignoring requestCode. Code 4 carries a reminder index
        // under "reminder", and code 2 carries a repeat list and a custom flag. Both branches read
        // data.getExtras() directly, so the result must come with extras.
        switch (resultCode) {
            case 4:
                //提醒
                reminderId = data.getExtras().getInt("reminder");
                PrefsStore.saveInt(getContext(),"mReminderId",reminderId);
                reminderText.setText(CalendarConstants.REMINDER_TYPES[reminderId]);
                break;
            case 2:
                //重复模式（自定义和普通）
                Bundle bundle = data.getExtras();
                repeatDays = bundle.getIntegerArrayList("repeat");
                isCustomRepeat = bundle.getBoolean("schedule_repeat_is_custom_repeat");
                // A null list returns here after the fields were already overwritten, leaving the
                // old label and the saved values unchanged.
                if (repeatDays == null) return;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < repeatDays.size(); i++) {
                    if (isCustomRepeat) {
                        //自定义
                        repeatMode = 1;
                        sb.append(CalendarConstants.WEEK_DAYS[repeatDays.get(i)]);
                        if (i != repeatDays.size() - 1) {
                            sb.append(",");
                        }
                        repeatSummary = repeatDays.get(i) + ",";
                    } else {
                        repeatMode = 0;
                        sb.append(CalendarConstants.REPEAT_TYPES[repeatDays.get(i)]);
                        repeatSummary = repeatDays.get(i) + "";
                    }
                }
                if (isCustomRepeat&&repeatDays.size()==7){
                    sb.append(CalendarConstants.REPEAT_TYPES[1]);
                }
                // These are the same keys that initViews reads, so the next start shows this rule.
                PrefsStore.saveStatusList(getContext(),repeatDays);
                PrefsStore.saveBoolean(getContext(),"isCustomRepeat",isCustomRepeat);
                repeatText.setText(sb.toString());
                break;
        }
    }

    /**
     * Opens the reminder chooser on the current index. The chosen position becomes the new index,
     * is shown at once and is saved under "mReminderId", so it must be a valid REMINDER_TYPES
     * index.
     */
    private void showReminderDialog() {
        ReminderSelectDialog dialog = new ReminderSelectDialog(getContext(), reminderId);
        dialog.setListener(new ReminderSelectDialog.OnReminderSelectedListener() {
            @Override
            public void onReminderSelected(int position) {
                reminderId = position;
                reminderText.setText(CalendarConstants.REMINDER_TYPES[reminderId]);
                PrefsStore.saveInt(getContext(),"mReminderId",reminderId);
            }
        });
        dialog.show();
    }
}
