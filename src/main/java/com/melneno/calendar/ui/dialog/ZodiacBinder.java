/*
 * Binds PickerItem labels into scroll-picker rows, enlarging and coloring the selected row and
 * graying the others; unlike TextBinder, it leaves the typeface unchanged.
 */
package com.melneno.calendar.ui.dialog;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melneno.calendar.R;
import com.melneno.calendar.other.defineview.scrollpick.ScrollPickBinder;

public class ZodiacBinder implements ScrollPickBinder<PickerItem> {
    @Override
    public void setItemSelected(@NonNull View view, boolean isSelect) {
        TextView textView = view.findViewById(R.id.title_text);
        textView.setTextSize(isSelect ? 18 : 14);
        textView.setTextColor(Color.parseColor(isSelect ? "#63B2FF" : "#C8CDD1"));
    }

    @Override
    public void bindItem(@NonNull View view, @Nullable PickerItem s) {
        TextView textView = view.findViewById(R.id.title_text);
        textView.setText(s == null ? null : s.label);
        // The PickerItem itself becomes the tag, which ZodiacDialog's select listener reads back
        // to get the chosen index. A null item leaves both the text and the tag null.
        view.setTag(s);
    }

    @Override
    public int getItemCount() {
        return R.layout.index_item_zodiac_picker;
    }
}
