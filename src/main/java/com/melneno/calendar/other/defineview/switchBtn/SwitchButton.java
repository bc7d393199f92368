/*
 * Adds nothing to SwitchCompat: both constructors pass straight through, so all behaviour and
 * styling come from SwitchCompat and the layout attributes.
 */
package com.melneno.calendar.other.defineview.switchBtn;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The on/off switch of the picker layouts (the lunar/solar toggle of the daily reminder picker).
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
