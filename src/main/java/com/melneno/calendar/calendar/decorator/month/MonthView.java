/*
 * Renders one month as a custom Android view and turns taps into date selections. Construction
 * reads colours and flags, prepares the paints, selects today or day 1, and starts a background
 * load of schedule flags and work/rest markers for the shown month and its two neighbours. The
 * worker posts a redraw when the shown month has data. Each onDraw rebuilds the cell size and the
 * day-number grid, then paints previous-month days, current-month days with the selected and today
 * highlights, next-month days, and last the current month's lunar text. Taps read the grid from
 * the last draw to decide between a neighbour-month click reported to DateClickListener and a
 * selection within this month.
 */
package com.melneno.calendar.calendar.decorator.month;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.melneno.calendar.R;
import com.melneno.calendar.other.utils.CalendarUtil;
import com.melneno.calendar.other.utils.LunarUtils;
import com.umeng.ad.pro.CalendarMarkers;

import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Draws one month as a fixed grid of 6 rows × 7 columns (42 cells). Row 0 is padded with the end
 * of the previous month and the last rows with the start of the next month. Months are 0-based (0
 * to 11), as in java.util.Calendar, and the LunarUtils text calls receive month + 1.
 */
public class MonthView extends View {
    private DisplayMetrics displayMetrics;
    private GestureDetector gestureDetector;
    private int cellWidth;
    private int cellHeight;
    /**
     * Day number shown in each cell as [row][column], refilled on every draw. selectCellAt reads
     * it to map a tap to a date, so it reflects the last draw.
     */
    private int[][] dayNumbers;
    private String[][] lunarTexts;
    /**
     * Per-day work/rest marker of the shown month, indexed by day - 1. Value 2 draws one tag glyph
     * and value 1 the other; any other value draws nothing. It stays null until the background
     * load sets it.
     */
    private int[] workRestTags;
    /**
     * Per-day schedule flag of the shown month, indexed by day - 1; true draws a dot. Set by the
     * background load or by setTaskHintCircle.
     */
    private boolean[] taskHints;
    private int colorWhite;
    private int colorRed;
    private int colorTodayFill;
    private int colorText;
    private int colorLunarText;
    private int colorOrange;
    private int colorFestival;
    private int colorDot;
    private int colorOtherMonth;
    private int colorWork;
    private int colorRest;
    private int colorSelectedText;
    private int colorSelected;
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    private int selectYear;
    private int selectMonth;
    private int selectDay;
    /**
     * 1-based grid row that held the selected day in the last draw. It is only assigned when the
     * selected day is found among the shown month's cells, so otherwise it keeps its previous
     * value, starting at 0.
     */
    private int weekRow;
    private float dotRadius;
    private Paint datePaint;
    private Paint bitmapPaint;
    private Paint lunarPaint;
    private Paint selectPaint;
    private Paint strokePaint;
    private Paint dotPaint;
    private Paint smallPaint;
    private boolean showLunar;
    private boolean loadHoliday;
    /**
     * Single-thread executor created on the first load and reused, so reloads run one after
     * another.
     */
    private ExecutorService executor;
    /**
     * Neighbour-month markers and flags, fetched together with the shown month's. They are indexed
     * the same way, by day - 1 of that neighbour month.
     */
    private int[] prevWorkRestTags;
    private int[] nextWorkRestTags;
    private boolean[] prevTaskHints;
    private boolean[] nextTaskHints;
    private DateClickListener dateClickListener;
    private Typeface typeface;

    /**
     * Instantiates a new Month view.
     *
     * @param context the context
     * @param attr    the attr
     */
    public MonthView(Context context, TypedArray attr, int selectYear, int selectMonth) {
        this(context, attr, null, selectYear, selectMonth);
    }

    /**
     * Instantiates a new Month view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public MonthView(Context context, TypedArray attr, AttributeSet attrs, int selectYear, int selectMonth) {
        this(context, attr, attrs, 0, selectYear, selectMonth);
    }

    /**
     * Instantiates a new Month view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public MonthView(Context context, TypedArray attr, AttributeSet attrs, int defStyle, int selectYear, int selectMonth) {
        super(context, attrs, defStyle);
        // The init steps run in this order because initCurrentDate reads the selectYear and
        // selectMonth set by initAttributes. loadHolidayData also depends on the loadHoliday flag
        // set in that same step.
        initAttributes(attr, selectYear, selectMonth);
        initResources();
        initCurrentDate();
        initGestureDetector();
        loadHolidayData();
    }

    /**
     * Fetches schedule flags and work/rest markers for the previous, shown and next month on the
     * executor thread. It stores them in the six array fields that the draw methods read, and does
     * nothing when loadHoliday is false. Until the task finishes those fields stay null, and every
     * draw method that reads them skips its dots and tags.
     */
    private void loadHolidayData() {
        if (loadHoliday) {
            final int prevYear, nextYear;
            final int prevMonth, nextMonth;
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
            // Wraps the year at both ends. For selectMonth 0 of year Y the previous month is 11 of
            // Y - 1; for selectMonth 11 the next month is 0 of Y + 1.
            if (selectMonth == 0) {
                prevYear = selectYear - 1;
                prevMonth = 11;
            } else {
                prevYear = selectYear;
                prevMonth = selectMonth - 1;
            }
            if (selectMonth + 1 == 12) {
                nextYear = selectYear + 1;
                nextMonth = 0;
            } else {
                nextYear = selectYear;
                nextMonth = selectMonth + 1;
            }

            executor.execute(new Runnable() {
                @Override
                public void run() {
                    CalendarMarkers calendarMarkers = CalendarMarkers.create(getContext().getApplicationContext());
                    prevTaskHints = calendarMarkers.getMonthScheduleFlags(prevYear, prevMonth);
                    taskHints = calendarMarkers.getMonthScheduleFlags(selectYear, selectMonth);
                    nextTaskHints = calendarMarkers.getMonthScheduleFlags(nextYear, nextMonth);
                    prevWorkRestTags = calendarMarkers.getMonthMarkers(prevYear, prevMonth);
                    workRestTags = calendarMarkers.getMonthMarkers(selectYear, selectMonth);
                    nextWorkRestTags = calendarMarkers.getMonthMarkers(nextYear, nextMonth);
                    // postInvalidate is used because this runs off the UI thread. A redraw is
                    // requested only when the shown month got flags or markers, so neighbour-only
                    // data appears at the next draw triggered some other way.
                    if (taskHints != null && taskHints.length > 0 || workRestTags != null && workRestTags.length > 0) {
                        postInvalidate();
                    }
                }
            });
        }
    }

