/*
 * Full-screen reminder that shows a Schedule's owner and content. The user either closes it or
 * snoozes it for ten minutes. Closing happens through an upward swipe or the linear_up tap.
 * Snoozing happens through a downward swipe or the linear_down tap, which calls
 * AlarmUtil.setAlarmAt with the schedule id and then dismisses. Swipe direction comes from
 * comparing the touch-down and touch-up points recorded on rel_bag. Back is disabled, so one of
 * these actions is needed to close it.
 */
package com.melneno.calendar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melneno.calendar.R;
import com.melneno.calendar.calendar.decorator.bean.Schedule;
import com.melneno.calendar.other.utils.AlarmUtil;

public class ReminderDialog extends Dialog implements View.OnClickListener {

    private LinearLayout linearUp;
    private LinearLayout linearDown;
    private TextView tvReminderTime;
    private TextView tvReminderContent;

    /**
     * Set on ACTION_DOWN and compared with upX/upY on ACTION_UP to classify the swipe.
     */
    private float downX;
    private float downY;
    private float upX;
    private float upY;

    private RelativeLayout relBag;

    private Schedule schedule;

    public ReminderDialog(Context context, Schedule schedule) {
        super(context, R.style.FullScreenDialog);
        this.schedule = schedule;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the dialog's own Back tracking, so Back does
        // not close the reminder.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reminder);

        linearUp = findViewById(R.id.linear_up);
        linearDown = findViewById(R.id.linear_down);
        tvReminderTime = findViewById(R.id.tv_reminder_time);
        tvReminderContent = findViewById(R.id.tv_reminder_content);

        linearUp.setOnClickListener(this);
        linearDown.setOnClickListener(this);

        relBag = findViewById(R.id.rel_bag);

        // Concatenating with a string hands setText a String whatever type getOwner returns, so a
        // number is never treated as a resource id.
        tvReminderTime.setText(""+schedule.getOwner());
        tvReminderContent.setText(schedule.getContent());

        relBag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for ACTION_DOWN is what lets this listener receive the later MOVE
                // and UP events.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        upX = event.getX();
                        upY = event.getY();

                        // Horizontal wins when |dx| > |dy|, and left and right only log. For
                        // example, down at (100,100) and up at (110,300) gives dx=10, dy=200,
                        // which is a downward swipe and snoozes. A tap with dx=dy=0 matches no
                        // branch and does nothing.
                        if (upX - downX > 0 && Math.abs(upX - downX) > Math.abs(upY - downY)) {
                            Log.i("ckk", "--right----");
                        } else if (upX - downX <= 0 && Math.abs(upX - downX) > Math.abs(upY - downY)) {
                            Log.i("ckk", "--left----");
                        } else if (upY - downY > 0 && Math.abs(upX - downX) <= Math.abs(upY - downY)) {
                            Log.i("ckk", "--down----");
                            // 1000 * 60 * 10 = 600000 ms, so the new alarm fires ten minutes from
                            // now for the same schedule id.
                            AlarmUtil.setAlarmAt(getContext(), 0, 0, System.currentTimeMillis() + 1000 * 60 * 10, schedule.getId());
                            dismiss();
                        } else if (upY - downY < 0 && Math.abs(upX - downX) <= Math.abs(upY - downY)) {
                            Log.i("ckk", "--up----");
                            dismiss();
                        }

                        break;
                    default:
                        break;
                }

                return true;

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_up:
                dismiss();
                break;
            case R.id.linear_down:
                // The same ten-minute snooze as the downward swipe.
                AlarmUtil.setAlarmAt(getContext(), 0, 0, System.currentTimeMillis() + 1000 * 60 * 10, schedule.getId());
                dismiss();
                break;
            default:
                break;
        }
    }
}
