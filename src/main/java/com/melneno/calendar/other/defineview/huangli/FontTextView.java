/*
 * Text view that reads one integer attribute when it is built and maps it to a FontStyle, which
 * FontHelper loads from assets and applies. Every constructor funnels into the three-argument one,
 * so the attribute is read once per view.
 */
package com.melneno.calendar.other.defineview.huangli;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.melneno.calendar.R;

public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 is the first entry of the FontTextView styleable. The TypedArray is recycled
        // before any font work starts.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FontTextView, defStyleAttr, 0);
        int type = ta.getInteger(0, 1);
        ta.recycle();
        // The default of 1 gives Medium when the attribute is absent. Values 1 to 6 select Medium,
        // Regular, Fonteditor, Light, RILI_I and CN_MEDIUM_JIKE in that order, and any other value
        // keeps the inherited typeface.
        if (type == 1)
            FontHelper.applyFont(context, this, FontHelper.FontStyle.Medium);
        else if (type == 2)
            FontHelper.applyFont(context, this, FontHelper.FontStyle.Regular);
        else if (type == 3)
            FontHelper.applyFont(context, this, FontHelper.FontStyle.Fonteditor);
        else if (type == 4)
            FontHelper.applyFont(context, this, FontHelper.FontStyle.Light);
        else if (type == 5)
            FontHelper.applyFont(context, this, FontHelper.FontStyle.RILI_I);
        else if (type == 6)
            FontHelper.applyFont(context, this, FontHelper.FontStyle.CN_MEDIUM_JIKE);
    }
}
