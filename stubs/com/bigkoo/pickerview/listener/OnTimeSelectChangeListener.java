package com.bigkoo.pickerview.listener;

import java.util.Date;

/**
 * Stand-in for Android-PickerView's
 * {@code com.bigkoo.pickerview.listener.OnTimeSelectChangeListener}: called whenever a wheel moves.
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
