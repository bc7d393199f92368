/*
 * Moves its children by hand: the schedule list's Y position decides how much of the month grid
 * shows, and the grid is shifted up so the selected week lands in the top row. A vertical drag
 * past the touch slop is intercepted, and handleScroll moves the list by a drag distance. On
 * finger up, settle() snaps to week mode (list one row down, week strip shown) or month mode (list
 * below all rows, strip hidden). The selected date is kept in selectYear/selectMonth/selectDay,
 * and click handlers copy a picked day from one calendar into the other.
 */
package com.melneno.calendar.other.defineview.slidelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.melneno.calendar.R;
import com.melneno.calendar.calendar.decorator.month.CalendarClickListener;
import com.melneno.calendar.calendar.decorator.month.MonthCalendarView;
import com.melneno.calendar.calendar.decorator.month.MonthView;
import com.melneno.calendar.calendar.decorator.week.WeekCalendarView;
import com.melneno.calendar.calendar.decorator.week.WeekView;
import com.melneno.calendar.other.utils.CalendarUtils;

import org.joda.time.DateTime;

/**
 * Holds the month grid (mMonthView with mMonthCalendarView), the one-week strip
 * (mWeekCalendarView) and the schedule list (mScheduleListContentLayout). Dragging the list up
 * collapses the grid to the selected week, dragging it down opens the month again; the state is
 * kept in the CalendarViewManager. Both calendars are kept on the same selected day.
 */
public class ScheduleLayout extends FrameLayout {
    /** Height of one calendar row. */
    public int rowHeight;
    private View monthLayout;
    private MonthCalendarView monthCalendarView;
    private WeekCalendarView weekCalendarView;
    private View listLayout;
    private ScheduleRecyclerView recyclerView;
    private CalendarViewManager viewManager = new CalendarViewManager();
    private CalendarClickListener clickListener;
    /**
     * Its listener is given this layout; it sees the ACTION_DOWN from onInterceptTouchEvent as
     * well as every event that reaches onTouchEvent.
     */
    private final GestureDetector gestureDetector;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * True while this layout owns a vertical drag; settle() runs on finger up only when it is set.
     */
    private boolean dragging;
    /**
     * Shared selected date; selectMonth is 0-based (January is 0), as the constructor's
     * getMonthOfYear() - 1 shows.
     */
    private int selectYear;
    private int selectMonth;
    private int selectDay;

