/*
 * Serves a fixed list of CategoryView pages to a ViewPager and keeps the current page marked
 * active. Pages are built up front and reused: instantiateItem re-attaches the stored view,
 * destroyItem leaves it in place, and setPrimaryItem moves the active flag to whichever page the
 * pager reports as current.
 */
package com.melneno.calendar.ui.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.melneno.calendar.other.defineview.topview.CategoryView;

import java.util.ArrayList;

public class CategoryPagerAdapter extends PagerAdapter {

    private ArrayList<CategoryView> views;
    private ArrayList<String> titles;
    private CategoryView selectedView = null;

    public CategoryPagerAdapter(ArrayList<CategoryView> views, ArrayList<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CategoryView view = views.get(position);
        // A reused view may still be attached to this container, and adding a view that already
        // has a parent throws, so it is detached first.
        if (container == view.getParent()) {
            container.removeView(view);
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // views are kept in the list and reused
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        CategoryView pager = (CategoryView) object;
        // The pager calls this repeatedly for the same page, so the previous page is switched off
        // only when the current one changes; moving from page 0 to page 1 turns page 0 off and
        // page 1 on.
        if (pager != selectedView && selectedView != null) {
            selectedView.setActive(false);
        }

        pager.setActive(true);

        selectedView = pager;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