    /**
     * Builds a detector that selects the tapped cell on a single tap and prints any exception
     * thrown by the selection.
     */
    private void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                try {
                    selectCellAt((int) e.getX(), (int) e.getY());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                return true;
            }
        });
    }

    /**
     * Reads the colours and the two flags from attr by positional index, each with a fallback
     * value. With a null attr the same fields get fixed values instead. colorSelected and
     * colorSelectedText are fixed in both branches.
     */
    private void initAttributes(TypedArray attr, int selectYear, int selectMonth) {
        if (attr != null) {
            colorWhite = attr.getColor(10, Color.parseColor("#FFFFFF"));
            colorRed = attr.getColor(8, Color.parseColor("#E04C38"));
            colorTodayFill = attr.getColor(9, Color.parseColor("#e75757"));
            colorText = attr.getColor(7, Color.parseColor("#363636"));
            colorLunarText = attr.getColor(6, Color.parseColor("#545454"));
            colorOrange = attr.getColor(13, Color.parseColor("#ff763f"));
            colorFestival = attr.getColor(5, Color.parseColor("#e75757"));
            colorDot = attr.getColor(3, Color.parseColor("#F2C94C"));
            colorOtherMonth = attr.getColor(4, Color.parseColor("#564F4F4F"));
            colorWork = attr.getColor(2, Color.parseColor("#13be67"));
            colorRest = attr.getColor(1, Color.parseColor("#f55a5a"));
            colorSelected = Color.parseColor("#E04C38");
            colorSelectedText = Color.parseColor("#E04C38");

            loadHoliday = attr.getBoolean(12, true);
            showLunar = attr.getBoolean(11, true);
        } else {
            colorWhite = Color.parseColor("#FFFFFF");
            colorRed = Color.parseColor("#E04C38");
            colorTodayFill = Color.parseColor("#e75757");
            colorText = Color.parseColor("#4F4F4F");
            colorLunarText = Color.parseColor("#828282");
            colorOrange = Color.parseColor("#ff763f");
            colorFestival = Color.parseColor("#e75757");
            colorDot = Color.parseColor("#F2C94C");
            colorOtherMonth = Color.parseColor("#564F4F4F");
            colorWork = Color.parseColor("#13be67");
            colorRest = Color.parseColor("#f55a5a");
            colorSelected = Color.parseColor("#E04C38");
            colorSelectedText = Color.parseColor("#E04C38");

            loadHoliday = true;
            showLunar = true;
        }
        // Stored here so that initCurrentDate and loadHolidayData work on the month the view was
        // built for.
        this.selectYear = selectYear;
        this.selectMonth = selectMonth;
    }

    /**
     * Loads the font asset once and shares it among the date, lunar and small text paints. The
     * displayMetrics set here is read later by onMeasure.
     */
    private void initResources() {
        displayMetrics = getResources().getDisplayMetrics();
        typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/Alibaba-PuHuiTi-Regular.ttf");
        initDatePaint();
        initBitmapPaint();
        initLunarPaint();
        initSelectPaint();
        initStrokePaint();
        initSmallPaint();
        initDotPaint();
    }

    private void initDatePaint() {
        datePaint = new Paint();
        datePaint.setTypeface(typeface);
        datePaint.setFakeBoldText(true);
        datePaint.setAntiAlias(true);
        datePaint.setTextSize(getContext().getResources().getDimension(R.dimen.sp22));
    }

    private void initBitmapPaint() {
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);
    }

    private void initLunarPaint() {
        lunarPaint = new Paint();
        lunarPaint.setTypeface(typeface);
        lunarPaint.setAntiAlias(true);
        lunarPaint.setTextSize(getContext().getResources().getDimension(R.dimen.sp12));
    }

    private void initSelectPaint() {
        selectPaint = new Paint();
        selectPaint.setAntiAlias(true);
    }

    private void initStrokePaint() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        // Line width for strokePaint, taken from the DIMEN_3PX dimension.
        strokePaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.DIMEN_3PX));
    }

    private void initSmallPaint() {
        smallPaint = new Paint();
        smallPaint.setTypeface(typeface);
        smallPaint.setAntiAlias(true);
        smallPaint.setTextSize(getContext().getResources().getDimension(R.dimen.sp8));
    }

    private void initDotPaint() {
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        // Radius of the schedule dot drawn by the three task hint methods.
        dotRadius = getContext().getResources().getDimension(R.dimen.DIMEN_6PX);
    }

    /**
     * Records today's date, which the draw methods compare against to choose the today highlight.
     * It then preselects today when the view shows the current month, and day 1 otherwise.
     * Example: built for the current month on its 15th, selectDay becomes 15; built for any other
     * month, selectDay becomes 1.
     */
    private void initCurrentDate() {
        Calendar today = Calendar.getInstance();
        currentYear = today.get(Calendar.YEAR);
        currentMonth = today.get(Calendar.MONTH);
        currentDay = today.get(Calendar.DAY_OF_MONTH);
        if (selectYear == currentYear && selectMonth == currentMonth) {
            setSelectDate(selectYear, selectMonth, currentDay);
        } else {
            setSelectDate(selectYear, selectMonth, 1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int width;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int height;
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // In AT_MOST mode the size comes from the screen density, not from the spec. The other modes take
        // the spec size as given.
        if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = (int) (200 * displayMetrics.density);
        }
        height = heightSize;

        // Width follows the same rule as height: 320 dp under AT_MOST, for example 960 px at
        // density 3. Any other mode takes the spec size as given.
        if (widthMode == MeasureSpec.AT_MOST) {
           width = (int) (320 * displayMetrics.density);
        } else {
            width = widthSize;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Sizes and the grid are rebuilt on every draw, and the draw order matters. The shown month's
     * lunar text is painted last, so it lies over the frames and bitmap that drawCurrentMonthDays
     * puts behind each day.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        long start = System.currentTimeMillis();
        initSize();
        initArrays();
        drawPrevMonthDays(canvas);
        drawCurrentMonthDays(canvas);
        drawNextMonthDays(canvas);
        drawLunarTexts(canvas);
    }

    /**
     * cellWidth drops the remainder of the width: a 1080 px view gives 154 px cells covering 1078
     * px. cellHeight is a fixed dimension, not a sixth of the view height.
     */
    private void initSize() {
        cellWidth = getWidth() / 7;
        cellHeight = getResources().getDimensionPixelSize(R.dimen.week_calendar_height);
    }

    /**
     * New arrays on every draw, so no day numbers from a previously shown month survive. Cells
     * that are not written stay 0.
     */
    private void initArrays() {
        dayNumbers = new int[6][7];
        lunarTexts = new String[6][7];
    }

    /**
     * Fills the leading cells of row 0 with the last days of the previous month, each with its
     * lunar text, dot and work/rest tag. Weekend days take nextlastweekdaycolor and the others
     * colorOtherMonth.
     */
    private void drawPrevMonthDays(Canvas canvas) {
        int prevYear, prevMonth;
        if (selectMonth == 0) {
            prevYear = selectYear - 1;
            prevMonth = 11;
        } else {
            prevYear = selectYear;
            prevMonth = selectMonth - 1;
        }
        datePaint.setColor(colorOtherMonth); // 灰色
        int daysInPrevMonth = CalendarUtil.daysInMonth(prevYear, prevMonth);
        int firstDayOfWeek = CalendarUtil.firstDayOfWeek(selectYear, selectMonth);
        // firstDayOfWeek is used as 1-based: value 1 puts day 1 in column 0 and leaves no padding.
        // The loop therefore fills firstDayOfWeek - 1 cells.
        for (int i = 0; i < firstDayOfWeek - 1; i++) {

            // Counts back from the previous month's last day. Example: a 31-day previous month
            // with firstDayOfWeek 4 gives cell 0 = 31 - 4 + 0 + 2 = 29, then 30 and 31.
            dayNumbers[0][i] = daysInPrevMonth - firstDayOfWeek + i + 2;

            String dayText = String.valueOf(dayNumbers[0][i]);
            int textX = (int) (i * cellWidth + (cellWidth - datePaint.measureText(dayText)) / 2);
            // Only row 0 is drawn here, so there is no row offset. The baseline sits at half the
            // cell height, moved by a tenth of the font's ascent plus descent.
            int textY = (int) ((cellHeight / 2) - (datePaint.ascent() + datePaint.descent()) * 0.1f);
            if (CalendarUtil.isWeekend(prevYear, prevMonth, dayNumbers[0][i])) {
                datePaint.setColor(getResources().getColor(R.color.nextlastweekdaycolor));
            } else {
                datePaint.setColor(colorOtherMonth);
            }
            canvas.drawText(dayText, textX, textY, datePaint);

                long[] chineseDayInfo = LunarUtils.getLunarInfo(prevYear, prevMonth, dayNumbers[0][i]);
                lunarTexts[0][i] = LunarUtils.getCellText(prevYear, prevMonth + 1, dayNumbers[0][i], chineseDayInfo);
                String lunarDay = LunarUtils.getCellText(prevYear, prevMonth + 1, dayNumbers[0][i], chineseDayInfo);
                int textLunarX = (int) (i * cellWidth + (cellWidth - lunarPaint.measureText(lunarDay)) / 2);
                // The lunar text is centred vertically around three quarters of the cell height.
                int textLunarY = (int) (0 * cellHeight + cellHeight * 0.75 - (lunarPaint.ascent() + lunarPaint.descent()) / 2);
                lunarPaint.setColor(getResources().getColor(R.color.nextlastlunardaycolor));
                // Later checks overwrite earlier colours: the lunar festival check beats the solar festival,
                // which beats the solar term.
                if(!TextUtils.isEmpty( LunarUtils.getSolarTerm(prevYear, prevMonth + 1, dayNumbers[0][i]))){
                    lunarPaint.setColor(getResources().getColor(R.color.nextlastchinadaycolor));
                }
                if (!TextUtils.isEmpty(LunarUtils.getSolarFestival(prevYear, prevMonth + 1, dayNumbers[0][i]))) {
                    lunarPaint.setColor(getResources().getColor(R.color.nextlastxiutxcolor));
                }
                if (!TextUtils.isEmpty(LunarUtils.getLunarFestival((int) chineseDayInfo[0], (int) chineseDayInfo[1], (int) chineseDayInfo[2]))) {
                    lunarPaint.setColor(getResources().getColor(R.color.nextlastxiutxcolor));
                }
                canvas.drawText(lunarDay, textLunarX, textLunarY, lunarPaint);
            // Neighbour arrays are indexed by day - 1, hence the subtraction: day 29 reads index
            // 28.
            drawPrevTaskHint(0, i, dayNumbers[0][i] - 1, canvas);
            drawPrevWorkRestTags(textY, i, dayNumbers[0][i] - 1, canvas);

        }
    }

    /**
     * Places each day of the shown month at cell index (day - 1) + (firstDayOfWeek - 1).
     * Backgrounds for the selected day and today are drawn before the number so the number stays
     * on top, then come the dot and the work/rest tag. Lunar text for these cells is left to
     * drawLunarTexts.
     */
    private void drawCurrentMonthDays(Canvas canvas) {
        int daysInMonth = CalendarUtil.daysInMonth(selectYear, selectMonth);
        int firstDayOfWeek = CalendarUtil.firstDayOfWeek(selectYear, selectMonth);
        for (int i = 0; i < daysInMonth; i++) {
            String dayText = String.valueOf(i + 1);
            // Example: firstDayOfWeek 4 and day 10 (i = 9) give cell 12, which is row 1, column 5.
            int column = (i + firstDayOfWeek - 1) % 7;
            int row = (i + firstDayOfWeek - 1) / 7;
            dayNumbers[row][column] = i + 1;
            int textX = (int) (column * cellWidth + (cellWidth - datePaint.measureText(dayText)) / 2);
            int textY = (int) (row * cellHeight + cellHeight / 2 - (datePaint.ascent() + datePaint.descent()) * 0.1f);
            // The selected day is matched by comparing its text with selectDay, so only a cell of
            // the shown month can get the selection frame.
            if (dayText.equals(String.valueOf(selectDay))) {
                int left = column * cellWidth;
                int top = row * cellHeight;
                int right = left + cellWidth;
                int bottom = top + cellHeight;

                // If the selected day is also today, the frame is filled with colorTodayFill; if
                // it is not today, the frame is a 5 px red outline.
                if (selectYear == currentYear && currentMonth == selectMonth && i + 1 == currentDay) {//判断是否是真的是当天，是，填充，否，描边
                    selectPaint.setColor(colorTodayFill);
                    selectPaint.setStyle(Paint.Style.FILL);
                } else {
                    selectPaint.setColor(colorRed);
                    selectPaint.setStyle(Paint.Style.STROKE);
                    selectPaint.setStrokeWidth(5);
                }

                // The frame is inset from the cell by the DIMEN_6PX dimension at each side,
                // DIMEN_24PX at the top and DIMEN_12PX at the bottom. When the day has a schedule
                // dot, its bottom reaches the cell edge so the dot falls inside.
                RectF rectF = new RectF(left + getContext().getResources().getDimension(R.dimen.DIMEN_6PX), top + getContext().getResources().getDimension(R.dimen.DIMEN_24PX), right - getContext().getResources().getDimension(R.dimen.DIMEN_6PX), bottom - getContext().getResources().getDimension(R.dimen.DIMEN_12PX));
                // The length check covers an empty array only. Because the array is indexed by i,
                // it must hold at least daysInMonth entries.
                if (taskHints != null && taskHints.length > 0) {
                    if (taskHints[i]) {
                        rectF = new RectF(left + getContext().getResources().getDimension(R.dimen.DIMEN_6PX), top + getContext().getResources().getDimension(R.dimen.DIMEN_24PX), right - getContext().getResources().getDimension(R.dimen.DIMEN_6PX), bottom);
                    }
                }

                canvas.drawRoundRect(rectF,
                        getContext().getResources().getDimension(R.dimen.DIMEN_36PX),
                        getContext().getResources().getDimension(R.dimen.DIMEN_36PX),
                        selectPaint);

                if (selectYear == currentYear && (currentMonth == selectMonth) && (i + 1 == currentDay)) {//绘制当天矩形
                    // The bg_day bitmap is scaled into the same frame with its top moved down a
                    // further 90 px, and is drawn over the filled frame.
                    RectF rectF2 = new RectF(left + getContext().getResources().getDimension(R.dimen.DIMEN_6PX), top + getContext().getResources().getDimension(R.dimen.DIMEN_24PX) + 90, right - getContext().getResources().getDimension(R.dimen.DIMEN_6PX), bottom - getContext().getResources().getDimension(R.dimen.DIMEN_12PX));
                    if (taskHints != null && taskHints.length > 0) {
                        if (taskHints[i]) {
                            rectF2 = new RectF(left + getContext().getResources().getDimension(R.dimen.DIMEN_6PX), top + getContext().getResources().getDimension(R.dimen.DIMEN_24PX) + 90, right - getContext().getResources().getDimension(R.dimen.DIMEN_6PX), bottom);
                        }
                    }
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_day);
                    canvas.drawBitmap(bitmap, null, rectF2, bitmapPaint);
                }
                // Stored 1-based: row index 2 becomes weekRow 3.
                weekRow = row + 1;
            }

            // Text colours are chosen here. Today, selected or not, is white on its coloured
            // background; a weekend day takes colorSelected or colorSelectedText; other days take
            // colorText. The white set on smallPaint for today carries into drawWorkRestTags,
            // which does not change it for today.
            if (dayText.equals(String.valueOf(selectDay)) && selectYear == currentYear && currentMonth == selectMonth && i + 1 == currentDay) {// 虽然选中的日期是今天，但是矩形画的不一样，所以色值要与平时选中日期不一样
                datePaint.setColor(colorWhite);
                smallPaint.setColor(colorWhite);
            } else {
                // When today is not the selected day, it gets a filled gray_four frame with the
                // same insets, so its white text stays readable.
                if (selectYear == currentYear && (currentMonth == selectMonth) && (i + 1 == currentDay)) {
                    datePaint.setColor(colorWhite);
                    smallPaint.setColor(colorWhite);

                    int left = column * cellWidth;
                    int top = row * cellHeight;
                    selectPaint.setColor(getResources().getColor(R.color.gray_four));
                    selectPaint.setStyle(Paint.Style.FILL); // 改为填充模式
                    RectF rectF2 = new RectF(left + getContext().getResources().getDimension(R.dimen.DIMEN_6PX), top + getContext().getResources().getDimension(R.dimen.DIMEN_24PX), left + cellWidth - getContext().getResources().getDimension(R.dimen.DIMEN_6PX), top + cellHeight - getContext().getResources().getDimension(R.dimen.DIMEN_12PX));
                    if (taskHints != null && taskHints.length > 0) {
                        if (taskHints[i]) {
                            rectF2 = new RectF(left + getContext().getResources().getDimension(R.dimen.DIMEN_6PX), top + getContext().getResources().getDimension(R.dimen.DIMEN_24PX), left + cellWidth - getContext().getResources().getDimension(R.dimen.DIMEN_6PX), top + cellHeight);
                        }
                    }
                    canvas.drawRoundRect(rectF2,
                            getContext().getResources().getDimension(R.dimen.DIMEN_36PX),
                            getContext().getResources().getDimension(R.dimen.DIMEN_36PX),
                            selectPaint);
                } else if (CalendarUtil.isWeekend(selectYear, selectMonth, i + 1)) {
                    if (i + 1 == selectDay) {
                        datePaint.setColor(colorSelected);
                    } else {
                        datePaint.setColor(colorSelectedText);
                        smallPaint.setColor(colorWork);
                    }
                } else {
                    datePaint.setColor(colorText);
                }
            }
            canvas.drawText(dayText, textX, textY, datePaint);


            // Keeps the lunar cell text in the grid; drawLunarTexts computes it again when it
            // draws.
            long[] chineseDayInfo = LunarUtils.getLunarInfo(selectYear, selectMonth, dayNumbers[row][column]);
            lunarTexts[row][column] = LunarUtils.getCellText(selectYear, selectMonth + 1, dayNumbers[row][column], chineseDayInfo);
            // Passes i, which equals day - 1, as the index into the dot and tag arrays.
            drawTaskHint(row, column, i, canvas);
            drawWorkRestTags(textY, column, i, canvas);
        }
    }

    /**
     * Fills the cells after the shown month with days 1, 2 and so on of the next month, with lunar
     * text, dots and tags. Each cell is wrapped in its own catch, so a failing day prints its
     * stack trace and the rest still draw.
     */
    private void drawNextMonthDays(Canvas canvas) {
        int daysInCurrentMonth = CalendarUtil.daysInMonth(selectYear, selectMonth);
        int firstDayOfWeek = CalendarUtil.firstDayOfWeek(selectYear, selectMonth);
        // Counts the cells left out of 42. Example: 31 days with firstDayOfWeek 4 use 3 + 31 = 34
        // cells, leaving 42 - 31 - 4 + 1 = 8.
        int daysFromNextMonth = 42 - daysInCurrentMonth - firstDayOfWeek + 1;
        int nextYear, nextMonth;
        if (selectMonth + 1 == 12) {
            nextYear = selectYear + 1;
            nextMonth = 0;
        } else {
            nextYear = selectYear;
            nextMonth = selectMonth + 1;
        }
        datePaint.setColor(colorOtherMonth);
        for (int i = 0; i < daysFromNextMonth; i++) {
            // The column continues the cell index after the shown month's last day, while the row
            // is counted back from row 5 so the last next-month day lands in row 5. With 8 days, i
            // = 0 gives column (0 + 34) % 7 = 6 and row 5 - 7 / 7 = 4; i = 1 gives column 0 and
            // row 5.
            int column = (i + daysInCurrentMonth + firstDayOfWeek - 1) % 7;
            int row = 5 - (daysFromNextMonth - i - 1) / 7;
            try {
                dayNumbers[row][column] = i + 1;
                long[] chineseDayInfo = LunarUtils.getLunarInfo(nextYear, nextMonth, dayNumbers[row][column]);
                lunarTexts[row][column] = LunarUtils.getCellText(nextYear, nextMonth + 1, dayNumbers[row][column], chineseDayInfo);
                String dayText = String.valueOf(dayNumbers[row][column]);
                if (CalendarUtil.isWeekend(nextYear, nextMonth, dayNumbers[row][column])) {
                    datePaint.setColor(getResources().getColor(R.color.nextlastweekdaycolor));
                } else {
                    datePaint.setColor(colorOtherMonth);
                }
                int textX = (int) (column * cellWidth + (cellWidth - datePaint.measureText(dayText)) / 2);
                int textY = (int) (row * cellHeight + cellHeight / 2 - (datePaint.ascent() + datePaint.descent()) * 0.1f);
                canvas.drawText(dayText, textX, textY, datePaint);

                    String lunarDay = LunarUtils.getCellText(nextYear, nextMonth + 1, dayNumbers[row][column], chineseDayInfo);
                    int textLunarX = (int) (column * cellWidth + (cellWidth - lunarPaint.measureText(lunarDay)) / 2);
                    int textLunarY = (int) (row * cellHeight + cellHeight * 0.75 - (lunarPaint.ascent() + lunarPaint.descent()) / 2);
                lunarPaint.setColor(getResources().getColor(R.color.nextlastlunardaycolor));
                if(!TextUtils.isEmpty(LunarUtils.getSolarTerm(nextYear, nextMonth + 1, dayNumbers[row][column]))){
                    lunarPaint.setColor(getResources().getColor(R.color.nextlastchinadaycolor));
                }
                if (!TextUtils.isEmpty(LunarUtils.getSolarFestival(nextYear, nextMonth + 1, dayNumbers[row][column]))) {
                    lunarPaint.setColor(getResources().getColor(R.color.nextlastxiutxcolor));
                }
                if (!TextUtils.isEmpty(LunarUtils.getLunarFestival((int) chineseDayInfo[0], (int) chineseDayInfo[1], (int) chineseDayInfo[2]))) {
                    lunarPaint.setColor(getResources().getColor(R.color.nextlastxiutxcolor));
                }
                canvas.drawText(lunarDay, textLunarX, textLunarY, lunarPaint);
                drawNextTaskHint(row, column, i, canvas);
                // i equals day - 1 of the next month, which matches how nextTaskHints and
                // nextWorkRestTags are indexed.
                drawNextWorkRestTags(textY, column, i, canvas);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the tag for one previous-month cell from prevWorkRestTags[j], where j is day - 1 and i
     * is the column. Value 2 draws one glyph in nextlastchinadaycolor, value 1 the other in
     * nextlastxiutxcolor, and any other value nothing.
     */
    private void drawPrevWorkRestTags(int textY, int i, int j, Canvas canvas) {
        if (prevWorkRestTags != null && prevWorkRestTags.length > 0) {
            // The tag baseline starts one text size above the day number's baseline and is then
            // lowered by DIMEN_32PX. The next-month version uses the same offset; the shown month
            // uses DIMEN_25PX.
            int y = (int) (textY - datePaint.getTextSize()) + (int) getContext().getResources().getDimension(R.dimen.DIMEN_32PX);
            if (2 == prevWorkRestTags[j]) {
                if (!(selectYear == currentYear && (currentMonth == selectMonth) && (j + 1 == currentDay))) {
                    smallPaint.setColor(getResources().getColor(R.color.nextlastchinadaycolor));
                }
                // The glyph is centred in the column and then moved right by the dp17 dimension,
                // so the tag sits beside the day number.
                int x = (int) (i * cellWidth + (cellWidth - smallPaint.measureText("班")) / 2) + (int) getContext().getResources().getDimension(R.dimen.dp17);
                canvas.drawText("班", x, y, smallPaint);
            } else if (1 == prevWorkRestTags[j]) {
                if (!(selectYear == currentYear && (currentMonth == selectMonth) && (j + 1 == currentDay))) {
                    smallPaint.setColor(getResources().getColor(R.color.nextlastxiutxcolor));
                }
                int x = (int) (i * cellWidth + (cellWidth - smallPaint.measureText("休")) / 2) + (int) getContext().getResources().getDimension(R.dimen.dp17);
                canvas.drawText("休", x, y, smallPaint);
            }
        }
    }

    /**
     * Same layout as the previous-month version, with j = day - 1 of the shown month. Value 2 uses
     * colorWork and value 1 colorRest, except on today, where smallPaint keeps the white set by
     * drawCurrentMonthDays.
     */
    private void drawWorkRestTags(int textY, int i, int j, Canvas canvas) {
        if (workRestTags != null && workRestTags.length > 0) {
            int y = (int) (textY - datePaint.getTextSize()) + (int) getContext().getResources().getDimension(R.dimen.DIMEN_25PX);
            if (2 == workRestTags[j]) {
                if (!(selectYear == currentYear && (currentMonth == selectMonth) && (j + 1 == currentDay))) {
                    smallPaint.setColor(colorWork);
                }
                int x = (int) (i * cellWidth + (cellWidth - smallPaint.measureText("班")) / 2) + (int) getContext().getResources().getDimension(R.dimen.dp17);
                canvas.drawText("班", x, y, smallPaint);
            } else if (1 == workRestTags[j]) {
                if (!(selectYear == currentYear && (currentMonth == selectMonth) && (j + 1 == currentDay))) {
                    smallPaint.setColor(colorRest);
                }
                int x = (int) (i * cellWidth + (cellWidth - smallPaint.measureText("休")) / 2) + (int) getContext().getResources().getDimension(R.dimen.dp17);
                canvas.drawText("休", x, y, smallPaint);
            }
        }
    }

    /**
     * Next-month counterpart. It always sets the two neighbour colours, with no check for today.
     */
    private void drawNextWorkRestTags(int textY, int i, int j, Canvas canvas) {
        if (nextWorkRestTags != null && nextWorkRestTags.length > 0) {
            int y = (int) (textY - datePaint.getTextSize()) + (int) getContext().getResources().getDimension(R.dimen.DIMEN_32PX);
            if (2 == nextWorkRestTags[j]) {
                smallPaint.setColor(getResources().getColor(R.color.nextlastchinadaycolor));
                int x = (int) (i * cellWidth + (cellWidth - smallPaint.measureText("班")) / 2) + (int) getContext().getResources().getDimension(R.dimen.dp17);
                canvas.drawText("班", x, y, smallPaint);
            } else if (1 == nextWorkRestTags[j]) {
                smallPaint.setColor(getResources().getColor(R.color.nextlastxiutxcolor));
                int x = (int) (i * cellWidth + (cellWidth - smallPaint.measureText("休")) / 2) + (int) getContext().getResources().getDimension(R.dimen.dp17);
                canvas.drawText("休", x, y, smallPaint);
            }
        }
    }

    /**
     * Draws the lunar line of every day of the shown month on top of the backgrounds. It is
     * skipped entirely when showLunar is false; neighbour-month lunar text is drawn in their own
     * methods whatever this flag holds.
     */
    private void drawLunarTexts(Canvas canvas) {
        if (showLunar) {
            int firstDayOfWeek = CalendarUtil.firstDayOfWeek(selectYear, selectMonth);
            int daysInMonth = CalendarUtil.daysInMonth(selectYear, selectMonth);
            for (int i = 0; i < daysInMonth; i++) {
                int column = (i + firstDayOfWeek - 1) % 7;
                int row = (i + firstDayOfWeek - 1) / 7;
                long[] chineseDayInfo = LunarUtils.getLunarInfo(selectYear, selectMonth, i + 1);
                // 获取农历日期
                String lunarDay = LunarUtils.getCellText(selectYear, selectMonth + 1, i + 1, chineseDayInfo);
                int textX = (int) (column * cellWidth + (cellWidth - lunarPaint.measureText(lunarDay)) / 2);
                int textY = (int) (row * cellHeight + cellHeight * 0.75 - (lunarPaint.ascent() + lunarPaint.descent()) / 2);
                // Today's lunar text is white in both branches, so it shows on the today fill or
                // on the gray frame. For the other days the checks below run in order and later
                // matches win: solar term, then solar festival, then lunar festival.
                if ((i + 1) == selectDay && selectYear == currentYear && currentMonth == selectMonth && i + 1 == currentDay) {
                    lunarPaint.setColor(colorWhite);
                } else {
                    if (selectYear == currentYear && (currentMonth == selectMonth) && (i + 1 == currentDay)) {
                        lunarPaint.setColor(colorWhite);
                    } else {
                        lunarPaint.setColor(colorLunarText);
                    }
                    if (i + 1 != currentDay && 1 == chineseDayInfo[2] || lunarDay.contains("月")) {
                        strokePaint.setColor(colorFestival);
                    }
                    // 获取节假日
                    if (!TextUtils.isEmpty(LunarUtils.getSolarTerm(selectYear, selectMonth + 1, i + 1)) && i + 1 != currentDay) {
                        lunarPaint.setColor(getResources().getColor(R.color.lunar_holiday_color));
                    }

                    // 特殊节日颜色标记为红色
                    if (!TextUtils.isEmpty(LunarUtils.getSolarFestival(selectYear, selectMonth + 1, i + 1)) && i + 1 != currentDay) {
                        lunarPaint.setColor(getResources().getColor(R.color.theme_red));
                    }
                    if (!TextUtils.isEmpty(LunarUtils.getLunarFestival((int) chineseDayInfo[0], (int) chineseDayInfo[1], (int) chineseDayInfo[2])) && i + 1 != currentDay) {
                        lunarPaint.setColor(getResources().getColor(R.color.theme_red));
                    }
                }
                canvas.drawText(lunarDay, textX, textY, lunarPaint);
            }
        }
    }

    /**
     * Draws the schedule dot below the lunar text, centred at 0.72 of the cell height plus the
     * lunar text size. Example: cellHeight 200 and lunar text size 36 put the dot's centre 144 +
     * 36 = 180 px below the top of the row.
     */
    private void drawTaskHint(int row, int column, int i, Canvas canvas) {
        if (taskHints != null && taskHints.length > 0) {
            if (taskHints[i]) {
                // White only for today when today is not the selected day, because the dot then
                // sits on the gray frame.
                if (selectYear == currentYear && (currentMonth == selectMonth) && (i + 1 != selectDay) && (i + 1 == currentDay)) {
                    dotPaint.setColor(colorWhite);
                } else {
                    dotPaint.setColor(colorDot);
                }
                canvas.drawCircle((float) (column * cellWidth + cellWidth * 0.5), (float) (row * cellHeight + cellHeight * 0.72 + lunarPaint.getTextSize()), dotRadius, dotPaint);
            }
        }
    }

    /**
     * The row, column and array index are used as passed; the array is indexed by day - 1.
     */
    private void drawPrevTaskHint(int row, int column, int i, Canvas canvas) {
        if (prevTaskHints != null && prevTaskHints.length > 0) {
            if (prevTaskHints[i]) {
                dotPaint.setColor(colorDot);
                canvas.drawCircle((float) (column * cellWidth + cellWidth * 0.5), (float) (row * cellHeight + cellHeight * 0.72 + lunarPaint.getTextSize()), dotRadius, dotPaint);
            }
        }
    }

    /**
     * Same dot geometry as the shown month's dot, in colorDot, with i = day - 1 of the next month.
     */
    private void drawNextTaskHint(int row, int column, int i, Canvas canvas) {
        if (nextTaskHints != null && nextTaskHints.length > 0) {
            if (nextTaskHints[i]) {
                dotPaint.setColor(colorDot);
                canvas.drawCircle((float) (column * cellWidth + cellWidth * 0.5), (float) (row * cellHeight + cellHeight * 0.72 + lunarPaint.getTextSize()), dotRadius, dotPaint);
            }
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Handles taps directly on ACTION_UP and returns true for every event, so the view keeps
     * receiving the whole gesture up to its ACTION_UP. Exceptions from selectCellAt are dropped
     * here; it reads cellWidth, cellHeight and dayNumbers from the last draw, so a tap before the
     * first draw throws and ends in this catch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_UP:
                try {
                    selectCellAt(x, y);
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Sets select date.
     *
     * @param year  the year
     * @param month the month
     * @param day   the day
     */
    public void setSelectDate(int year, int month, int day) {
        // Only stores the date. Callers must invalidate to redraw, as onDateSelected does.
        this.selectYear = year;
        this.selectMonth = month;
        this.selectDay = day;
    }

    /**
     * On date selected.
     *
     * @param year  the year
     * @param month the month
     * @param day   the day
     */
    public void onDateSelected(int year, int month, int day) {
        // The listener is called before the fields change, so during the callback the getters
        // still return the old selection.
        if (dateClickListener != null) {
            dateClickListener.onDateSelected(year, month, day);
        }
        setSelectDate(year, month, day);
        invalidate();
    }

    /**
     * Maps a touch point to a grid cell and decides which month it belongs to from the day number
     * drawn in that cell.
     */
    private void selectCellAt(int x, int y) {
        if (y > getHeight()) {
            return;
        }
        int row = y / cellHeight;
        // Clamped to column 6 because cellWidth drops the remainder: with width 1080 and cellWidth
        // 154, x = 1079 would give column 7.
        int column = Math.min(x / cellWidth, 6);
        int selectedYear = this.selectYear;
        int selectedMonth = this.selectMonth;

        if (row == 0) {
            // In row 0 a shown-month day is at most 7, while a previous-month padding day is at
            // least 23. The smallest case is a 28-day previous month with six padding cells, whose
            // first cell holds 28 - 7 + 0 + 2 = 23.
            if (dayNumbers[row][column] >= 23) {
                selectedMonth = selectedMonth == 0 ? 11 : selectedMonth - 1;
                // The year is decided after the month has moved: month 0 becomes 11, and that 11
                // takes the year back by one.
                selectedYear = selectedMonth == 11 ? selectedYear - 1 : selectedYear;
                if (dateClickListener != null) {
                    dateClickListener.onPrevMonthDateClick(selectedYear, selectedMonth, dayNumbers[row][column]);
                }
            } else {
                onDateSelected(selectedYear, selectedMonth, dayNumbers[row][column]);
            }
        } else {
            int daysInMonth = CalendarUtil.daysInMonth(selectedYear, selectedMonth);
            int firstDayOfWeek = CalendarUtil.firstDayOfWeek(selectYear, selectMonth);
            int daysFromNextMonth = 42 - daysInMonth - firstDayOfWeek + 1;
            // In rows 4 and 5, shown-month days are at least 23, because cell 28 holds 30 -
            // firstDayOfWeek. Next-month days there are at most 14, the case of a 28-day month
            // starting in column 0. So day <= daysFromNextMonth separates them. Example: with 8
            // trailing days, a tap on 5 in row 5 goes to the next month and a tap on 30 stays in
            // the shown month.
            if (dayNumbers[row][column] <= daysFromNextMonth && row >= 4) {
                selectedMonth = this.selectMonth == 11 ? 0 : this.selectMonth + 1;
                selectedYear = this.selectMonth == 11 ? this.selectYear + 1 : this.selectYear;
                if (dateClickListener != null) {
                    dateClickListener.onNextMonthDateClick(selectedYear, selectedMonth, dayNumbers[row][column]);
                }
            } else {
                onDateSelected(selectedYear, selectedMonth, dayNumbers[row][column]);
            }
        }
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

    public int getCurrentYear() {
        return currentYear;
    }

    /**
     * These setters change which date the draw methods treat as today; they do not redraw.
     */
    public void setCurrentYear(int currentYear) {
        this.currentYear = currentYear;
    }

    public int getCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(int currentMonth) {
        this.currentMonth = currentMonth;
    }

    public int getCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(int currentDay) {
        this.currentDay = currentDay;
    }

    /**
     * Returns cellHeight, which is set on each draw, so the result is 0 before the first one.
     */
    public int getRowSize() {
        return cellHeight;
    }

    public int getWeekRow() {
        return weekRow;
    }

    /** Reloads dots and work/rest tags of the three months, as at creation. */
    public void reload() {
        loadHolidayData();
    }

    /**
     * Replaces only the shown month's flags, indexed by day - 1, and redraws. A later background
     * load overwrites them.
     */
    public void setTaskHintCircle(boolean[] taskHintCircle) {
        this.taskHints = taskHintCircle;
        invalidate();
    }


    /**
     * Sets on date click listener.
     *
     * @param dateClickListener the date click listener
     */
    public void setOnDateClickListener(DateClickListener dateClickListener) {
        // Receives both in-month selections and neighbour-month clicks from selectCellAt.
        this.dateClickListener = dateClickListener;

    }
}
