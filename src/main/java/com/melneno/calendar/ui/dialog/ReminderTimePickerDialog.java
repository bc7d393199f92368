/*
 * Bottom-sheet wheel for choosing one DayEntry from a list the caller supplies. Each entry becomes
 * a label made of its title and note, and the cyclic wheel keeps the current position in
 * selectedIndex. Finish passes both the entry at that position and the position itself to an
 * optional OnEntrySelectedListener, then closes. It reuses the reminder-select layout and the same
 * full-width, bottom-anchored window as ReminderSelectDialog.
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
import com.melneno.calendar.ui.main.entry.DayEntry;
import com.contrarywind.listener.OnItemSelectedListener;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReminderTimePickerDialog extends Dialog {
    public interface OnEntrySelectedListener {
        void onEntrySelected(DayEntry entry, int position);
    }

    private WheelView timePicker;
    private List<String> itemLabels = new ArrayList<>();
    private ImageView cancelButton;
    private ImageView finishButton;
    private int selectedIndex;
    private OnEntrySelectedListener listener;
    /**
     * The constructor replaces this with the caller's list object itself, so changes the caller
     * makes to that list before finish affect which entry is reported.
     */
    private List<DayEntry> entries = new ArrayList<>();

    public ReminderTimePickerDialog(Context context, int initialIndex, List<DayEntry> entryList) {
        super(context, R.style.comment_dialog);
        selectedIndex = initialIndex;
        entries = entryList;
    }

    public void setListener(OnEntrySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reminder_select);
        setupWindow();
        // A null or empty list adds no labels, so the wheel opens with no rows.
        if (entries != null && entries.size() > 0) {
            for (int i = 0; i < entries.size(); i++) {
                // The label is the title, a space, then the note: title "A" and note "B" give "A
                // B". Labels follow list order one-to-one, so a wheel index is also an entry
                // index.
                itemLabels.add(entries.get(i).getTitle() + " " + entries.get(i).getNote());
            }
        }
        timePicker = findViewById(R.id.picker_reminder_time);
        cancelButton = findViewById(R.id.iv_cancel);
        finishButton = findViewById(R.id.tv_finish);

        timePicker.setLineSpacingMultiplier(3f);
        timePicker.setTextSize(18);
        timePicker.setDividerColor(Color.parseColor("#F2994A"));
        timePicker.setCyclic(true);
        timePicker.setAdapter(new ArrayWheelAdapter<>(itemLabels));
        // Confirming without scrolling reports the constructor's index and the entry at that
        // position.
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
                    // Looks up the entry with the wheel's index, which works because itemLabels
                    // was filled in the same order as entries.
                    listener.onEntrySelected(entries.get(selectedIndex), selectedIndex);
                }
                dismiss();
            }
        });
    }

    private void setupWindow() {
        Window window = getWindow();
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full display width plus BOTTOM gravity gives the same bottom sheet as
        // ReminderSelectDialog.
        params.width = display.getWidth();
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
    }
}
