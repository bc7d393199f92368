/*
 * Supplies a vertical pager with one year page per position, building a new YearViewFragment on
 * each request and keeping the last one built in currentFragment.
 */
package com.melneno.calendar.calendar.decorator.year;

import android.text.format.Time;

import androidx.fragment.app.Fragment;

import com.melneno.calendar.other.defineview.VerticalPagerAdapter;

/**
 * 
 * 年视图适配器类
 * 
 */
public class YearPagerAdapter extends VerticalPagerAdapter {
	private Time time;
	/**
	 * 最近创建的年视图片段
	 */
	public YearViewFragment currentFragment;

	@Override
	public Fragment getItem(int position) {
		currentFragment = (YearViewFragment) YearViewFragment.newInstanceForIndex(position + 1, time);
		return currentFragment;
	}

	@Override
	public int getCount() {
		// Positions 0 to 67 become indices 1 to 68, which newInstanceForIndex maps to the years
		// 1970 through 2037.
		return 68;
	}
}
