/*
 * Draws one year as a grid of four rows by three columns of months, each with its name, a rule
 * under the name, the day numbers placed by weekday and a circle on today. setDisplayedYear must
 * run before the first draw, because it supplies the selected time and the Julian-day range that
 * updateCurrentState uses to decide whether today falls in this year. Every draw recomputes the
 * cell sizes from the measured size, then paints names, rules, the today circle and the days, in
 * that order. A single tap is mapped to a month cell and sent to the CalendarController as a jump
 * to that month.
 */
package com.melneno.calendar.calendar.decorator.year;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.melneno.calendar.CalendarController;
import com.melneno.calendar.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 
 * 年视图
 * 日期控件设计
 * 
 */
public class YearView extends View {

	private Typeface typeface;

	/**
	 * 1-based column (1 to 3) of the selected month, set by selectMonth and updateCurrentState;
	 * selectedRow below is the matching row (1 to 4).
	 */
	private int selectedColumn;

	private int selectedRow;

	private Paint monthNamePaint;

	/**
	 * Horizontal pixel gap between month columns, read from resources.
	 */
	private int columnGap;

	private int selectedMonth;

	private String[] monthNames;

	private Paint linePaint;

	/**
	 * A quarter of the measured height, recomputed on each draw; each row of months is this tall.
	 */
	private int rowHeight;
	/**
	 * 每个月份格子的宽度
	 */
	private float columnWidth;

	/**
	 * 每行日期的高度
	 */
	private float unitSpacing;

	/**
	 * Set to true whenever the selection or today's state changes.
	 */
	private boolean dirty;

	private Calendar calendar;

	private int monthTextColor;
	private int menuTextColor;
	private int todayTextColor;

	private Paint todayPaint;

	private Time selectedTime;

	/**
	 * 当前时间
	 */
	private Time nowTime;

	private int dayTextColor;

	private Paint dayPaint;

	private Paint titlePaint;

	/**
	 * One seventh of columnWidth: the width of one weekday slot.
	 */
	private float dayWidth;

	private int leftPadding;

	/*
	 * 处理点击手势
	 */
	private GestureDetector gestureDetector;

	private CalendarController controller;
	/**
	 * the time of the displayed year
	 */
	private Time displayedTime = new Time();

	private static float baseTextSize = 28.0f;
	private SimpleDateFormat dateFormat;
	/**
	 * First Julian day of the displayed year
	 */
	private int startJulianDay;

	/**
	 * First Julian day after the displayed year
	 */
	private int endJulianDay;

	/**
	 * True if today is in the displayed year
	 */
	private boolean isTodayInYear = false;

	/**
	 * Baseline offset of the month names from the top of each row.
	 */
	private int monthNameTop;

	public YearView(Context context) {
		this(context, null);
	}

