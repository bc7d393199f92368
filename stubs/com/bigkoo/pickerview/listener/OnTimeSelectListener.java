package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for Android-PickerView's {@code com.bigkoo.pickerview.listener.OnTimeSelectListener}:
 * receives the picked date when the picker returns its data.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
