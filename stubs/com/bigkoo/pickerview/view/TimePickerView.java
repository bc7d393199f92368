/*
 * Shows and dismisses with no animation, unlike the library's sliding picker. It checks the start
 * and end dates only after a pick, snapping the selected date to the nearest bound, where the
 * library narrows its month and day wheels at the range ends.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.utils.ChinaDate;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for Android-PickerView's {@code com.bigkoo.pickerview.view.TimePickerView}: inflates
 * the app's layout, fills its {@code timepicker} LinearLayout with one WheelView per shown field
 * (year, month, day, hour, minute, second), switches the date wheels between solar and lunar, and
 * hands the picked date to the OnTimeSelectListener on {@link #returnData()}.
 */
public class TimePickerView {
    private final TimePickerBuilder builder;
    private final Context context;
    private final FrameLayout rootView;
    private final FrameLayout contentContainer;
    private Dialog dialog;
    private final List<WheelView> wheels = new ArrayList<>();
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private boolean lunar;
    private final Calendar selected = Calendar.getInstance();
    private boolean showing;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        this.context = builder.context;
        if (builder.date != null) {
            selected.setTime(builder.date.getTime());
        }
        rootView = new FrameLayout(context);
        contentContainer = new FrameLayout(context);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        View content = LayoutInflater.from(context).inflate(builder.layoutRes, contentContainer, false);
        contentContainer.addView(content);
        if (builder.customListener != null) {
            builder.customListener.customLayout(content);
        }
        int id = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
        LinearLayout timePicker = content.findViewById(id);
        // These labels are never set on the wheels; solar rows carry their unit in their own text
        // ("2024年", "3月") instead of the library's separate wheel label.
        String[] labels = {"年", "月", "日", "时", "分", "秒"};
        for (int i = 0; i < 6; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setDividerColor(builder.dividerColor);
            wheel.setDividerType(builder.dividerType);
            wheel.setTextColorCenter(builder.textColorCenter);
            wheel.setTextSize(builder.contentTextSize);
            wheel.setItemsVisibleCount(builder.itemVisibleCount);
            wheel.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            wheel.setCyclic(builder.cyclic);
            wheel.setAlphaGradient(builder.alphaGradient);
            final int field = i;
            wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    readWheels();
                    if (field < 2) {
                        fillWheels();
                    }
                    if (TimePickerView.this.builder.timeSelectChangeListener != null) {
                        TimePickerView.this.builder.timeSelectChangeListener.onTimeSelectChanged(selected.getTime());
                    }
                }
            });
            wheels.add(wheel);
            if (builder.type[i] && timePicker != null) {
                timePicker.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        yearWheel = wheels.get(0);
        monthWheel = wheels.get(1);
        dayWheel = wheels.get(2);
        fillWheels();
        if (builder.dialog) {
            dialog = new Dialog(context);
            dialog.setContentView(rootView);
            dialog.setCancelable(true);
            dialog.setOnDismissListener(d -> showing = false);
        }
    }

    private int minYear() {
        return builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900;
    }

    private int maxYear() {
        return builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : 2100;
    }

    /** Puts the items and current rows on the wheels from the selected date. */
    private void fillWheels() {
        int minYear = Math.max(minYear(), lunar ? 1901 : 1900);
        int maxYear = Math.min(maxYear(), lunar ? 2037 : 2100);
        List<String> years = new ArrayList<>();
        for (int y = minYear; y <= maxYear; y++) {
            years.add(lunar ? ChinaDate.cyclical(y) + "(" + y + ")" : y + "年");
        }
        List<String> months = new ArrayList<>();
        List<String> days = new ArrayList<>();
        int yearIndex;
        int monthIndex;
        int dayIndex;
        if (lunar) {
            long[] l = com.melneno.calendar.other.utils.LunarCalendar.solarToLunar(selected.get(Calendar.YEAR),
                    selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
            int leap = ChinaDate.leapMonth((int) l[0]);
            for (int m = 1; m <= 12; m++) {
                months.add(com.melneno.calendar.other.utils.LunarUtils.getMonthText(m));
                if (m == leap) {
                    months.add("闰" + com.melneno.calendar.other.utils.LunarUtils.getMonthText(m));
                }
            }
            int dayCount = ChinaDate.monthDays((int) l[0], (int) l[1], l[3] == 1);
            for (int d = 1; d <= dayCount; d++) {
                days.add(com.melneno.calendar.other.utils.LunarUtils.getDayText(d));
            }
            yearIndex = (int) l[0] - minYear;
            monthIndex = (int) l[1] - 1 + ((leap > 0 && (l[1] > leap || l[3] == 1)) ? 1 : 0);
            dayIndex = (int) l[2] - 1;
        } else {
            for (int m = 1; m <= 12; m++) {
                months.add(m + "月");
            }
            int dayCount = selected.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= dayCount; d++) {
                days.add(d + "日");
            }
            yearIndex = selected.get(Calendar.YEAR) - minYear;
            monthIndex = selected.get(Calendar.MONTH);
            dayIndex = selected.get(Calendar.DAY_OF_MONTH) - 1;
        }
        yearWheel.setAdapter(new ArrayWheelAdapter<>(years));
        yearWheel.setCurrentItem(Math.max(0, Math.min(years.size() - 1, yearIndex)));
        monthWheel.setAdapter(new ArrayWheelAdapter<>(months));
        monthWheel.setCurrentItem(monthIndex);
        dayWheel.setAdapter(new ArrayWheelAdapter<>(days));
        dayWheel.setCurrentItem(dayIndex);
        fillTimeWheel(wheels.get(3), 24, Calendar.HOUR_OF_DAY);
        fillTimeWheel(wheels.get(4), 60, Calendar.MINUTE);
        fillTimeWheel(wheels.get(5), 60, Calendar.SECOND);
    }

    private void fillTimeWheel(WheelView wheel, int count, int field) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        wheel.setCurrentItem(selected.get(field));
    }

    /** Reads the wheels back into the selected date. */
    private void readWheels() {
        int minYear = Math.max(minYear(), lunar ? 1901 : 1900);
        int year = minYear + yearWheel.getCurrentItem();
        if (lunar) {
            int leap = ChinaDate.leapMonth(year);
            int index = monthWheel.getCurrentItem();
            boolean isLeap = leap > 0 && index == leap;
            int month = leap > 0 && index >= leap ? index : index + 1;
            int day = Math.min(dayWheel.getCurrentItem() + 1, ChinaDate.monthDays(year, month, isLeap));
            Calendar solar = ChinaDate.lunarToSolar(year, month, day, isLeap);
            if (solar == null) {
                solar = ChinaDate.lunarToSolar(year, month, day, false);
            }
            if (solar != null) {
                selected.set(solar.get(Calendar.YEAR), solar.get(Calendar.MONTH), solar.get(Calendar.DAY_OF_MONTH));
            }
        } else {
            Calendar first = Calendar.getInstance();
            first.clear();
            first.set(year, monthWheel.getCurrentItem(), 1);
            int day = Math.min(dayWheel.getCurrentItem() + 1, first.getActualMaximum(Calendar.DAY_OF_MONTH));
            selected.set(year, monthWheel.getCurrentItem(), day);
        }
        selected.set(Calendar.HOUR_OF_DAY, wheels.get(3).getCurrentItem());
        selected.set(Calendar.MINUTE, wheels.get(4).getCurrentItem());
        selected.set(Calendar.SECOND, wheels.get(5).getCurrentItem());
        if (builder.startDate != null && selected.before(builder.startDate)) {
            selected.setTime(builder.startDate.getTime());
        }
        if (builder.endDate != null && selected.after(builder.endDate)) {
            selected.setTime(builder.endDate.getTime());
        }
    }

    public void setDate(Calendar date) {
        selected.setTime(date.getTime());
        fillWheels();
    }

    public void setLunarCalendar(boolean lunar) {
        readWheels();
        this.lunar = lunar;
        fillWheels();
    }

    public boolean isLunarCalendar() {
        return lunar;
    }

    /** Hands the date on the wheels to the OnTimeSelectListener. */
    public void returnData() {
        readWheels();
        if (builder.timeSelectListener != null) {
            builder.timeSelectListener.onTimeSelect(new Date(selected.getTimeInMillis()), null);
        }
    }

    public void show() {
        showing = true;
        if (dialog != null) {
            dialog.show();
        } else if (context instanceof Activity && rootView.getParent() == null) {
            ((ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content)).addView(rootView);
        }
    }

    public void dismiss() {
        showing = false;
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
