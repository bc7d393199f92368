/*
 * Pages months in a ViewPager whose adapter builds a MonthView for each page on demand and keeps
 * the live pages in a SparseArray keyed by page index. Each page reports taps back to this class
 * through DateClickListener. Taps on days of the shown month go straight to the
 * CalendarClickListener, while greyed-day taps go through selectDay, which moves the pager and
 * then hands the day to that page. jumpTo, backToday and refreshViews act only on pages that
 * currently exist.
 */
package com.melneno.calendar.calendar.decorator.month;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melneno.calendar.R;

import java.util.Calendar;

/**
 * The month pager: one MonthView per month from January 1970 to December 2037, page =
 * (year - 1970) * 12 + month. Taps on a page go to the CalendarClickListener; a tap on a greyed
 * day of the month before or after pages there and selects that day.
 */
public class MonthCalendarView extends ViewPager implements DateClickListener {
    /**
     * 68 years of 12 months each: page 0 is January 1970 and page 815 is December 2037.
     */
    public static final int MONTH_COUNT = 816;
    public final MonthAdapter adapter;
    /**
     * Read once from the layout attributes and passed to every MonthView, so all pages share the
     * same styling.
     */
    private final TypedArray attrs;
    private CalendarClickListener calendarClickListener;

    public MonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = context.obtainStyledAttributes(attrs, R.styleable.MonthCalendarView);
        adapter = new MonthAdapter();
        setAdapter(adapter);
        Calendar today = Calendar.getInstance();
        // Opens on the current month without animation; for example, March 2024 is (2024 - 1970) *
        // 12 + 2 = 650.
        setCurrentItem((today.get(Calendar.YEAR) - 1970) * 12 + today.get(Calendar.MONTH), false);
    }

    public void setOnCalendarClickListener(CalendarClickListener listener) {
        this.calendarClickListener = listener;
    }

    public MonthView getCurrentMonthView() {
        // Null when the current page has not been instantiated yet, because SparseArray.get
        // returns null for a missing key.
        return adapter.getViews().get(getCurrentItem());
    }

    /** Goes to the month of millis and selects that day. */
    public void jumpTo(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        selectDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void backToday() {
        jumpTo(System.currentTimeMillis());
    }

    /**
     * Month is 0-based, as from Calendar.MONTH. If the page exists, the day goes to that page's
     * onDateSelected; otherwise the listener is called directly, so the date is still reported.
     */
    private void selectDay(int year, int month, int day) {
        // ViewPager clamps an index outside 0..815 to the nearest end, so a date before 1970 or
        // after 2037 lands on January 1970 or December 2037.
        setCurrentItem((year - 1970) * 12 + month, false);
        MonthView monthView = getCurrentMonthView();
        if (monthView != null) {
            monthView.onDateSelected(year, month, day);
        } else {
            onDateSelected(year, month, day);
        }
    }

    /** Reloads the schedule dots and work/rest tags of the live pages. */
    public void refreshViews() {
        // Only pages between instantiateItem and destroyItem are in this map, so pages created
        // later are not touched here.
        SparseArray<MonthView> views = adapter.getViews();
        for (int i = 0; i < views.size(); i++) {
            views.valueAt(i).reload();
        }
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        if (calendarClickListener != null) {
            calendarClickListener.onClickDate(year, month, day);
        }
    }

    @Override
    public void onPrevMonthDateClick(int year, int month, int day) {
        selectDay(year, month, day);
    }

    @Override
    public void onNextMonthDateClick(int year, int month, int day) {
        selectDay(year, month, day);
    }

    public class MonthAdapter extends PagerAdapter {
        private final SparseArray<MonthView> views = new SparseArray<>();

        public SparseArray<MonthView> getViews() {
            return views;
        }

        @Override
        public int getCount() {
            return MONTH_COUNT;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page view itself is the key object that instantiateItem returns, so an identity
            // check is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Page index back to a date: 650 gives year 1970 + 650 / 12 = 2024 and month 650 % 12
            // = 2, which is March (0-based).
            MonthView monthView = new MonthView(getContext(), attrs, 1970 + position / 12, position % 12);
            // Taps come back to this pager rather than going straight to the outside listener, so
            // a greyed-day tap can change the page first.
            monthView.setOnDateClickListener(MonthCalendarView.this);
            // Kept in step with the container, together with the removal in destroyItem, so
            // getViews holds exactly the attached pages.
            views.put(position, monthView);
            container.addView(monthView);
            return monthView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            views.remove(position);
        }
    }
}
