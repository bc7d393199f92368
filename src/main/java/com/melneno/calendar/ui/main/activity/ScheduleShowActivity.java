/*
 * Loads the schedule named by the "id" extra in showSchedule and fills four text rows from it. It
 * reloads the schedule whenever the editor returns 4097, so the rows show the stored copy. Both
 * edit and delete report 4097 to this screen's own caller.
 */
package com.melneno.calendar.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melneno.calendar.R;
import com.melneno.calendar.calendar.decorator.bean.Schedule;
import com.melneno.calendar.config.AppFlags;
import com.melneno.calendar.constants.CalendarConstants;
import com.melneno.calendar.data.local.cache.CalendarDataCache;
import com.melneno.calendar.other.utils.AlarmHelper;
import com.melneno.calendar.ui.BaseActivity;
import com.melneno.calendar.ui.dialog.DeleteScheduleDialog;

/**
 * Shows the schedule passed as "id" (from the calendar list or the alarm notification), with
 * edit (AddScheduleActivity) and delete (DeleteScheduleDialog). A change returns result 4097.
 */
public class ScheduleShowActivity extends BaseActivity {
    private Schedule schedule;

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_show;
    }

    @Override
    public void initView(View contentView) {
        findViewById(R.id.iv_schedule_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_schedule_edit).setOnClickListener(v -> {
            Intent intent = new Intent(this, AddScheduleActivity.class);
            intent.putExtra("id", schedule.getId());
            // The editor gets only the id and reloads the schedule itself.
            startActivityForResult(intent, 1);
        });
        findViewById(R.id.tv_schedule_delete).setOnClickListener(v -> {
            DeleteScheduleDialog dialog = new DeleteScheduleDialog(this);
            dialog.setListener(new DeleteScheduleDialog.DeleteScheduleListener() {
                @Override
                public void onConfirm() {
                    // The alarm is cancelled before the schedule is removed, while its values are
                    // still at hand; the 4097 result then carries no data.
                    AlarmHelper.cancelAlarm(ScheduleShowActivity.this, schedule.getId(), schedule);
                    CalendarDataCache.getInstance(ScheduleShowActivity.this).deleteSchedule(schedule.getId());
                    AppFlags.needRefresh = true;
                    setResult(AddScheduleActivity.RESULT_SAVED);
                    finish();
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show();
        });
    }

    @Override
    public void onPreInit(Context context) {
        showSchedule();
    }

    private void showSchedule() {
        schedule = CalendarDataCache.getInstance(this).getSchedule(getIntent().getStringExtra("id"));
        // When the cache has no schedule for the id, the screen closes before any row is filled.
        if (schedule == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_schedule_content)).setText(schedule.getContent());
        ((TextView) findViewById(R.id.tv_schedule_time)).setText(schedule.getOwner());
        ((TextView) findViewById(R.id.tv_schedule_remind)).setText(CalendarConstants.REMINDER_TYPES[schedule.getRemindType()]);
        StringBuilder repeat = new StringBuilder();
        // Custom mode stores weekdays from 0 Sunday, and (index + 6) % 7 turns them into WEEK_DAYS
        // positions from 0 Monday: "0" shows position 6, Sunday, and "1" shows position 0, Monday.
        // Other modes index REPEAT_TYPES directly.
        for (String value : schedule.getRepeatValue().split(",")) {
            int index = Integer.parseInt(value);
            repeat.append(repeat.length() > 0 ? "," : "").append(schedule.getRepeatMode() == 1
                    ? CalendarConstants.WEEK_DAYS[(index + 6) % 7] : CalendarConstants.REPEAT_TYPES[index]);
        }
        ((TextView) findViewById(R.id.tv_schedule_repeat)).setText(repeat.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a save from the editor counts. The result is passed on to this screen's caller, and
        // the rows are refilled from the cache.
        if (resultCode == AddScheduleActivity.RESULT_SAVED) {
            setResult(AddScheduleActivity.RESULT_SAVED);
            showSchedule();
        }
    }
}
