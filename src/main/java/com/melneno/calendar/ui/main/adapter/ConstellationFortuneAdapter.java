/*
 * Hands a ViewPager a list of fragments given at construction. Page n is the fragment at index n,
 * and the page count is the list size, read on each call.
 */
package com.melneno.calendar.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ConstellationFortuneAdapter extends FragmentPagerAdapter {

    List<Fragment> fragments;

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public ConstellationFortuneAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }
}
