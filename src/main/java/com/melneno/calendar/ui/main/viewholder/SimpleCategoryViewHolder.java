/*
 * Hosts a tab strip and a view pager inside one list item and builds their pages from a StringList
 * of titles; any other item is ignored. updateCategories reuses a cached CategoryView per title,
 * installs a new CategoryPagerAdapter, links the tabs and restores the previous page index.
 * currentRecyclerView follows the selected page through the page listener and each rebuild, and
 * getCurrentRecyclerView hands it out.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melneno.calendar.R;
import com.melneno.calendar.other.defineview.topview.CategoryView;
import com.melneno.calendar.other.defineview.topview.ChildRecyclerView;
import com.melneno.calendar.ui.main.adapter.CategoryPagerAdapter;
import com.melneno.calendar.ui.main.entry.StringList;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class SimpleCategoryViewHolder extends RecyclerView.ViewHolder {
  private TabLayout tabLayout;
  private ViewPager viewPager;
  private ChildRecyclerView currentRecyclerView;
  /**
   * Cache of pages by title, kept across calls; it is emptied only when it holds more entries than
   * the new title list.
   */
  HashMap<String, CategoryView> viewsByTitle = new HashMap<>();
  ArrayList<CategoryView> categoryViews = new ArrayList<>();

  public SimpleCategoryViewHolder(View itemView) {
    super(itemView);
    tabLayout = itemView.findViewById(R.id.tabs);
    viewPager = itemView.findViewById(R.id.viewPager);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {
      }

      @Override
      public void onPageSelected(int i) {
        // Guards the lookup while no categories are loaded; the index comes from the pager, so it
        // matches categoryViews as set by the last rebuild.
        if (!categoryViews.isEmpty()) {
          currentRecyclerView = categoryViews.get(i);
        }
      }

      @Override
      public void onPageScrollStateChanged(int i) {
      }
    });
  }

  public void updateCategories(Object item) {
    if (item instanceof StringList) {
      StringList list = (StringList) item;
      categoryViews.clear();
      if (viewsByTitle.size() > list.getItems().size()) {
        viewsByTitle.clear();
      }
      for (String title : list.getItems()) {
        CategoryView categoryView = viewsByTitle.get(title);
        // A cached view is reused only while its parent is this pager; otherwise a fresh
        // CategoryView replaces it in the cache.
        if (null == categoryView || categoryView.getParent() != (View) viewPager) {
          categoryView = new CategoryView(viewPager.getContext());
          viewsByTitle.put(title, categoryView);
        }
        categoryViews.add(categoryView);
      }
      // The current pager index is clamped to the new list. An empty list leaves no current view.
      int currentIndex = Math.min(viewPager.getCurrentItem(), categoryViews.size() - 1);
      currentRecyclerView = currentIndex >= 0 ? categoryViews.get(currentIndex) : null;
      // Read before the adapter is replaced and applied again afterwards, so the selected page
      // carries over the rebuild.
      int curId = viewPager.getCurrentItem();
      CategoryPagerAdapter categoryPagerAdapter = new CategoryPagerAdapter(categoryViews, list
          .getItems());
      viewPager.setAdapter(categoryPagerAdapter);
      tabLayout.setupWithViewPager(viewPager);
      viewPager.setCurrentItem(curId);
    }
  }

  public ChildRecyclerView getCurrentRecyclerView() {
    return currentRecyclerView;
  }
}