    public ScheduleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = getResources().getDimensionPixelSize(R.dimen.week_calendar_height);
        gestureDetector = new GestureDetector(context, new ScheduleGestureListener(this));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        viewManager.setScheduleState(CalendarViewManager.ScheduleState.Month);
        DateTime today = new DateTime();
        selectYear = today.getYear();
        selectMonth = today.getMonthOfYear() - 1;
        selectDay = today.getDayOfMonth();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        monthLayout = findChild(R.id.mMonthView, R.id.month_view);
        monthCalendarView = findChild(R.id.mMonthCalendarView, R.id.mcvCalendar);
        weekCalendarView = findChild(R.id.mWeekCalendarView, R.id.wcvCalendar);
        listLayout = findChild(R.id.mScheduleListContentLayout, R.id.rlScheduleList);
        recyclerView = findChild(R.id.mScheduleRecyclerView, R.id.rvScheduleList);
        // The layout starts in month mode, so the week strip is hidden but already paged to
        // today's week for when the grid collapses.
        weekCalendarView.setVisibility(INVISIBLE);
        weekCalendarView.setCurrentItem(weekPosition(selectYear, selectMonth, selectDay), false);
    }

    /** The child with id, or else with twinId (the review-mode calendar page names its children mcvCalendar, ...). */
    @SuppressWarnings("unchecked")
    private <T extends View> T findChild(int id, int twinId) {
        View child = findViewById(id);
        return (T) (child != null ? child : findViewById(twinId));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // Repositions the list only when the bounds change: one row down in week mode, below
            // all monthRows() rows otherwise.
            listLayout.setY(isWeekMode() ? rowHeight : monthRows() * rowHeight);
        }
    }

    public void setCalendarViewManager(CalendarViewManager viewManager) {
        // Carries the current mode into the new manager before the swap, so replacing the manager
        // never resets week or month mode.
        viewManager.setScheduleState(this.viewManager.getScheduleState());
        this.viewManager = viewManager;
    }

    public void setOnCalendarClickListener(CalendarClickListener listener) {
        this.clickListener = listener;
        monthCalendarView.setOnCalendarClickListener(new CalendarClickListener() {
            @Override
            public void onClickDate(int year, int month, int day) {
                updateSelectedDate(year, month, day);
                dispatchClick(year, month, day);
            }
        });
        weekCalendarView.setOnCalendarClickListener(new CalendarClickListener() {
            @Override
            public void onClickDate(int year, int month, int day) {
                selectYear = year;
                selectMonth = month;
                selectDay = day;
                // Month pages count months from January 1970: March 2024 (month 2) is page (2024 -
                // 1970) * 12 + 2 = 650.
                monthCalendarView.setCurrentItem((year - 1970) * 12 + month, false);
                MonthView monthView = monthCalendarView.getCurrentMonthView();
                if (monthView != null) {
                    monthView.setSelectDate(year, month, day);
                    monthView.invalidate();
                }
                dispatchClick(year, month, day);
            }
        });
    }

    private void dispatchClick(int year, int month, int day) {
        if (clickListener != null) {
            clickListener.onClickDate(year, month, day);
        }
    }

    /** Adopts the selected day (after paging the month): moves the week strip to its week. */
    public void updateSelectedDate(int year, int month, int day) {
        selectYear = year;
        selectMonth = month;
        selectDay = day;
        weekCalendarView.setCurrentItem(weekPosition(year, month, day), false);
        WeekView weekView = weekCalendarView.getCurrentWeekView();
        if (weekView != null) {
            weekView.setSelectDate(year, month, day);
        }
    }

    private static int weekPosition(int year, int month, int day) {
        DateTime date = new DateTime(year, month + 1, day, 0, 0);
        // Joda's getDayOfWeek() runs from Monday 1 to Sunday 7, so % 7 gives Sunday 0 and the date
        // steps back to the Sunday that opens its week; a Wednesday (3) goes back 3 days.
        DateTime sunday = date.plusDays(-date.getDayOfWeek() % 7);
        // Week pages are numbered by the weeks from 1 January 1970 to that Sunday.
        return CalendarUtils.getWeeksBetween(1970, 0, 1, sunday.getYear(), sunday.getMonthOfYear() - 1, sunday.getDayOfMonth());
    }

    public ScheduleRecyclerView getSchedulerRecyclerView() {
        return recyclerView;
    }

    public MonthCalendarView getMonthCalendar() {
        return monthCalendarView;
    }

    private boolean isWeekMode() {
        return viewManager.getScheduleState() == CalendarViewManager.ScheduleState.Week;
    }

    private int monthRows() {
        MonthView monthView = monthCalendarView.getCurrentMonthView();
        // Falls back to the stored selection while getCurrentMonthView() returns null.
        int year = monthView != null ? monthView.getSelectYear() : selectYear;
        int month = monthView != null ? monthView.getSelectMonth() : selectMonth;
        return CalendarUtils.getEmptyRowsInMonth(year, month);
    }

    /** Row (0-based) of the selected day in the month grid. */
    private int selectedRow() {
        MonthView monthView = monthCalendarView.getCurrentMonthView();
        // A positive getWeekRow() is made 0-based by subtracting 1; otherwise the row is computed
        // from the stored date.
        if (monthView != null && monthView.getWeekRow() > 0) {
            return monthView.getWeekRow() - 1;
        }
        int firstWeekday = CalendarUtils.getFirstWeekdayOfMonth(selectYear, selectMonth);
        // Integer division by 7: with getFirstWeekdayOfMonth() giving 3, day 5 is (5 + 3 - 2) / 7
        // = row 0 and day 12 is (12 + 3 - 2) / 7 = row 1.
        return (selectDay + firstWeekday - 2) / 7;
    }

    /** Moves the list by a drag of distanceY (positive = finger up), between one row and all rows. */
    public void handleScroll(float distanceY) {
        float top = rowHeight;
        float bottom = monthRows() * rowHeight;
        // Any drag that starts in week mode reopens the month: the strip is hidden and the state
        // goes back to Month, so the grid shows while the list moves.
        if (isWeekMode()) {
            weekCalendarView.setVisibility(INVISIBLE);
            viewManager.setScheduleState(CalendarViewManager.ScheduleState.Month);
        }
        float y = Math.max(top, Math.min(bottom, listLayout.getY() - distanceY));
        listLayout.setY(y);
        // progress runs from 0 (fully open) to 1 (collapsed). With rowHeight 100, 6 rows and y 350
        // it is (600 - 350) / 500 = 0.5, so selected row 2 shifts the grid up 100 px. Equal bounds
        // count as collapsed, which also avoids dividing by zero.
        float progress = bottom > top ? (bottom - y) / (bottom - top) : 1f;
        monthLayout.setTranslationY(-selectedRow() * rowHeight * progress);
    }

    private void settle() {
        float top = rowHeight;
        float bottom = monthRows() * rowHeight;
        // Snaps to the nearer end: above the midpoint the layout collapses to week mode, otherwise
        // the month opens fully.
        if (listLayout.getY() < (top + bottom) / 2) {
            listLayout.setY(top);
            monthLayout.setTranslationY(-selectedRow() * rowHeight);
            // Pages the week strip to the stored date before making it visible.
            updateSelectedDate(selectYear, selectMonth, selectDay);
            weekCalendarView.setVisibility(VISIBLE);
            viewManager.setScheduleState(CalendarViewManager.ScheduleState.Week);
        } else {
            listLayout.setY(bottom);
            monthLayout.setTranslationY(0);
            weekCalendarView.setVisibility(INVISIBLE);
            viewManager.setScheduleState(CalendarViewManager.ScheduleState.Month);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // The detector gets the down event here because, once the drag is intercepted,
                // onTouchEvent only sees the later events.
                gestureDetector.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Claims the gesture only for a mainly vertical move past the touch slop. In month
                // mode any such drag is taken; in week mode only a downward pull while
                // recyclerView.isAtTop() is taken, and other drags go to the list.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (!isWeekMode() || (dy > 0 && recyclerView.isAtTop())) {
                        dragging = true;
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            dragging = true;
        }
        // Finger up or cancel ends the gesture; settling happens only after a drag, so a plain tap
        // leaves the layout as it was.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (dragging) {
                settle();
            }
            dragging = false;
        }
        // Always consumes the event, so the rest of the gesture keeps arriving here.
        return true;
    }
}
