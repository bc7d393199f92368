/*
 * Shows a list of text rows, each with a checkbox, and keeps each row's checked flag in a map
 * keyed by row position. The map starts with every row unchecked and is handed out directly, so
 * callers change the flags in place. Rows are inflated once and then reused through a holder
 * stored as the view tag. Each bind sets the text and the checkbox from the map, so a change to a
 * flag shows only when that row is bound again.
 */
package com.melneno.calendar.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melneno.calendar.R;

import java.util.HashMap;
import java.util.Map;

public class CheckBoxListAdapter extends BaseAdapter {

    private Context context;
    private String[] items;
    /**
     * getView unboxes the stored value for each position, so every position from 0 to items.length
     * - 1 needs an entry or binding throws a NullPointerException.
     */
    private Map<Integer, Boolean> checkedStates = new HashMap<>();

    public CheckBoxListAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
        initCheckedStates();
    }

    private void initCheckedStates() {
        for (int i = 0; i < items.length; i++) {
            getCheckedStates().put(i, false);
        }
    }

    /**
     * Returns the field itself rather than a copy, so a caller's put decides what the next bind of
     * that row shows.
     */
    public Map<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckBoxViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new CheckBoxViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_questionnaire_checkbox, null);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.text);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.radio);
            // Keeping the holder on the view lets reused rows skip the findViewById lookups on
            // later binds.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CheckBoxViewHolder) convertView.getTag();
        }

        viewHolder.textView.setText(items[position]);
        viewHolder.checkBox.setChecked(getCheckedStates().get(position));

        return convertView;
    }

    public final class CheckBoxViewHolder {
        public TextView textView;
        public CheckBox checkBox;
    }

}
