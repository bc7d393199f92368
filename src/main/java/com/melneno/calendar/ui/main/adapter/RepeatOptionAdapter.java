/*
 * Backs a list of repeat options in which each row shows the option text and a radio button that
 * is visible only on a marked row. getView reuses row views through a holder kept in the view's
 * tag. It then sets the radio from checkedPosition and, for the last row, from repeatHint. The
 * setters only store values and do not refresh the list themselves.
 */
package com.melneno.calendar.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melneno.calendar.R;

public class RepeatOptionAdapter extends BaseAdapter {
    private String[] options;
    /**
     * -1 means no row is marked.
     */
    private int checkedPosition = -1;
    private String repeatHint;

    public RepeatOptionAdapter(Context context, String[] options) {
        this.context = context;
        this.options = options;
    }

    private Context context;

    public int getCount() {
        return options.length;
    }

    public Object getItem(int position) {
        return options[position];
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        RepeatOptionHolder holder = null;
        if (view == null) {
            holder = new RepeatOptionHolder();
            view = LayoutInflater.from(context).inflate(R.layout.repeat_item, null);
            holder.textView = (TextView) view.findViewById(R.id.tv_repeat_item);
            holder.radioButton = (RadioButton) view.findViewById(R.id.rb_repeat_item);
            holder.iconView = (ImageView) view.findViewById(R.id.iv_repeat_item);
            // With the holder kept as the tag, a recycled view skips the findViewById lookups.
            view.setTag(holder);
        } else {
            holder = (RepeatOptionHolder) view.getTag();
        }

        // A non-empty hint marks the last row and becomes its radio text, whatever checkedPosition
        // is. With 4 options and a hint, row 3 shows the hint checked, and row 1 is also checked
        // if checkedPosition is 1.
        if (!TextUtils.isEmpty(repeatHint) && i == options.length - 1) {
            holder.radioButton.setText(repeatHint);
            holder.radioButton.setVisibility(View.VISIBLE);
            holder.radioButton.setChecked(true);
        } else {
            // Clears hint text that a recycled view may still carry from the last row.
            holder.radioButton.setText("");
            if (checkedPosition == i) {
                holder.radioButton.setVisibility(View.VISIBLE);
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setVisibility(View.GONE);
                holder.radioButton.setChecked(false);
            }
        }
        holder.textView.setText(options[i]);
        return view;
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    public void setRepeatHint(String repeatHint) {
        this.repeatHint = repeatHint;
    }

    public final class RepeatOptionHolder {
        public TextView textView;
        public RadioButton radioButton;
        public ImageView iconView;
    }
}
