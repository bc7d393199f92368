/*
 * Default ScrollPickBinder for string rows. It writes each item into the tv_content text view and
 * restyles that view when the picker marks the row selected or not. ScrollPickerAdapter uses it
 * when no binder was given.
 */
package com.melneno.calendar.ui.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.melneno.calendar.R;
import com.melneno.calendar.other.defineview.scrollpick.ScrollPickBinder;

public class DefaultPickerItemFormatter implements ScrollPickBinder<String> {

    @Override
    public void bindItem(View view, String item) {
        TextView textView = (TextView) view.findViewById(R.id.tv_content);
        textView.setText(item);
        // The string is also kept as the view's tag, so code that holds only the row view can read
        // the item back; padding rows pass null here.
        view.setTag(item);
        textView.setTextSize(18);
    }

    @Override
    public void setItemSelected(View itemView, boolean isSelected) {
        TextView contentView = (TextView) itemView.findViewById(R.id.tv_content);

        // Selected rows get 18sp bold in the accent colour and other rows get 14sp normal black,
        // which replaces the 18 set in bindItem.
        contentView.setTextSize(isSelected?18:14);
        contentView.setTextColor(Color.parseColor(isSelected?"#63B2FF":"#000000"));
        contentView.setTypeface(Typeface.defaultFromStyle(isSelected?Typeface.BOLD:Typeface.NORMAL));
    }

    @Override
    public int getItemCount() {
        // Returns a layout resource id, not a count; createPickerViewHolder inflates it for every
        // row.
        return R.layout.scroll_picker_default_item_layout;
    }


}
