/*
 * Text view that, in each constructor after the superclass is set up, replaces its typeface with
 * one loaded from the asset fonts/song_typeface.ttf.
 */
package com.melneno.calendar.other.defineview.huangli;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PalaceBookTextView extends AppCompatTextView {
    public PalaceBookTextView(Context context) {
        super(context);
        initTypeface ();
    }

    public PalaceBookTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface ();
    }

    public PalaceBookTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface ();
    }
    
    private void initTypeface(){
    // This is skipped in the layout editor preview. Nothing here catches an exception from loading
    // the asset, so such an exception leaves the constructor.
    if (!isInEditMode()) setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/song_typeface.ttf"));}
}
