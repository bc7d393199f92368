/*
 * One screen for both new and edited schedules. onPreInit fills time, remindIndex, repeatList and
 * customRepeat from the stored schedule or from the passed day, and showValues writes them to the
 * rows. The picker and the two child screens change these fields. save writes them into the
 * Schedule, stores it through CalendarDataCache, cancels the old alarms when editing and sets new
 * ones. Weekdays use three numberings, converted at each boundary: the picker's 0 Monday, the
 * store's 0 Sunday and the alarm helper's 1 Monday.
 */
package com.melneno.calendar.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melneno.calendar.R;
import com.melneno.calendar.calendar.decorator.bean.Schedule;
import com.melneno.calendar.config.AppFlags;
import com.melneno.calendar.constants.CalendarConstants;
import com.melneno.calendar.data.local.cache.CalendarDataCache;
import com.melneno.calendar.other.utils.AlarmHelper;
import com.melneno.calendar.other.utils.DateUtil;
import com.melneno.calendar.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Adds a schedule on the day passed as "schedule_select_date_key", or edits the one passed as
 * "id": content, time, reminder (ReminderActivity, result 4) and repeat (RepeatActivity,
 * result 2). Saving stores it, sets its alarm and returns result 4097.
 */
public class AddScheduleActivity extends BaseActivity {
    public static final int RESULT_SAVED = 4097;
    private EditText contentView;
    private TextView timeView;
    private TextView remindView;
    private TextView repeatView;
    private Schedule schedule;
    private final Calendar time = Calendar.getInstance();
    /**
     * Index into CalendarConstants.REMINDER_TYPES; a new schedule starts at 1, and 0 makes save
     * set no alarm.
     */
    private int remindIndex = 1;
    /** Repeat row of CalendarConstants.REPEAT_TYPES, or weekday ids (0 Monday .. 6 Sunday) when custom. */
    private ArrayList<Integer> repeatList = new ArrayList<>();
    /**
     * True when repeatList holds weekdays; false when its first entry is the preset row that save
     * uses.
     */
    private boolean customRepeat;
    /**
     * Kept in a field because the layout's confirm and cancel listeners run after build and need
     * the picker.
     */
    private TimePickerView timePicker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_schedule;
    }

    @Override
    public void initView(View contentView) {
        this.contentView = findViewById(R.id.et_schedule_content);
        timeView = findViewById(R.id.tv_schedule_time);
        remindView = findViewById(R.id.tv_schedule_remind);
        repeatView = findViewById(R.id.tv_schedule_repeat);
        findViewById(R.id.iv_schedule_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_schedule_save).setOnClickListener(v -> save());
        timeView.setOnClickListener(v -> pickTime());
        remindView.setOnClickListener(v -> {
            Intent intent = new Intent(this, ReminderActivity.class);
            intent.putExtra("schedule_remind_edit_key", remindIndex);
            startActivityForResult(intent, 4);
        });
        repeatView.setOnClickListener(v -> {
            Intent intent = new Intent(this, RepeatActivity.class);
            intent.putIntegerArrayListExtra("schedule_repeat_edit_key", repeatList);
            intent.putExtra("schedule_repeat_is_custom_repeat", customRepeat);
            startActivityForResult(intent, 2);
        });
    }

    @Override
    public void onPreInit(Context context) {
        String id = getIntent().getStringExtra("id");
        schedule = id == null ? null : CalendarDataCache.getInstance(this).getSchedule(id);
        // A new schedule repeats by preset row 0. The list is never left empty, which save's
        // repeatList.get(0) needs.
        repeatList.add(0);
        if (schedule != null) {
            ((TextView) findViewById(R.id.tv_schedule_title)).setText(R.string.schedule_edit_title);
            contentView.setText(schedule.getContent());
            time.setTimeInMillis(schedule.getStartTime());
            remindIndex = schedule.getRemindType();
            repeatList.clear();
            customRepeat = schedule.getRepeatMode() == 1;
            // In custom mode, stored "0,3" becomes picker ids 6 and 2, Sunday and Wednesday.
            for (String value : schedule.getRepeatValue().split(",")) {
                // Stored weekdays count from Sunday ("0"); the picker's from Monday (0).
                repeatList.add(customRepeat ? (Integer.parseInt(value) + 6) % 7 : Integer.parseInt(value));
            }
        } else {
            long day = getIntent().getLongExtra("schedule_select_date_key", System.currentTimeMillis());
            Calendar selected = Calendar.getInstance();
            selected.setTimeInMillis(day);
            // The next full hour of the clock, on the chosen day even after 23:00.
            time.add(Calendar.HOUR_OF_DAY, 1);
            // The date is set after the hour is added, so a roll past midnight is undone: 23:20
            // becomes 00:20 of the next day, takes the chosen day's date and then 00:00. 14:37
            // becomes 15:37 and then 15:00.
            time.set(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
            time.set(Calendar.MINUTE, 0);
        }
        // Seconds and milliseconds are cleared on both paths, so the stored start time is a whole
        // minute.
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        showValues();
    }

    /**
     * Each repeatList entry must be a valid index into WEEK_DAYS or REPEAT_TYPES, as customRepeat
     * chooses.
     */
    private void showValues() {
        timeView.setText(DateUtil.formatDate(time.getTimeInMillis(), "yyyy年MM月dd日 HH:mm"));
        remindView.setText(CalendarConstants.REMINDER_TYPES[remindIndex]);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < repeatList.size(); i++) {
            text.append(i > 0 ? "," : "").append(customRepeat ? CalendarConstants.WEEK_DAYS[repeatList.get(i)] : CalendarConstants.REPEAT_TYPES[repeatList.get(i)]);
        }
        repeatView.setText(text.toString());
    }

    private void pickTime() {
        // The wheels show year, month, day, hour and minute and start at time; a confirmed pick
        // overwrites time and redraws the rows.
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                time.setTime(date);
                showValues();
            }
        }).setDate(time).setType(new boolean[]{true, true, true, true, true, false})
                .setLayoutRes(R.layout.layout_date_picker, v -> {
                    v.findViewById(R.id.imgConfirm).setOnClickListener(view -> {
                        // returnData hands the wheel values to onTimeSelect; cancel only closes,
                        // leaving time as it was.
                        timePicker.returnData();
                        timePicker.dismiss();
                    });
                    v.findViewById(R.id.imgCancel).setOnClickListener(view -> timePicker.dismiss());
                }).isDialog(true).build();
        timePicker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // The branches test the child's result code, 4 from ReminderActivity and 2 from
        // RepeatActivity, not the request code.
        if (resultCode == 4) {
            remindIndex = data.getIntExtra("reminder", remindIndex);
        } else if (resultCode == 2) {
            ArrayList<Integer> repeat = data.getIntegerArrayListExtra("repeat");
            // An empty or missing list is ignored, which keeps repeatList non-empty.
            if (repeat != null && !repeat.isEmpty()) {
                repeatList = repeat;
                customRepeat = data.getBooleanExtra("schedule_repeat_is_custom_repeat", false);
            }
        }
        showValues();
    }

    private void save() {
        // Blank or whitespace-only content makes save do nothing, with no message, and the screen
        // stays open.
        String content = contentView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (schedule == null) {
            schedule = new Schedule();
            schedule.setId(String.valueOf(System.currentTimeMillis()));
        } else {
            // The old alarms are cancelled while schedule still holds its stored values, before
            // the fields below overwrite them.
            AlarmHelper.cancelAlarm(this, schedule.getId(), schedule);
        }
        schedule.setTitle(content);
        schedule.setContent(content);
        schedule.setRemark("");
        schedule.setStartTime(time.getTimeInMillis());
        // Start and end are the same moment. The formatted time goes into owner, which
        // ScheduleShowActivity shows as the time text.
        schedule.setEndTime(time.getTimeInMillis());
        schedule.setOwner(DateUtil.formatDate(time.getTimeInMillis(), "yyyy年MM月dd日 HH:mm"));
        schedule.setRemindType(remindIndex);
        // Picker ids 0 and 6, Monday and Sunday, become "1,0" in custom mode; preset rows are
        // written as they are.
        StringBuilder repeatValue = new StringBuilder();
        for (int i = 0; i < repeatList.size(); i++) {
            // Custom weekdays are stored counted from Sunday ("0"), as the calendar marks them.
            repeatValue.append(i > 0 ? "," : "").append(customRepeat ? (repeatList.get(i) + 1) % 7 : repeatList.get(i));
        }
        schedule.setRepeatMode(customRepeat ? 1 : 0);
        schedule.setRepeatValue(repeatValue.toString());
        // The repeat type is 2 for any custom set and otherwise the first preset row.
        schedule.setRepeatType(customRepeat ? 2 : repeatList.get(0));
        CalendarDataCache.getInstance(this).saveSchedule(schedule);
        if (remindIndex != 0) {
            if (customRepeat) {
                // One alarm of type 2 per ticked weekday: ticks on Monday and Friday, ids 0 and 4,
                // give weekdays 1 and 5.
                for (int weekday : repeatList) {
                    // The alarm helper counts weekdays 1 Monday .. 7 Sunday.
                    AlarmHelper.setScheduleAlarm(this, 2, weekday + 1, schedule, remindIndex);
                }
            } else {
                // The weekly preset rings on the schedule's own weekday (1 Monday .. 7 Sunday).
                int weekday = repeatList.get(0) == 2 ? (time.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1 : 0;
                // Calendar.DAY_OF_WEEK runs 1 Sunday .. 7 Saturday, so Sunday gives (1 + 5) % 7 +
                // 1 = 7 and Monday (2 + 5) % 7 + 1 = 1. Rows other than 2 pass weekday 0.
                AlarmHelper.setScheduleAlarm(this, repeatList.get(0), weekday, schedule, remindIndex);
            }
        }
        AppFlags.needRefresh = true;
        // The caller learns of the change through the 4097 result, which carries the saved id.
        setResult(RESULT_SAVED, new Intent().putExtra("id", schedule.getId()));
        finish();
    }
}