	public YearView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public YearView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Parses the year-month-1 strings built by buildDateString.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		loadStyleResources();
		initPaints();
		initFromContext(context);
	}

	/**
	 * 加载样式资源
	 */
	private void loadStyleResources() {

		monthNames = getResources().getStringArray(R.array.month_name);

		monthTextColor = getResources().getColor(R.color.month_text_color);
		menuTextColor = getResources().getColor(R.color.schedule_menu_text);
		todayTextColor = getResources().getColor(R.color.today_text_color);
		dayTextColor = getResources().getColor(R.color.day_text_color);
	}

	private void initPaints() {
		// The font is loaded first because the month, day and title paints all use it.
		typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/calendar_font.ttf");
		initMonthPaint();
		initLinePaint();
		initTodayPaint();
		initDayPaint();
		initTitlePaint();
	}

	/**
	 * 从Context初始化尺寸、手势和控制器
	 */
	private void initFromContext(Context context) {
		Resources res = context.getResources();
		columnGap = res.getDimensionPixelSize(R.dimen.DIMEN_101PX);
		leftPadding = res.getDimensionPixelSize(R.dimen.DIMEN_32PX);
		monthNameTop = res.getDimensionPixelSize(R.dimen.DIMEN_81PX);
		nowTime = new Time();

		gestureDetector = new GestureDetector(context, new TapGestureListener());
		controller = CalendarController.getInstance(context);
	}

	class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			YearView.this.handleTouchEvent(e);
			return true;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}
	}

	/**
	 * Cell (row i, column j) spans leftPadding + (j-1)(columnWidth + columnGap) to that plus
	 * columnWidth, and rows (i-1) to i times rowHeight; its month is (i-1)*3 + j, so row 2, column
	 * 3 is month 6. Until the first draw, the sizes are zero and no cell matches.
	 */
	private void handleTap(int x, int y) {
		for (int i = 1; i <= 4; i++) {
			for (int j = 1; j <= 3; j++) {
				RectF rectF = new RectF(leftPadding + (j - 1) * (columnWidth + columnGap), (i - 1) * rowHeight, leftPadding + (j - 1) * columnGap + j * columnWidth, i * rowHeight);
				if (rectF.contains(x, y)) {
					selectMonth(j, i, (i - 1) * 3 + j);
					break;
				}
			}
		}
	}

	/**
	 * 选择的月份
	 * 
	 * @param column            选择的列索引 = 1,2,3
	 * @param row            选择的行索引 = 1,2,3,4
	 * @param monthIndex    选择的月份索引 = 1,2,3......12
	 */
	private void selectMonth(int column, int row, int monthIndex) {
		selectedColumn = column;
		selectedRow = row;
		selectedMonth = monthIndex;
		dirty = true;
		// Time months are 0-based, so the 1-based index is reduced by one before displayedTime is
		// sent as both start and end of the event.
		displayedTime.month = monthIndex - 1;
		// 通知控制器跳转到所选月份
		controller.sendEvent(this, 32L, displayedTime, displayedTime, -1L,
				4);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawContent(canvas);
	}

	private void drawContent(Canvas canvas) {
		// Sizes are recomputed on each draw so they follow the current measured size.
		calculateGrids();
		drawMonthNames(canvas);
		drawGrid(canvas);
		// The circle is painted before the days so the numbers sit on top of it.
		if (isTodayInYear) {
			drawToday(canvas);
		}
		System.currentTimeMillis();
		drawDays(canvas);
	}

	/**
	 * 计算格子的长宽
	 */
	private void calculateGrids() {
		// The width sum is an int, so the division by 3 drops the remainder: a width of 1080 with
		// a gap of 101 and padding of 32 gives 814 / 3 = 271.
		columnWidth = (getMeasuredWidth() - columnGap * 2 - leftPadding * 2) / 3;

		rowHeight = getMeasuredHeight() / 4;

		// Each month cell is split into eight lines, leaving room for the name, the rule and up to
		// six week lines.
		unitSpacing = rowHeight / 8.0f;
		dayWidth = columnWidth / 7;
	}

	/**
	 * 绘制今天的位置
	 */
	private void drawToday(Canvas canvas) {
		int date = nowTime.monthDay;
		int month = nowTime.month + 1;
		// Row is 1 + month0 / 3, and the column is month % 3 with 0 mapped to 3; month 8 gives row
		// 3, column 2.
		int row = 1 + nowTime.month / 3;
		int month1 = month % 3;
		int col = month1 == 0 ? 3 : month1;
		int weekDay = nowTime.weekDay;
		// weekDay counts from 0 for Sunday, so it selects the same slot that drawMonthDays reaches
		// with DAY_OF_WEEK - 1.
		float startX = leftPadding + (col - 1) * (columnWidth + columnGap) + dayWidth * weekDay;
		float startY = unitSpacing * 2.65f + (row - 1) * rowHeight;

		drawTodayCircle(startX, startY, canvas);
	}

	/**
	 * 绘制今天的圆形标记
	 */
	private void drawTodayCircle(float x, float y, Canvas canvas) {

		Calendar instance = Calendar.getInstance();
		// Weeks start on Sunday and the 1st always falls in week 1, matching the grid's lines.
		instance.setFirstDayOfWeek(Calendar.SUNDAY);
		instance.setMinimalDaysInFirstWeek(1);
		// Zero-based week row of the current date within its month, taken from the system clock;
		// it moves the circle down one line per week.
		int dayOfMonth = instance.get(Calendar.WEEK_OF_MONTH) - 1;

		// Radius is half the larger of line height and slot width, less a small margin; the centre
		// is raised by r/2 so the circle surrounds the text above its baseline.
		float r = Math.max(unitSpacing, dayWidth) / 2;
		r -= getResources().getDimension(R.dimen.DIMEN_4PX);
		canvas.drawCircle(x + dayWidth / 2, y + dayOfMonth * unitSpacing - r / 2, r, todayPaint);
	}

	private void initTodayPaint() {
		todayPaint = new Paint();
		todayPaint.setAntiAlias(true);
		todayPaint.setColor(getResources().getColor(R.color.month_text_color));
	}

	/**
	 * 更新今天信息和选中的位置
	 */
	public void updateCurrentState() {
		nowTime.setToNow();
		nowTime.normalize(true);
		final long now = nowTime.toMillis(false);

		int julianDay = Time.getJulianDay(now, nowTime.gmtoff);
		isTodayInYear = julianDay >= startJulianDay && julianDay < endJulianDay;
		// Same row and column mapping as in drawToday, applied to the selected month.
		selectedRow = 1 + selectedTime.month / 3;
		int month = (selectedTime.month + 1) % 3;

		selectedColumn = month == 0 ? 3 : month;
		dirty = true;
	}

	/**
	 * For each month, parses its 1st, records that day's DAY_OF_WEEK, then steps to the last day
	 * of the month: back to the 1st, forward one month, back one day. February in a non-leap year
	 * ends on the 28th, which becomes the day count.
	 */
	private void drawDays(Canvas canvas) {
		calendar = Calendar.getInstance();
		try {
			StringBuilder stringBuilder = new StringBuilder();
			for (int i = 1; i <= 4; i++) {
				for (int j = 1; j <= 3; j++) {
					int monthDay = (i - 1) * 3 + j;
					Date parse = dateFormat.parse(buildDateString(stringBuilder, monthDay));
					calendar.setTime(parse);
					int date1Day = calendar.get(Calendar.DAY_OF_MONTH);

					int week = calendar.get(Calendar.DAY_OF_WEEK);
					calendar.add(Calendar.DAY_OF_MONTH, 1 - date1Day);
					calendar.add(Calendar.MONTH, 1);
					calendar.add(Calendar.DATE, -1);

					float startY = unitSpacing * 2.6f + (i - 1) * rowHeight;
					drawMonthDays(calendar, week, j, monthDay, canvas, startY);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * week starts at the 1st's DAY_OF_WEEK (1 = Sunday) and picks slot week - 1. After each day it
	 * advances, and past 7 it wraps to 1 and moves the baseline down one line: a 1st on Wednesday
	 * (4) lands in slot 3, and the 5th fills slot 7 before the wrap.
	 */
	private void drawMonthDays(Calendar calendar, int week, int monthCol, int monthDay, Canvas canvas, float startY) {
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

		for (int i = 1; i <= dayOfMonth; i++) {
			float startX = leftPadding + (monthCol - 1) * (columnWidth + columnGap) + dayWidth * (week - 1);
			week++;

			CharSequence text = "";
			text += "" + i;
			float v = dayPaint.measureText(text.toString());
			// monthDay is 1-based and nowTime.month is 0-based, hence the minus one.
			if (isTodayInYear && i == nowTime.monthDay && monthDay - 1 == nowTime.month) {
				dayPaint.setColor(todayTextColor);
			} else {
				dayPaint.setColor(dayTextColor);
			}
			// With centre alignment, v/2 + (dayWidth - v)/2 reduces to dayWidth/2, so each number
			// is centred in its slot.
			canvas.drawText("" + i, v / 2 + startX + (dayWidth - v) / 2, startY, dayPaint);

			if (week > 7) {
				week = 1;
				startY += unitSpacing;
			}
		}
	}

	/**
	 * 初始化标题的画笔
	 */
	private void initTitlePaint() {
		titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		titlePaint.setColor(getResources().getColor(R.color.month_text_color));
		titlePaint.setTypeface(typeface);
		titlePaint.setStyle(Paint.Style.FILL);
		titlePaint.setTextAlign(Paint.Align.CENTER);
		titlePaint.setFakeBoldText(true);
		titlePaint.setAntiAlias(true);
	}

	/**
	 * Reuses the builder after clearing it; the month is not zero-padded.
	 */
	private String buildDateString(StringBuilder cachedStringBuilder, int monthDay) {
		cachedStringBuilder.setLength(0);
		cachedStringBuilder.append("");
		cachedStringBuilder.append(displayedTime.year);
		cachedStringBuilder.append("-");
		cachedStringBuilder.append("");
		cachedStringBuilder.append(monthDay);
		cachedStringBuilder.append("-1");
		return cachedStringBuilder.toString();
	}

	private void initDayPaint() {
		dayPaint = new Paint();
		dayPaint.setAntiAlias(true);
		dayPaint.setTextAlign(Paint.Align.CENTER);
		dayPaint.setStyle(Paint.Style.FILL);
		dayPaint.setTypeface(typeface);
		dayPaint.setTextSize(getResources().getDimension(R.dimen.DIMEN_21PX));

	}

	/**
	 * 绘制视图格子
	 */
	private void drawGrid(Canvas canvas) {
		// One horizontal rule per month cell, 1.9 lines below the top of its row, as wide as the
		// column.
		for (int i = 1; i <= 4; i++) {
			for (int j = 1; j <= 3; j++) {
				float startY = 1.9f * unitSpacing;
				canvas.drawLine(leftPadding + (j - 1) * (columnWidth + columnGap), startY + (i - 1) * rowHeight,
						leftPadding + j * columnWidth + (j - 1) * columnGap, startY + (i - 1) * rowHeight, linePaint);
			}
		}
	}

	/**
	 * 画笔初始化
	 */
	private void initLinePaint() {
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(getResources().getColor(R.color.line_color));
		linePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.DIMEN_1PX));
		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setFakeBoldText(true);
		linePaint.setAntiAlias(true);
	}

	/**
	 * 绘制月份名称
	 */
	private void drawMonthNames(Canvas canvas) {
		for (int i = 1; i <= 4; i++) {
			for (int j = 1; j <= 3; j++) {
				int count = (i - 1) * 3 + j;
				float startX = leftPadding + (j - 1) * (columnWidth + columnGap);
				float startY = monthNameTop + (i - 1) * rowHeight;
				// Only the system clock's current month is highlighted, and only when the
				// displayed year contains today.
				if (count == Calendar.getInstance().get(Calendar.MONTH) + 1 && isTodayInYear) {
					monthNamePaint.setColor(monthTextColor);
				} else {
					monthNamePaint.setColor(menuTextColor);
				}

				// monthNames must hold at least twelve entries.
				canvas.drawText(monthNames[count - 1], startX, startY, monthNamePaint);
			}
		}
	}

	/**
	 * 初始化画笔
	 */
	private void initMonthPaint() {
		monthNamePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		monthNamePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.DIMEN_39PX));
		monthNamePaint.setStyle(Paint.Style.STROKE);
		monthNamePaint.setTypeface(typeface);
		monthNamePaint.setAntiAlias(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every action goes to the gesture detector; the four listed actions always return true so
		// the view keeps receiving the whole gesture, and the rest may fall back to View's
		// handling.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.gestureDetector.onTouchEvent(event);
			return true;
		case MotionEvent.ACTION_MOVE:
			this.gestureDetector.onTouchEvent(event);
			return true;
		case MotionEvent.ACTION_UP:
			this.gestureDetector.onTouchEvent(event);
			return true;
		case MotionEvent.ACTION_CANCEL:
			this.gestureDetector.onTouchEvent(event);
			return true;
		default:
			if (this.gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Called from onSingleTapUp; coordinates are truncated to whole pixels.
	 */
	public void handleTouchEvent(MotionEvent event) {
		handleTap((int) event.getX(), (int) event.getY());

	}

	/**
	 * The range starts at the Julian day of timeInMillis and ends at the same moment one year
	 * later, exclusive; the state is then updated and a redraw is requested.
	 */
	public void setDisplayedYear(long timeInMillis, Time selectedTime) {
		this.selectedTime = selectedTime;
		displayedTime.set(timeInMillis);
		long startMillis = displayedTime.toMillis(false);
		startJulianDay = Time.getJulianDay(startMillis, displayedTime.gmtoff);
		Time lastDay = new Time();
		lastDay.set(displayedTime);
		lastDay.year++;
		long endMillis = lastDay.toMillis(false);
		endJulianDay = Time.getJulianDay(endMillis, lastDay.gmtoff);
		updateCurrentState();
		invalidate();
	}
}
