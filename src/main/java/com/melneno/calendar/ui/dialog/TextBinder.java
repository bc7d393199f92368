/*
 * Binds plain strings into scroll-picker rows and styles rows by selection state. Selected rows
 * get 18sp bold text in #63B2FF; the others get 14sp normal text in black.
 */
package com.melneno.calendar.ui.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melneno.calendar.R;
import com.melneno.calendar.other.defineview.scrollpick.ScrollPickBinder;

public class TextBinder implements ScrollPickBinder<String> {
    @Override
    public void setItemSelected(@NonNull View view, boolean isSelect) {
        TextView textView = view.findViewById(R.id.title_text);
        textView.setTextSize(isSelect ? 18 : 14);
        textView.setTextColor(Color.parseColor(isSelect ? "#63B2FF" : "#000000"));
        textView.setTypeface(Typeface.defaultFromStyle(isSelect ? Typeface.BOLD : Typeface.NORMAL));
    }

    @Override
    public void bindItem(@NonNull View view, @Nullable String s) {
        TextView textView = view.findViewById(R.id.title_text);
        textView.setText(s);
        // The string is stored as the row's tag so a selection callback can read it back from the
        // view.
        view.setTag(s);
        // Binding always sets 18sp; a row drops to 14sp only when setItemSelected(false) is
        // applied to it.
        textView.setTextSize(18);
    }

    @Override
    public int getItemCount() {
        return R.layout.index_item_scroll_picker;
    }
}
