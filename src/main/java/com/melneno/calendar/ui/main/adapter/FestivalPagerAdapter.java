/*
 * Presents a caller-supplied list of FestivalListFragment pages in a ViewPager. Page n is the
 * fragment at index n, and the count is the list size, read each time the pager asks.
 */
package com.melneno.calendar.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melneno.calendar.ui.main.fragment.FestivalListFragment;

import java.util.List;

public class FestivalPagerAdapter extends FragmentPagerAdapter {

    private List<FestivalListFragment> fragments;

    public FestivalPagerAdapter(FragmentManager fm, List<FestivalListFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
