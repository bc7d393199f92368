/*
 * Plain AppCompatRadioButton subclass that adds only the two standard view constructors.
 */
package com.melneno.calendar.other.defineview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * The main screen's shop tab button, a radio button that a badge can be bound to.
 */
public class TabRadioButton extends AppCompatRadioButton {
    public TabRadioButton(Context context) {
        super(context);
    }

    public TabRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
