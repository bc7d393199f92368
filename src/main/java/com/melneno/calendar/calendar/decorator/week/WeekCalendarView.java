/*
 * Pages weeks in a ViewPager whose anonymous adapter builds a WeekView for each page, starting at
 * FIRST_SUNDAY plus the page number in weeks, and tracks the live pages in views. Every WeekView
 * reports taps to this pager, which forwards them unchanged to its own CalendarClickListener. No
 * current page is set here, so the pager shows page 0 until a caller moves it.
 */
package com.melneno.calendar.calendar.decorator.week;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melneno.calendar.calendar.decorator.month.CalendarClickListener;

import org.joda.time.DateTime;

/**
 * The week pager of the collapsed calendar: page n is the week starting on the Sunday n weeks
 * after Sunday 1969-12-28 (the week of 1970-01-01), up to the end of 2037.
 */
public class WeekCalendarView extends ViewPager implements CalendarClickListener {
    /**
     * Weeks from 1969-12-28 through the week that holds the end of 2037; page 0 covers 1969-12-28
     * to 1970-01-03.
     */
    public static final int WEEK_COUNT = 3549;
    /**
     * Midnight in the default time zone. It is a Sunday, so every page also starts on a Sunday.
     */
    private static final DateTime FIRST_SUNDAY = new DateTime(1969, 12, 28, 0, 0);
    private final SparseArray<WeekView> views = new SparseArray<>();
    private CalendarClickListener calendarClickListener;

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return WEEK_COUNT;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Page 2, for example, starts on FIRST_SUNDAY.plusWeeks(2), which is 1970-01-11.
                WeekView weekView = new WeekView(getContext(), FIRST_SUNDAY.plusWeeks(position));
                weekView.setOnCalendarClickListener(WeekCalendarView.this);
                views.put(position, weekView);
                container.addView(weekView);
                return weekView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
                // Removed with its view, so refreshViews and getCurrentWeekView only see attached
                // pages.
                views.remove(position);
            }
        });
    }

    public void setOnCalendarClickListener(CalendarClickListener listener) {
        this.calendarClickListener = listener;
    }

    public WeekView getCurrentWeekView() {
        // Null if the current page has not been instantiated.
        return views.get(getCurrentItem());
    }

    public void refreshViews() {
        for (int i = 0; i < views.size(); i++) {
            views.valueAt(i).reload();
        }
    }

    @Override
    public void onClickDate(int year, int month, int day) {
        if (calendarClickListener != null) {
            calendarClickListener.onClickDate(year, month, day);
        }
    }
}
