/*
 * Hosts one YearView for the year whose millis arrive in the fragment arguments, and keeps its
 * today marker current. newInstanceForIndex turns a 1-based index into a year counted from 1970.
 * onCreateView binds the view before onResume refreshes it. From onResume, midnightUpdater posts
 * itself on the handler for each next midnight, and onPause removes it.
 */
package com.melneno.calendar.calendar.decorator.year;

import android.os.Bundle;
import android.os.Handler;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melneno.calendar.R;

import java.util.Calendar;

/**
 * 
 * 年视图片段控制类
 * 
 */
public class YearViewFragment extends Fragment {

	private YearView yearView;

	/**
	 * 选中的时间，刷新时设为当前时间
	 */
	Time selectedTime = new Time();

	private View rootView;

	long timeInMillis;

	/**
	 * 每天零点刷新年视图
	 */
	protected Runnable midnightUpdater = new Runnable() {

		@Override
		public void run() {
			// Builds the next local midnight by zeroing the clock fields and adding one day;
			// normalize in scheduleUpdate rolls a day past the month's end into the next month.
			Time time = new Time(selectedTime.timezone);
			time.setToNow();
			long val = time.toMillis(true);
			time.hour = 0;
			time.minute = 0;
			time.second = 0;
			time.monthDay++;
			scheduleUpdate(time, this, val);
		}
	};

	private Handler handler = new Handler();

	/**
	 * Delay is midnight minus the moment the runnable ran. Each run also resets the selection to
	 * now and redraws the view.
	 */
	private void scheduleUpdate(Time time, Runnable callback, long start) {
		long now = time.normalize(true);
		long runInMillis = now - start;
		handler.postDelayed(callback, runInMillis);
		selectedTime.setToNow();
		yearView.setDisplayedYear(timeInMillis, selectedTime);
	}

	/**
	 * Stores both values under the keys that onCreateView reads back.
	 */
	public static YearViewFragment newInstance(long timeInMillis, Time selectedTime) {
		YearViewFragment fragment = new YearViewFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("mSelectedDay", selectedTime.toMillis(true));
		bundle.putLong("timeInMillis", timeInMillis);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fram_year_view_layout, container, false);
		Bundle arguments = getArguments();
		selectedTime.set(arguments.getLong("mSelectedDay"));
		timeInMillis = arguments.getLong("timeInMillis");
		bindYearView();
		return rootView;
	}

	private void bindYearView() {
		yearView = (YearView) rootView.findViewById(R.id.yearview);
		yearView.setDisplayedYear(timeInMillis, selectedTime);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Removing the callback stops the self-reposting chain while the fragment is paused.
		handler.removeCallbacks(midnightUpdater);
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	/**
	 * 刷新YearView
	 */
	protected void refresh() {
		selectedTime.setToNow();
		yearView.setDisplayedYear(timeInMillis, selectedTime);
		midnightUpdater.run();
	}

	/**
	 * Index 1 gives 1970 and index 68 gives 2037; the time of day is kept from the current clock.
	 */
	public static Fragment newInstanceForIndex(int index, Time selectedTime) {
		Calendar time = Calendar.getInstance();
		time.set(1970, 0, 1);
		time.add(Calendar.YEAR, index - 1);

		return newInstance(time.getTimeInMillis(), selectedTime);
	}
}
