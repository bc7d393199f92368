/*
 * Sets up a MyBarChart of seven bars from weekly values: a marker for the selected bar, x labels
 * from the given day names with per-label colours, a left axis with a fixed range, and one
 * coloured data set. When a next-bar index is given, a second entry and a MyNextMarkerView are
 * attached and the last bar starts at zero. Otherwise a next marker left from an earlier call is
 * removed. getScoreLevel buckets a score into one of five levels.
 */
package com.melneno.calendar.other.utils;

import android.content.Context;
import android.graphics.Color;

import com.melneno.calendar.other.defineview.widget.barchart.LeftAxisValueFormatter;
import com.melneno.calendar.other.defineview.widget.barchart.MyBarChart;
import com.melneno.calendar.other.defineview.widget.barchart.MyMarkerView;
import com.melneno.calendar.other.defineview.widget.barchart.MyNextMarkerView;
import com.melneno.calendar.other.defineview.widget.barchart.WeekDayAxisValueFormatter;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

public class BarChartHelper {

    /**
     * @param context       上下文
     * @param mBarChart     bar chart view
     * @param mWeekDays     x轴展示
     * @param mDayTextColor x轴标签颜色
     * @param mWeekData     y轴数据
     * @param mIconPrefix   marker 显示的分数
     * @param mIconPostfix  柱子颜色
     * @param mBarIndex     默认点中的bar
     * @param mNextBarIndex 要更新到的bar的index -1 没有更新
     * @param mMarkerIndex  marker 初始索引
     * @param mOw           下一个 marker 的图标
     */
    public static void setupBarChart(Context context, MyBarChart mBarChart, List<String> mWeekDays, int[] mDayTextColor, List<Integer> mWeekData, String mIconPrefix, String mIconPostfix, final int mBarIndex, final int mNextBarIndex, final int mMarkerIndex, int mOw) {
        // The 7 dp scroll is applied only while scrollY is still 0, so calling setup again on the
        // same chart does not add the offset twice.
        if (mBarChart.getScrollY() == 0) {
            mBarChart.scrollTo(0, DisplayUtils.dp2px(context, 7.0F));
        }

        final MyMarkerView myMarkerView = new MyMarkerView(context, 2131492913);
        myMarkerView.setFraction(mIconPrefix);
        myMarkerView.setChartView(mBarChart);
        mBarChart.setMarker(myMarkerView);

        mBarChart.getAxisRight().setEnabled(false);
        mBarChart.setTouchEnabled(false);
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setDrawBarShadow(true); //显示柱子阴影
        mBarChart.getLegend().setEnabled(false); //隐藏图例
        //x坐标
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.I(false);
        xAxis.J(true);
        xAxis.H(false);
        xAxis.M(mWeekDays.size());
        xAxis.E();
        xAxis.i(12.0F);

        WeekDayAxisValueFormatter xAxisFormatter = new WeekDayAxisValueFormatter(mWeekDays);
        xAxisFormatter.setTextColors(mDayTextColor);
        xAxis.Q(xAxisFormatter);

        xAxis.setEnabled(true);

        //y坐标
        YAxis leftAxis = mBarChart.getAxis(YAxis.AxisDependency.LEFT);
        leftAxis.I(true);
        leftAxis.J(true);
        leftAxis.H(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//描述在外面还是里面
        leftAxis.k(DisplayUtils.dp2px(context, 2.0F), DisplayUtils.dp2px(context, 2.0F), 0f);
        leftAxis.K(Color.parseColor("#EBEBEB"));
        leftAxis.L(1f);
        // About four y labels, not forced, so the library may choose tidier values.
        leftAxis.setLabelCount(4, false);
        leftAxis.w();
        leftAxis.setTextColor(Color.parseColor("#B2B2B2"));//设置y轴描述字体颜色
        leftAxis.i(12.0F);
        leftAxis.Q(new LeftAxisValueFormatter(0));

        leftAxis.G(0f);
        leftAxis.F(5f);

        //数据
        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        // 有下一个bar时，第7个bar先置为0
        int realWeekFortune;
        // Exactly seven entries are read, so mWeekData needs at least seven values or get throws
        // IndexOutOfBoundsException; the x positions are 0 to 6.
        for (int i = 0; i < 7; i++) {
            realWeekFortune = mWeekData.get(i); //原list 数据
            // The bar set to zero is always index 6, whatever mNextBarIndex is.
            if (mNextBarIndex != -1 && i == 6) {
                realWeekFortune = 0;
            }
            BarEntry barEntry = new BarEntry(i, realWeekFortune);
            yVals1.add(barEntry);
        }
        //创建BarDataSet对象
        BarDataSet set1 = new BarDataSet(yVals1, "条形图");

        // mIconPostfix must be a string Color.parseColor accepts, such as "#RRGGBB"; anything else
        // throws IllegalArgumentException.
        set1.O0(Color.parseColor(mIconPostfix));
        BarData data = new BarData(set1);
        data.u(false);
        data.w(0.35f);
        mBarChart.setData(data);
        // mBarIndex, and mNextBarIndex when it is not -1, must be in 0 to 6, the entries just
        // built.
        mBarChart.setBarEntry(yVals1.get(mBarIndex)); //默认选中的bar
        if (mNextBarIndex != -1) {
            mBarChart.setNextBarEntry(yVals1.get(mNextBarIndex));
            MyNextMarkerView myNextMarkerView = new MyNextMarkerView(context, 2131492914);
            myNextMarkerView.setIcon(mOw);
            mBarChart.setNextMarker(myNextMarkerView);
        } else if (mBarChart.getmNextMarker() != null) {
            mBarChart.setNextMarker(null);
        }
        mBarChart.postInvalidate();

        //在图表处理完本次刷新后再更新marker
        mBarChart.post(new Runnable() {
            @Override
            public void run() {
                myMarkerView.setMarkerIndex(mMarkerIndex);
            }
        });
    }


    /**
     * Scores 50–60 give 0, 61–70 give 1, 71–80 give 2 and 81–90 give 3; anything else, including
     * below 50 or above 90, gives 4. E.g. 75 gives 2, 95 gives 4 and 40 gives 4.
     */
    public static int getScoreLevel(int score) {
        int index = 4;
        if (score >= 50 && score <= 60) {
            index = 0;
        } else if (score > 60 && score <= 70) {
            index = 1;
        } else if (score > 70 && score <= 80) {
            index = 2;
        } else if (score > 80 && score <= 90) {
            index = 3;
        }
        return index;
    }


}
