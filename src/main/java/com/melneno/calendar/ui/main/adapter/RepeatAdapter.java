/*
 * Shows each string of items as a row with a text and a checkbox, keeping each row's checked flag
 * in a map keyed by position. The map starts with false for every index. getCheckedStates returns
 * the map itself, so changes made through it are what getView shows the next time a row is bound.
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

public class RepeatAdapter extends BaseAdapter {
	private Context context;
	private String[] items;
	private Map<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();

	public RepeatAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
		this.initCheckedStates();
	}

	/**
	 * Every position gets a key here; getView unboxes the Boolean it looks up, so a position
	 * without a key would fail.
	 */
	private void initCheckedStates() {
		for (int i = 0; i < items.length; i++) {
			this.getCheckedStates().put(i, false);
		}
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
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.custom_item, null);
			viewHolder.textView = (TextView) convertView
					.findViewById(R.id.tv_repeat_item);
			viewHolder.checkBox = (CheckBox) convertView
					.findViewById(R.id.rb_repeat_item);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.textView.setText(this.items[position]);
		// The checkbox is always set from the map, so a recycled row never keeps the previous
		// row's state.
		viewHolder.checkBox.setChecked(getCheckedStates().get(position));
		return convertView;
	}

	public final class ViewHolder {
		public TextView textView;
		public CheckBox checkBox;
	}

	public Map<Integer, Boolean> getCheckedStates() {
		return checkedStates;
	}
}
