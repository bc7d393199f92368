/*
 * Settings screen that shows the saved repeat rule and reminder choice, lets the user change them
 * through child activities, and hosts a bottom-sheet wheel picker. initViews reads the stored
 * repeat indices, custom flag and reminder index from PrefsUtils, renders them as text, then
 * builds the picker once. Clicks on the repeat and reminder rows start activities for result.
 * onActivityResult writes the returned values back to PrefsUtils and refreshes the same TextViews.
 * The picker's callbacks share pickerView and selectedDate with the fragment.
 */
package com.melneno.calendar.ui.main.fragment;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melneno.calendar.R;
import com.melneno.calendar.constants.CalendarConstants;
import com.melneno.calendar.mvp.MvpFragment;
import com.melneno.calendar.mvp.dailyinfo.SettingPresenter;
import com.melneno.calendar.mvp.dailyinfo.SettingView;
import com.melneno.calendar.other.defineview.switchBtn.SwitchButton;
import com.melneno.calendar.other.utils.CalendarUtils;
import com.melneno.calendar.other.utils.PrefsUtils;
import com.melneno.calendar.ui.main.activity.PolicyAndPrivacyActivity;
import com.melneno.calendar.ui.main.activity.ReminderActivity;
import com.melneno.calendar.ui.main.activity.RepeatActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SettingFragment extends MvpFragment<SettingPresenter>
        implements SettingView, View.OnClickListener{

    private RelativeLayout repeatLayout, reminderLayout, privacyLayout, clearCacheLayout;
    /**
     * Indices into WEEK_DAYS when customRepeat is true, otherwise into REPEAT_TYPES. It is
     * replaced wholesale by initViews and by a repeat result, and sent to RepeatActivity under the
     * edit key.
     */
    private ArrayList<Integer> repeatDays = new ArrayList<Integer>();
    private boolean customRepeat = false;
    private TextView repeatText, reminderText;
    /**
     * Last wheel position, clamped to the CalendarUtils range on each wheel change.
     */
    private Calendar selectedDate;
    /**
     * Built once by showDatePicker at the end of initViews. The clear row and the picker's own
     * buttons dereference it directly, so it has to exist before any of those clicks.
     */
    private TimePickerView pickerView;


    /**
     * Index into REMINDER_TYPES; restored from prefs, 3 unless a reminder result changes it.
     */
    private int reminderIndex = 3;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }


    @Override
    public void onHostReady(Context context) {
    }

    @Override
    public View createCustomView() {
        return null;
    }

    @Override
    public void initArguments(Bundle arguments) {
    }

    @Override
    public void initViews(View view) {
        repeatText = view.findViewById(R.id.tv_setting_repeat);
        reminderText = view.findViewById(R.id.tv_setting_reminder);
        repeatLayout = view.findViewById(R.id.layout_setting_repeat);
        reminderLayout = view.findViewById(R.id.layout_setting_reminder);
        clearCacheLayout = view.findViewById(R.id.layout_setting_clear);
        privacyLayout = view.findViewById(R.id.layout_setting_privacy);

        repeatLayout.setOnClickListener(this);
        reminderLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        // Reads the keys that onActivityResult writes, so the rows show the last accepted choice
        // when the view is created again.
        repeatDays = PrefsUtils.getStatusList(getContext());
        customRepeat = PrefsUtils.getBoolean(getContext(), "isCustomRepeat");
        // An empty or missing list leaves the layout's own text in repeatText.
        if (repeatDays != null && repeatDays.size() > 0) {
            StringBuilder mystring = new StringBuilder();
            for (int i = 0; i < repeatDays.size(); i++) {
                if (customRepeat) {
                    // Custom mode joins weekday names with commas, e.g. [1, 3] gives WEEK_DAYS[1]
                    // + "," + WEEK_DAYS[3].
                    mystring.append(CalendarConstants.WEEK_DAYS[repeatDays.get(i)]);
                    if (i != repeatDays.size() - 1)
                        mystring.append(",");
                    String dayText = repeatDays.get(i) + ",";
                } else {
                    // Preset mode appends each REPEAT_TYPES entry with no separator between
                    // entries.
                    mystring.append(CalendarConstants.REPEAT_TYPES[repeatDays.get(i)]);
                    String dayText = "" + repeatDays.get(i);
                }
            }
            if (customRepeat) {
                // With all seven days chosen, REPEAT_TYPES[1] is appended after the seven
                // comma-joined day names.
                if (repeatDays.size() == 7) {
                    mystring.append(CalendarConstants.REPEAT_TYPES[1]);
                }
            }
            repeatText.setText(mystring.toString());
        }
        reminderIndex = PrefsUtils.getInt(getContext(), "mReminderId", 3);
        reminderText.setText(CalendarConstants.REMINDER_TYPES[reminderIndex]);
        // The picker is built here, after the views exist, so its dialog is ready before the clear
        // row can be clicked.
        showDatePicker();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode and never reads requestCode. The child activity must finish with
        // 2 to deliver repeat data or 4 to deliver a reminder index; any other code, including a
        // cancel, changes nothing.
        switch (resultCode) {
            case 2: //week
                Bundle bundle = data.getExtras();
                repeatDays = bundle.getIntegerArrayList(("repeat"));
                customRepeat = bundle.getBoolean("schedule_repeat_is_custom_repeat");
                // Nothing is saved or rendered in this case, but customRepeat already holds the
                // value read from the bundle above.
                if (repeatDays == null)
                    return;
                // Same rendering as initViews, so the row text matches what the next view creation
                // will show.
                StringBuilder mystring = new StringBuilder();
                for (int i = 0; i < repeatDays.size(); i++) {
                    if (customRepeat) {
                        mystring.append(CalendarConstants.WEEK_DAYS[repeatDays.get(i)]);
                        if (i != repeatDays.size() - 1)
                            mystring.append(",");
                        String dayText = repeatDays.get(i) + ",";
                    } else {
                        mystring.append(CalendarConstants.REPEAT_TYPES[repeatDays.get(i)]);
                        String dayText = "" + repeatDays.get(i);
                    }
                }
                if (customRepeat) {
                    if (repeatDays.size() == 7)
                        mystring.append(CalendarConstants.REPEAT_TYPES[1]);
                }
                // Persisted under the keys initViews reads back.
                PrefsUtils.putStatusList(getContext(), repeatDays);
                PrefsUtils.putBoolean(getContext(), "isCustomRepeat", customRepeat);
                repeatText.setText(mystring.toString());
                break;
            case 4: //reminder
                Bundle bundle2 = data.getExtras();
                // The returned index is stored under mReminderId and used at once to pick the
                // REMINDER_TYPES label.
                reminderIndex = bundle2.getInt(("reminder"));
                PrefsUtils.putInt(getContext(), "mReminderId", reminderIndex);
                reminderText.setText(CalendarConstants.REMINDER_TYPES[reminderIndex]);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_setting_repeat:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Passes the current list and mode under these keys. The reply arrives through
                // onActivityResult.
                bundle.putIntegerArrayList("schedule_repeat_edit_key", repeatDays);
                bundle.putBoolean("schedule_repeat_is_custom_repeat", customRepeat);
                intent.putExtras(bundle);
                intent.setClass(getContext(), RepeatActivity.class);
                // Request code 2 matches the result code case, but only the result code decides
                // the branch.
                startActivityForResult(intent, 2);
                break;
            case R.id.layout_setting_reminder:
                Intent intent2 = new Intent();
                intent2.putExtra("schedule_remind_edit_key", reminderIndex);
                intent2.setClass(getContext(), ReminderActivity.class);
                startActivityForResult(intent2, 4);
                break;
            case R.id.layout_setting_privacy:
                startActivity(new Intent(getContext(), PolicyAndPrivacyActivity.class));
                break;
            case R.id.layout_setting_clear:
                // Only shows the picker dialog built in showDatePicker.
                pickerView.show();
                break;
            default:
                break;
        }
    }

    /**
     * Keeps a picked date inside the CalendarUtils min and max. Calendar.compareTo returns 1 when
     * later and -1 when earlier. A date after max returns the max object and one before min
     * returns the min object. Because min is checked second, min wins if min were later than max.
     */
    private Calendar clampDate(Date date) {
        Calendar min = CalendarUtils.getMinDate();
        Calendar max = CalendarUtils.getMaxDate();
        Calendar d = Calendar.getInstance();
        d.setTime(date);
        if (d.compareTo(max) == 1) {
            d = max;
        }
        if (d.compareTo(min) == -1) {
            d = min;
        }
        return d;
    }

    /**
     * 显示时间选择器
     */
    private void showDatePicker() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the month arguments 1 and 2 here mean the second and
        // third months. The time of day stays at the current time.
        startDate.set(1900, 1, 23);

        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 2, 28);


        // 时间选择器 ，自定义布局
        TimePickerBuilder pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
            }
        });
        // These values bound the wheels, while clampDate further limits each change to the
        // CalendarUtils range.
        pvTime.setRangDate(startDate, endDate);
        pvTime.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Calendar c = clampDate(date);
                selectedDate = c;
            }
        });
        pvTime.setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            // Sets the layout weight of the first child of the time row to leftPart and every
            // later child to rightPart. All children must carry LinearLayout params, or the casts
            // throw.
            private void adjustWeights(View v, float leftPart, float rightPart) {
                ViewGroup parent = (ViewGroup) v.findViewById(R.id.time);
                View leftView = parent.getChildAt(0);
                LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) leftView.getLayoutParams();
                leftParams.weight = leftPart;
                leftView.setLayoutParams(leftParams);
                for (int i = 1; i < parent.getChildCount(); i++) {
                    View v1 = parent.getChildAt(i);
                    LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) v1.getLayoutParams();
                    p.weight = rightPart;
                    v1.setLayoutParams(p);
                }
            }

            @Override
            public void customLayout(View v) {
                TextView ivSure = v.findViewById(R.id.tv_sure);
                TextView ivCancel = v.findViewById(R.id.tv_cancel);
                TextView ivBack = v.findViewById(R.id.tv_today);
                ivSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the current wheel value to the OnTimeSelectListener,
                        // whose body is empty, and dismiss then closes the dialog.
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });

                //取消按钮
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //关闭
                        pickerView.dismiss();
                    }
                });


                SwitchButton sbLYLAi = v.findViewById(R.id.sb_lyl_ai);
                sbLYLAi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // Toggles from the picker's current lunar state rather than from
                        // isChecked.
                        pickerView.setLunarCalendar(!pickerView.isLunarCalendar());
                        // Checked gives weight 0.8 to the first column and 1.0 to the rest.
                        // Unchecked gives 1.0 and 1.1.
                        float sonScale = isChecked ? 0.8f : 1.0f;
                        float mohthSacle = !isChecked ? 1.1f : 1.0f;
                        adjustWeights(v, sonScale, mohthSacle);
                    }
                });
            }
        });
        // Enables only the fourth and fifth of the six wheel flags.
        pvTime.setType(new boolean[]{false, false, false, true, true, false});
        pvTime.isCenterLabel(false);
        pvTime.setDividerColor(0);
        pvTime.setTextColorCenter(Color.parseColor("#2CA9FF"));
        pvTime.setContentTextSize(21);
        // Three visible items with triple line spacing shape the wheel's height.
        pvTime.setItemVisibleCount(3);
        pvTime.setLineSpacingMultiplier(3.0f);
        pvTime.isDialog(true);
        // All builder options must be set before this call, since build creates the view from
        // them.
        pickerView = pvTime.build();
        Dialog dialog = pickerView.getDialog();
        // getDialog is only non-null in dialog mode, set by isDialog(true) above, so the styling
        // below depends on that call.
        if (dialog != null) {

            // Stretches the content container across the full width and pins it to the bottom,
            // with zero side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Dims the activity behind the sheet to 0.3 instead of the window default.
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }


}
