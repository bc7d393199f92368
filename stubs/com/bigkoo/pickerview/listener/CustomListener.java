package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView's {@code com.bigkoo.pickerview.listener.CustomListener}: handed
 * the inflated custom layout so the caller can wire its buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
