/*
 * Lets the user pick how an event repeats, in a dialog pinned to the bottom of the screen at full
 * width. The user either scrolls to one choice in a five-entry picker or ticks weekdays in a grid.
 * The constructor turns the caller's flag and list into the starting picker id, checkbox state and
 * pre-ticked days. onCreate builds both views from that state, and the checkbox decides which of
 * the two is shown. Confirm reads the ticked days from the adapter, turns a full week back into
 * the daily picker id, reports a flag and an id list to the listener, and dismisses; close only
 * dismisses.
 */
package com.melneno.calendar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melneno.calendar.R;
import com.melneno.calendar.constants.CalendarConstants;
import com.melneno.calendar.other.defineview.scrollpick.ScrollPickerView;
import com.melneno.calendar.ui.main.adapter.WeekSelectAdapter;
import com.melneno.calendar.ui.main.entry.WeekSelEntry;

import java.util.ArrayList;
import java.util.List;

public class RepeatDialog extends Dialog {

    private ScrollPickerView scrollPicker;
    private ImageView closeButton;
    private ImageView confirmButton;
    private CheckBox repeatCheckBox;
    private RecyclerView weekRecycler;
    private List<PickerItem> repeatItems = new ArrayList<>();
    private OnSureClickListener sureListener;

    private WeekSelectAdapter weekAdapter;

    private List<WeekSelEntry> weekItems;

    private boolean repeatChecked = false;
    private int selectedRepeat = 0;
    private ArrayList<Integer> checkedDays = new ArrayList<>();

    /**
     * With checked false, only the first element is used, as a picker id: [3] opens the picker on
     * id 3. With checked true, the list is kept as the ticked weekday ids. A null or empty list
     * keeps the defaults: unchecked, picker id 0, no days ticked.
     */
    public RepeatDialog(@NonNull Context context,boolean checked,ArrayList<Integer> repeats) {
        super(context, R.style.BottomSheetDialogStyle);

        if (repeats != null && !repeats.isEmpty()) {
            if (!checked) {
                selectedRepeat = repeats.get(0);
            } else {
                repeatChecked = true;
                // This keeps the caller's list object itself; later it is only read through
                // contains, when the week entries are built.
                checkedDays = repeats;
                // A checked list with every weekday becomes 1, the daily picker id. Any other
                // checked list opens the hidden picker on 2, the weekly picker id.
                if (repeats.size() == CalendarConstants.WEEK_DAYS.length) {
                    selectedRepeat = 1;
                } else {
                    selectedRepeat = 2;

                }
            }
        }

    }

