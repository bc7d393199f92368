/*
 * Bottom sheet for choosing how a schedule repeats. A five-row cyclic wheel offers 不重复, 每天, 每周, 每月
 * and 每年. Checking cb_lunar hides the wheel and shows a four-column grid of seven weekdays
 * instead. Finish turns the current state into a flag and a list and passes them to an optional
 * OnRepeatSelectedListener: either weekday ids with the flag true, or one wheel index with the
 * flag false. The constructor only records the starting state, and onCreate builds the wheel and
 * grid from it.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.melneno.calendar.R;
import com.melneno.calendar.ui.main.adapter.WeekSelectAdapter;
import com.melneno.calendar.ui.main.entry.WeekSelEntry;
import com.contrarywind.listener.OnItemSelectedListener;
import com.melneno.calendar.constants.CalendarConstants;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 重复选择弹窗
 */

public class RepeatSelectDialog extends Dialog {
    public interface OnRepeatSelectedListener {
        void onRepeatSelected(boolean isLunar, ArrayList<Integer> repeatDays);
    }

    private WheelView repeatPicker;
    private List<String> repeatLabels = new ArrayList<>();
    private RecyclerView weekRecycler;
    private ImageView cancelButton;
    private CheckBox lunarCheckBox;
    private ImageView finishButton;
    private WeekSelectAdapter weekAdapter;
    /**
     * True while cb_lunar is checked, that is, while the grid replaces the wheel. Finish clears it
     * when WEEK_DAYS.length days are ticked.
     */
    private boolean repeatByWeek = false;
    private ArrayList<Integer> selectedDays = new ArrayList<>();
    /**
     * Weekday ids to tick when the grid is built. It is non-empty only after the constructor's 每周
     * branch, and in that case onCreate also checks cb_lunar.
     */
    private ArrayList<Integer> initialSelection = new ArrayList<>();
    /**
     * Wheel position from 0 to 4. It comes from the constructor, changes on each wheel selection,
     * and is what finish reports in wheel mode.
     */
    private int selectedRepeat = 0;
    private OnRepeatSelectedListener listener;
    private List<WeekSelEntry> weekItems;

    /**
     * When isLunar is false, the first element is the wheel index to preselect. When it is true,
     * a list of all CalendarConstants.WEEK_DAYS starts the wheel at 1 (每天); any other list is
     * ticked on the week grid, with the wheel at 2 (每周). A null or empty list starts at 0.
     */
    public RepeatSelectDialog(Context context, boolean isLunar, ArrayList<Integer> initialSelectedDays) {
        super(context, R.style.comment_dialog);
        if (initialSelectedDays != null && !initialSelectedDays.isEmpty()) {
            if (!isLunar) {
                selectedRepeat = initialSelectedDays.get(0);
            } else {
                // Only the size is compared, not which ids the list holds, so any list of
                // WEEK_DAYS.length entries counts as every day.
                if (initialSelectedDays.size() == CalendarConstants.WEEK_DAYS.length) {
                    selectedRepeat = 1;
                } else {
                    // The wheel has five rows; the days are ticked on the week grid.
                    initialSelection = initialSelectedDays;
                    selectedRepeat = 2;
                }
            }
        }
    }

    /**
     * The handler reads the listener when finish is tapped, so it may be set after show().
     */
    public void setOnSureClickListener(OnRepeatSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_repeat_selectnew);
        repeatPicker = findViewById(R.id.picker_repeat_time);
        cancelButton = findViewById(R.id.iv_cancel);
        lunarCheckBox = findViewById(R.id.cb_lunar);
        finishButton = findViewById(R.id.tv_finish);
        weekRecycler = findViewById(R.id.recycle_week);

        repeatLabels.add("不重复");
        repeatLabels.add("每天");
        repeatLabels.add("每周");
        repeatLabels.add("每月");
        repeatLabels.add("每年");

