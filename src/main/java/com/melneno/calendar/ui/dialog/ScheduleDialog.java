/*
 * Shows one schedule's title and content in a dialog with a close control and an alarm control.
 * The alarm control asks AlarmHelper for an alarm ten minutes from now, keyed by the schedule's
 * id, then dismisses. The back key is kept from the default Dialog handling.
 */
package com.melneno.calendar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melneno.calendar.R;
import com.melneno.calendar.calendar.decorator.bean.Schedule;
import com.melneno.calendar.other.utils.AlarmHelper;

public class ScheduleDialog extends Dialog implements View.OnClickListener {

    private LinearLayout closeButton;
    private LinearLayout addToCalendarButton;
    private Schedule schedule;
    private TextView titleView;
    private TextView contentView;


    /**
     * The schedule is read in onCreate and on the alarm tap, so both need it to be non-null.
     */
    public ScheduleDialog(Context context, Schedule schedule) {
        super(context, R.style.dialog);

        this.schedule = schedule;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_alarm) {
            // 10 * 60 * 1000 is 600,000 ms, so the alarm time is ten minutes after the tap.
            AlarmHelper.setAlarmAtTime(this.getContext(), 0, 0, System.currentTimeMillis() + 10 * 60 * 1000, schedule.getId());
            dismiss();

        } else if (i == R.id.iv_cancel) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_calendar_schedule_dialog);
        closeButton = findViewById(R.id.iv_cancel);
        addToCalendarButton = findViewById(R.id.ll_alarm);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);

        closeButton.setOnClickListener(this);
        addToCalendarButton.setOnClickListener(this);


        // Concatenating with "" makes a null title show as the text "null" instead of passing
        // null.
        titleView.setText("" + schedule.getTitle());
        contentView.setText(schedule.getContent());

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key presses return false here and never reach super.onKeyDown; every other key
        // does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