    /**
     * Sets the window width to the display width and gravity to bottom; onCreate calls it once the
     * content view and picker are set up.
     */
    private void setupWindow() {
        Window dialogWindow = getWindow();

        WindowManager m = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE); // 获取屏幕宽、高用


        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高

        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        p.width = d.getWidth(); // 宽度为屏幕全宽

        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(p);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_repeat);

        scrollPicker = findViewById(R.id.picker_repeat);
        closeButton = findViewById(R.id.iv_time_cancel);
        repeatCheckBox = findViewById(R.id.cb_repeat);
        confirmButton = findViewById(R.id.iv_time_sure);
        weekRecycler = findViewById(R.id.rv_week);


        scrollPicker.setLayoutManager(new LinearLayoutManager(getContext()));

        // Each id equals its position in the list, which is what lets
        // setInitialIndex(selectedRepeat) use an id as an index; adding or reordering entries
        // would break that match.
        repeatItems.add(new PickerItem(0, "永不"));
        repeatItems.add(new PickerItem(1, "每天"));
        repeatItems.add(new PickerItem(2, "每周"));
        repeatItems.add(new PickerItem(3, "每月"));
        repeatItems.add(new PickerItem(4, "每年"));

        ScrollPickerAdapter.Builder builder = new ScrollPickerAdapter.Builder<>(getContext());
        builder.setItems(repeatItems);
        builder.setHeadCount(2);
        // The picker opens on selectedRepeat, which keeps the constructor value until
        // the user scrolls.
        builder.setInitialIndex(selectedRepeat);
        builder.setVisibleCount(5);
        builder.setTextColor("#F2994A");
        builder.setBinder(new ZodiacBinder());
        // The selected view's tag carries its PickerItem; a view without a tag leaves
        // selectedRepeat as it was.
        builder.setSelectListener(new ScrollPickerAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view) {
                PickerItem item = (PickerItem) view.getTag();
                if (item != null) {
                    selectedRepeat = item.id;
                }
            }
        });
        ScrollPickerAdapter adapter = builder.build();
        scrollPicker.setAdapter(adapter);

        setupWindow();

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Integer> values = new ArrayList<>();
                ArrayList<Integer> weekListDatas = new ArrayList<>();
                // Goes through the week entries in adapter order and collects the ids of the
                // selected ones, e.g. Monday and Wednesday give [0, 2].
                for (int i = 0; i < weekAdapter.getItems().size(); i++) {
                    if (((WeekSelEntry) weekAdapter.getItems().get(i)).isSelected()) {
                        Log.i("ckk", "-----111----" + ((WeekSelEntry) weekAdapter.getItems().get(i)).getName());
                        weekListDatas.add(((WeekSelEntry) weekAdapter.getItems().get(i)).getId());
                    }
                }


                // If the number of ticked days equals WEEK_DAYS.length, the choice is stored as
                // the daily id and the flag is cleared, so the listener gets false and [1].
                if (repeatChecked) {
                    if (weekListDatas.size() == CalendarConstants.WEEK_DAYS.length) {
                        selectedRepeat = 1; //每天
                        repeatChecked = false;
                    }
                }
                // values is never empty. When checked with at least one day, it holds those
                // weekday ids. When checked with none, or when unchecked, it holds the single
                // picker id, and the flag is reported as false.
                if (repeatChecked) {
                    if (weekListDatas.size() > 0) {
                        values = weekListDatas;
                    } else {
                        values.add(selectedRepeat);
                    }
                } else {
                    values.add(selectedRepeat);

                }
                // With no listener set, the choice is dropped but the dialog still closes.
                if (sureListener != null) {
                    sureListener.onSure(repeatChecked && weekListDatas.size() > 0, values);
                }

                dismiss();
            }
        });

        // Weekday ids run from 0 on Monday to 6 on Sunday; an entry starts ticked when checkedDays
        // contains its id.
        weekItems = new ArrayList<>();
        weekItems.add(new WeekSelEntry(0, "周一", checkedDays.contains(0)));
        weekItems.add(new WeekSelEntry(1, "周二", checkedDays.contains(1)));
        weekItems.add(new WeekSelEntry(2, "周三", checkedDays.contains(2)));
        weekItems.add(new WeekSelEntry(3, "周四", checkedDays.contains(3)));
        weekItems.add(new WeekSelEntry(4, "周五", checkedDays.contains(4)));
        weekItems.add(new WeekSelEntry(5, "周六", checkedDays.contains(5)));
        weekItems.add(new WeekSelEntry(6, "周日", checkedDays.contains(6)));

        weekAdapter = new WeekSelectAdapter(weekItems);

        // Four columns, so the seven day entries take two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);



        weekRecycler.setLayoutManager(gridLayoutManager);
        weekRecycler.setAdapter(weekAdapter);

        // The flag follows the checkbox, and only the grid or only the picker is visible at a
        // time. Unchecking keeps the grid's ticks in the adapter, but confirm then reports the
        // picker id.
        repeatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                repeatChecked = isChecked;
                if (isChecked) {
                    weekRecycler.setVisibility(View.VISIBLE);
                    scrollPicker.setVisibility(View.GONE);

                } else {
                    weekRecycler.setVisibility(View.GONE);
                    scrollPicker.setVisibility(View.VISIBLE);
                }

            }
        });
        // The listener is registered first so that a true starting state fires it and shows the
        // grid; if the state does not change, no callback fires and the layout's own visibility
        // stays.
        repeatCheckBox.setChecked(repeatChecked);


    }

    public void setOnSureClickListener(OnSureClickListener listener) {
        this.sureListener = listener;
    }

    /**
     * isChecked true means values holds weekday ids; false means values holds a single picker id.
     */
    public interface OnSureClickListener {
        void onSure(boolean isChecked, ArrayList<Integer> values);

    }
}