        repeatPicker.setDividerColor(Color.parseColor("#F2994A"));
        repeatPicker.setAlphaGradient(true);
        repeatPicker.setAdapter(new ArrayWheelAdapter<>(repeatLabels));
        repeatPicker.setCyclic(true);
        // The wheel opens on the constructor's choice. selectedRepeat already holds that value, so
        // confirming without scrolling reports it.
        repeatPicker.setCurrentItem(selectedRepeat);
        repeatPicker.setTextSize(18);
        repeatPicker.setLineSpacingMultiplier(3f);
        repeatPicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                selectedRepeat = i;
            }
        });

        setupWindow();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gathers the ticked weekday ids in grid order, Monday (id 0) to Sunday (id 6).
                // This runs even while the grid is hidden, but the ids are used only in week mode.
                ArrayList<Integer> resultDays = new ArrayList<>();
                ArrayList<Integer> weekDays = new ArrayList<>();
                for (int i = 0; i < weekAdapter.getItems().size(); i++) {
                    if (((WeekSelEntry) weekAdapter.getItems().get(i)).isSelected()) {
                        weekDays.add(((WeekSelEntry) weekAdapter.getItems().get(i)).getId());
                    }
                }

                // Ticking as many days as CalendarConstants.WEEK_DAYS.length collapses to 每天: index 1 with the week flag
                // cleared.
                if (repeatByWeek && weekDays.size() == CalendarConstants.WEEK_DAYS.length) {
                    // These assignments change the dialog's own state, so after this tap it stays
                    // in wheel mode at 每天.
                    selectedRepeat = 1;
                    repeatByWeek = false;
                }

                // In week mode with no day ticked, the list holds the wheel index instead of
                // weekday ids, and the flag is reported as false.
                if (repeatByWeek) {
                    if (weekDays.size() > 0) {
                        resultDays = weekDays;
                    } else {
                        resultDays.add(selectedRepeat);
                    }
                } else {
                    resultDays.add(selectedRepeat);
                }

                if (listener != null) {
                    // Worked cases: grid shown with ids 0 and 2 ticked gives (true, [0, 2]). Grid
                    // shown with nothing ticked and the wheel last at 3 gives (false, [3]).
                    // WEEK_DAYS.length days ticked gives (false, [1]). Wheel shown at 4 gives
                    // (false, [4]).
                    listener.onRepeatSelected(repeatByWeek && weekDays.size() > 0, resultDays);
                }
                dismiss();
            }
        });

        // Ids 0 to 6 run Monday to Sunday and match each entry's position in weekItems. The
        // initialSelection loop relies on this to index by id, so ids given to the constructor
        // must lie in 0..6.
        weekItems = new ArrayList<>();
        weekItems.add(new WeekSelEntry(0, "周一", false));
        weekItems.add(new WeekSelEntry(1, "周二", false));
        weekItems.add(new WeekSelEntry(2, "周三", false));
        weekItems.add(new WeekSelEntry(3, "周四", false));
        weekItems.add(new WeekSelEntry(4, "周五", false));
        weekItems.add(new WeekSelEntry(5, "周六", false));
        weekItems.add(new WeekSelEntry(6, "周日", false));

        weekAdapter = new WeekSelectAdapter(weekItems);
        // Four columns lay the seven days out in two rows, four and then three.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        weekRecycler.setLayoutManager(layoutManager);
        weekRecycler.setAdapter(weekAdapter);

        lunarCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling only swaps which control is visible. Both the wheel index and the ticks
                // are kept, so unchecking returns to the earlier wheel choice.
                repeatByWeek = isChecked;
                if (repeatByWeek) {
                    weekRecycler.setVisibility(View.VISIBLE);
                    repeatPicker.setVisibility(View.GONE);
                } else {
                    weekRecycler.setVisibility(View.GONE);
                    repeatPicker.setVisibility(View.VISIBLE);
                }
            }
        });
        // This runs after the checkbox listener is attached, so setChecked(true) also sets
        // repeatByWeek and shows the grid, the same as a user tap would.
        if (!initialSelection.isEmpty()) {
            for (int day : initialSelection) {
                weekItems.get(day).setSelected(true);
            }
            lunarCheckBox.setChecked(true);
        }
    }

    private void setupWindow() {
        Window window = getWindow();
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full display width with BOTTOM gravity, as in the reminder dialogs.
        params.width = display.getWidth();
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
    }
}
