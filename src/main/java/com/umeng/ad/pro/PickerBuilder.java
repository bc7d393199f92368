/*
 * Fluent builder for a time picker view. Each setter writes one field of a single PickerConfig
 * created in the constructor and returns the builder for chaining. build hands that config to a
 * new TimePickerView. Settings that are never called keep whatever defaults PickerConfig gives
 * them.
 */
package com.umeng.ad.pro;

import android.content.Context;

import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class PickerBuilder {
    private PickerConfig config;
    public PickerBuilder(Context context, PickerListener listener){
        this.config = new PickerConfig(2);
        config.context = context;
        config.listener = listener;
    }

    /**
     * Stores the caller's array itself, not a copy.
     */
    public PickerBuilder setTypeFlags(boolean[] type){
        this.config.type = type;
        return this;
    }

    public PickerBuilder setCyclic(boolean cyclic){
        this.config.cyclic = cyclic;
        return this;
    }

    public PickerBuilder setTextColor(int color){
        this.config.textColor = color;
        return this;
    }

    public PickerBuilder setLabelOffset(int offset){
        this.config.labelOffset = offset;
        return this;
    }

    public PickerBuilder setCenterLabel(boolean labelCenter){
        this.config.centerLabel = labelCenter;
        return this;
    }

    /**
     * Stores the Calendar reference itself, so a caller who mutates it afterwards also changes the
     * config's date.
     */
    public PickerBuilder setDate(Calendar date){
        this.config.date = date;
        return this;
    }

    /**
     * Sets code and listener in one call. Nothing here checks that the listener is non-null.
     */
    public PickerBuilder setResultListener(int code, PickerResultListener listener){
        this.config.resultCode = code;
        this.config.resultListener = listener;
        return this;
    }

    /**
     * Both bounds are stored as given. There is no check here that start precedes end or that
     * either bound is non-null.
     */
    public PickerBuilder setDateRange(Calendar start, Calendar end){
        this.config.startDate = start;
        this.config.endDate = end;
        return this;
    }

    public PickerBuilder setLineSpacingMultiplier(float spacing){
        this.config.lineSpacingMultiplier = spacing;
        return this;
    }

    public PickerBuilder setDividerColor(int color){
        this.config.dividerColor = color;
        return this;
    }

    public PickerBuilder setItemFormatter(WheelView.b itemFormatter){
        this.config.itemFormatter = itemFormatter;
        return this;
    }

    public PickerBuilder setTextColorCenter(int color){
        this.config.textColorCenter = color;
        return this;
    }

    public PickerBuilder setDrawDividers(boolean drawDividers){
        this.config.drawDividers = drawDividers;
        return this;
    }

    public PickerBuilder setLabelsVisible(boolean isVisible){
        this.config.labelsVisible = isVisible;
        return this;
    }

    public PickerBuilder setOnTimeSelectListener(TimeSelectListener onTimeSelectListener){
        this.config.timeSelectListener = onTimeSelectListener;
        return this;
    }

    /**
     * Each call creates a new view over the same config object.
     */
    public TimePickerView build(){
        return new TimePickerView(this.config);
    }

}
