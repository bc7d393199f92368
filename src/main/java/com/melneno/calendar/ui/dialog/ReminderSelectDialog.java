/*
 * Bottom sheet for choosing how early a reminder fires. A cyclic WheelView shows nine fixed labels
 * and writes each scrolled-to position into selectedIndex. The finish view reports that index to
 * an optional OnReminderSelectedListener and then closes; the cancel view closes without
 * reporting. Callers send and receive positions in the label list, so each index means whatever
 * the label order in onCreate makes it mean.
 */
package com.melneno.calendar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.contrarywind.view.WheelView;
import com.melneno.calendar.R;
import com.contrarywind.listener.OnItemSelectedListener;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReminderSelectDialog extends Dialog {
    public interface OnReminderSelectedListener {
        void onReminderSelected(int selectedIndex);
    }

    private WheelView timePicker;
    private List<String> itemLabels = new ArrayList<>();
    private ImageView cancelButton;
    private ImageView finishButton;
    /**
     * Starts as the constructor's index and is overwritten on every wheel selection; finish
     * reports whatever it holds.
     */
    private int selectedIndex;
    private OnReminderSelectedListener listener;

    public ReminderSelectDialog(Context context, int initialSelectedIndex) {
        super(context, R.style.comment_dialog);
        selectedIndex = initialSelectedIndex;
    }

    public void setListener(OnReminderSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reminder_select);
        // Stretches the window to screen width and pins it to the bottom, as in the other picker
        // dialogs.
        setupWindow();
        timePicker = findViewById(R.id.picker_reminder_time);
        cancelButton = findViewById(R.id.iv_cancel);
        finishButton = findViewById(R.id.tv_finish);

        // The order matters because a reported index is a position in this list: 0 is 不提醒 and 8 is
        // 2天前. Inserting a label shifts every later index.
        itemLabels.add("不提醒");
        itemLabels.add("正点提醒");
        itemLabels.add("5分钟前");
        itemLabels.add("15分钟前");
        itemLabels.add("30分钟前");
        itemLabels.add("1小时前");
        itemLabels.add("2小时前");
        itemLabels.add("1天前");
        itemLabels.add("2天前");

        timePicker.setLineSpacingMultiplier(3f);
        timePicker.setDividerColor(Color.parseColor("#F2994A"));
        timePicker.setAdapter(new ArrayWheelAdapter<>(itemLabels));
        timePicker.setCyclic(true);
        // If the user confirms without scrolling, selectedIndex still holds the constructor value,
        // so finish reports the initial index unchanged.
        timePicker.setCurrentItem(selectedIndex);
        timePicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedIndex = index;
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only finish reports; cancel and any other close leave the listener uncalled.
                    listener.onReminderSelected(selectedIndex);
                }
                dismiss();
            }
        });
    }

    private void setupWindow() {
        Window window = getWindow();
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Display.getWidth() is the full display width in pixels. Together with BOTTOM gravity, it
        // turns the dialog into a full-width sheet on the bottom edge.
        params.width = display.getWidth();
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
    }
}
