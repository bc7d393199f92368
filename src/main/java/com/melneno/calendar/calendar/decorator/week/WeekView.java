/*
 * Draws a seven-day strip beginning at startDate and reports taps as a selected day. Markers come
 * from a background reload: on a shared single-thread executor it fills taskHints and
 * workRestTags, and postInvalidate then redraws on the UI thread. onDraw skips dots and tags while
 * either array is still null. The selection is kept with 0-based months, converted from Joda's
 * 1-based getMonthOfYear wherever a DateTime is read.
 */
package com.melneno.calendar.calendar.decorator.week;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.melneno.calendar.R;
import com.melneno.calendar.calendar.decorator.month.CalendarClickListener;
import com.melneno.calendar.other.utils.LunarUtils;
import com.umeng.ad.pro.CalendarMarkers;

import org.joda.time.DateTime;

import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One week of the collapsed calendar, Sunday first: day number, lunar text, 班/休 tag, a dot on
 * days with schedules, today filled and the selected day outlined. Months are 0-based.
 */
public class WeekView extends View {
    /**
     * Static, so all WeekView instances queue their reloads on one thread, and the reloads run one
     * at a time in call order.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final DateTime startDate;
    private final Paint datePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lunarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectYear;
    private int selectMonth;
    private int selectDay;
    /**
     * Written on the executor thread and read in onDraw by index 0..6, one per day of the strip,
     * so both arrays need at least seven entries.
     */
    private boolean[] taskHints;
    /**
     * 1 draws 休 in red, 2 draws 班 in green, and any other value draws nothing.
     */
    private int[] workRestTags;
    private CalendarClickListener clickListener;

    public WeekView(Context context, DateTime startDate) {
        super(context);
        this.startDate = startDate;
        datePaint.setTextSize(getResources().getDimension(R.dimen.sp22) * 0.8f);
        datePaint.setTextAlign(Paint.Align.CENTER);
        lunarPaint.setTextSize(getResources().getDimension(R.dimen.sp12));
        lunarPaint.setTextAlign(Paint.Align.CENTER);
        // Selects the first day, the Sunday, until setSelectDate or a tap changes it.
        setSelectDate(startDate.getYear(), startDate.getMonthOfYear() - 1, startDate.getDayOfMonth());
        reload();
    }

    /** Reloads dots and tags of the seven days. */
    public void reload() {
        final Context appContext = getContext().getApplicationContext();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                CalendarMarkers markers = CalendarMarkers.create(appContext);
                taskHints = markers.getWeekScheduleFlags(startDate);
                workRestTags = markers.getWeekMarkers(startDate);
                postInvalidate();
            }
        });
    }

    public void setOnCalendarClickListener(CalendarClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Updates state and redraws only. It never calls the listener, so a selection set from code
     * does not come back as a click.
     */
    public void setSelectDate(int year, int month, int day) {
        selectYear = year;
        selectMonth = month;
        selectDay = day;
        invalidate();
    }

    public void selectDate(int year, int month, int day) {
        setSelectDate(year, month, day);
    }

    public int getSelectYear() {
        return selectYear;
    }

    public int getSelectMonth() {
        return selectMonth;
    }

    public int getSelectDay() {
        return selectDay;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the full width offered and a fixed height from resources, ignoring the height
        // spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getResources().getDimensionPixelSize(R.dimen.week_calendar_height));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division: a 1080 px view gives 154 px cells, cell 0 is centred at 77 px, and the
        // 2 px left over sit at the right edge.
        int cellWidth = getWidth() / 7;
        int height = getHeight();
        Calendar today = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            DateTime day = startDate.plusDays(i);
            int y = day.getYear();
            int m = day.getMonthOfYear() - 1;
            int d = day.getDayOfMonth();
            float cx = i * cellWidth + cellWidth / 2f;
            boolean isToday = y == today.get(Calendar.YEAR) && m == today.get(Calendar.MONTH) && d == today.get(Calendar.DAY_OF_MONTH);
            if (isToday) {
                shapePaint.setStyle(Paint.Style.FILL);
                shapePaint.setColor(Color.parseColor("#e75757"));
                // The radius is half the smaller of cell width and height, minus 2 px, so the
                // circle stays inside its cell.
                canvas.drawCircle(cx, height / 2f, Math.min(cellWidth, height) / 2f - 2, shapePaint);
            }
            // Drawn after today's fill, so when today is selected the outline sits on top of the
            // red disc.
            if (y == selectYear && m == selectMonth && d == selectDay) {
                shapePaint.setStyle(Paint.Style.STROKE);
                shapePaint.setStrokeWidth(getResources().getDimension(R.dimen.DIMEN_3PX));
                shapePaint.setColor(Color.parseColor("#E04C38"));
                canvas.drawCircle(cx, height / 2f, Math.min(cellWidth, height) / 2f - 2, shapePaint);
            }
            datePaint.setColor(isToday ? Color.WHITE : Color.parseColor("#363636"));
            canvas.drawText(String.valueOf(d), cx, height * 0.45f, datePaint);
            // Set again for every day because the tag below recolours lunarPaint; without this
            // reset, the next day's lunar text would take the tag colour.
            lunarPaint.setColor(isToday ? Color.WHITE : Color.parseColor("#545454"));
            // getCellText takes a 1-based month and getLunarInfo a 0-based one, hence m + 1 and m.
            canvas.drawText(LunarUtils.getCellText(y, m + 1, d, LunarUtils.getLunarInfo(y, m, d)), cx, height * 0.78f, lunarPaint);
            if (workRestTags != null && (workRestTags[i] == 1 || workRestTags[i] == 2)) {
                lunarPaint.setColor(workRestTags[i] == 2 ? Color.parseColor("#13be67") : Color.parseColor("#f55a5a"));
                // Placed up and to the right of the day number: 0.32 of a cell right of centre, at
                // 30% of the height.
                canvas.drawText(workRestTags[i] == 2 ? "班" : "休", cx + cellWidth * 0.32f, height * 0.3f, lunarPaint);
            }
            if (taskHints != null && taskHints[i]) {
                shapePaint.setStyle(Paint.Style.FILL);
                shapePaint.setColor(isToday ? Color.WHITE : Color.parseColor("#F2C94C"));
                canvas.drawCircle(cx, height * 0.92f, getResources().getDimension(R.dimen.DIMEN_6PX), shapePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only when the finger lifts; the width check avoids dividing by zero before layout.
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            // Clamped to 6 because the leftover pixels past seven full cells would give 7: with
            // width 1080 and 154 px cells, x = 1079 gives 1079 / 154 = 7, so column 6.
            int column = Math.min((int) (event.getX() / (getWidth() / 7)), 6);
            DateTime day = startDate.plusDays(column);
            setSelectDate(day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
            if (clickListener != null) {
                clickListener.onClickDate(selectYear, selectMonth, selectDay);
            }
        }
        // Returns true for every event, ACTION_DOWN included, because a view that declines the
        // down event receives no later ACTION_UP.
        return true;
    }
}
