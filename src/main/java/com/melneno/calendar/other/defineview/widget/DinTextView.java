/*
 * Every constructor leads into the three-argument one, so FontHelper's Medium style is applied
 * once the AppCompat text view is built, both from code and from XML inflation.
 */
package com.melneno.calendar.other.defineview.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.melneno.calendar.other.defineview.huangli.FontHelper;

/**
 * A text view in the DIN Medium digit font (countdown numbers).
 */
public class DinTextView extends AppCompatTextView {

    public DinTextView(Context context) {
        this(context, null);
    }

    public DinTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FontHelper.applyFont(context, this, FontHelper.FontStyle.Medium);
    }
}
