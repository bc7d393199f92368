/*
 * Configures a MyBarChart as a fixed seven-bar chart with touch disabled, a custom marker and an
 * optional second marker; it also maps scores to star levels. setupBarChart sets up the marker,
 * axes and labels first, then builds the entries and data. Next it attaches the bar entries the
 * markers point at. Finally it posts the label highlight so that it runs after the chart is drawn.
 */
package com.melneno.calendar.other.utils;

import android.content.Context;
import android.graphics.Color;

import com.melneno.calendar.R;
import com.melneno.calendar.other.defineview.widget.barchart.DecimalValueFormatter;
import com.melneno.calendar.other.defineview.widget.barchart.MyBarChart;
import com.melneno.calendar.other.defineview.widget.barchart.MyMarkerView;
import com.melneno.calendar.other.defineview.widget.barchart.MyNextMarkerView;
import com.melneno.calendar.other.defineview.widget.barchart.XAxisLabelFormatter;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

public class BarChartUtil {

    public static void setupBarChart(Context context, MyBarChart mChart, List<String> xValList,
                                     int[] color, List<Integer> integers, String seFraction,
                                     String colorMark, int box, int boxYesOrNo, int iconXY, int src1) {
        // Scrolls down by 7dp only while the chart is still at scroll position 0, so repeated
        // calls don't push it further.
        if (mChart.getScrollY() == 0) {
            mChart.scrollTo(0, DisplayUtils.dp2px(context, 7.0f));
        }
        MyMarkerView markerView = new MyMarkerView(context, R.layout.custom_marker_view);
        markerView.setFraction(seFraction);
        markerView.setChartView(mChart);
        mChart.setMarker(markerView);
        mChart.getAxisRight().d(false); // 不显示右Y轴线
        mChart.setTouchEnabled(false); // 禁用触摸操作
        mChart.getDescription().d(false); // 不展示 description
        mChart.setDrawBarShadow(true); // 阴影
        mChart.getLegend().d(false); // 不显示 图例
        // 设置x轴
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // x轴的位置
        xAxis.a(false);
        xAxis.c(true);
        xAxis.b(false);
        xAxis.b(xValList.size()); // 显示的个数
        xAxis.s(); //强制将X轴的数量显示完整
        xAxis.f(12.0f); // 字体size
        XAxisLabelFormatter customFmt = new XAxisLabelFormatter(xValList);
        customFmt.setColors(color);
        xAxis.setValueFormatter(customFmt);
        xAxis.d(true); // 是否绘制x轴的标签
        YAxis leftAxis = mChart.getAxis(YAxis.AxisDependency.LEFT); // 设置 左Y轴的一些东西
        leftAxis.a(true);
        leftAxis.c(true);
        leftAxis.b(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART); // 把数字放到图表外面
        leftAxis.a(DisplayUtils.dp2px(context, 2.0f), DisplayUtils.dp2px(context, 2.0f), 0);
        leftAxis.a(Color.parseColor("#EBEBEB")); // 格子的颜色
        leftAxis.a(1f); // 格子的线取值
        leftAxis.setLabelCount(4, false);// 格子的线数量
        leftAxis.p();
        leftAxis.d(Color.parseColor("#B2B2B2"));
        leftAxis.f(12.0f); // 字体size
        leftAxis.setValueFormatter(new DecimalValueFormatter(0)); // 保留的小数位数
        leftAxis.b(0.0f); // 最小值
        leftAxis.c(5.0f);

        // 赋值
        float val;
        // Exactly seven entries are built, so integers must hold at least seven values. When a
        // next marker is requested, the last bar (index 6) is plotted as 0 whatever its value.
        int labelCount = 7;
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        for (int i = 0; i < labelCount; i++) {
            val = integers.get(i);
            if (boxYesOrNo != -1 && i == 6) {
                val = 0f;
            }
            yVals1.add(new BarEntry(i, val));
        }
        BarDataSet set1;
        set1 = new BarDataSet(yVals1, "条形图");
        // colorMark goes through Color.parseColor, so it must be a valid color string such as
        // "#RRGGBB" or the call throws.
        set1.b(Color.parseColor(colorMark));
        BarData data = new BarData(set1);
        data.a(false);
        data.a(0.35f);
        mChart.setData(data); // 最后给 bar 添加值
        // box, and boxYesOrNo when it is not -1, index the seven entries, so both must lie between
        // 0 and 6. With -1, any next marker left from an earlier call is removed.
        mChart.setBarEntry(yVals1.get(box));
        if (boxYesOrNo != -1) {
            mChart.setNextBarEntry(yVals1.get(boxYesOrNo));
            MyNextMarkerView nextMarkerView = new MyNextMarkerView(context, R.layout.custom_next_marker_view);
            nextMarkerView.setIcon(src1);
            mChart.setNextMarker(nextMarkerView);
        } else if (mChart.getmNextMarker() != null) {
            mChart.setNextMarker(null);
        }
        mChart.postInvalidate();
        // 绘图出来之后  根据 数据的 index 设置文字高亮
        mChart.post(new Runnable() {
                        @Override
                        public void run() {
                            markerView.highlight(iconXY);
                        }
                    }
        );
    }

    /**
     * @param starScore 得分
     * @return 星级 0-4
     */
    public static int scoreLevel(int starScore) {
        int starNum = 0;
        if (starScore >= 50 && starScore <= 60) {
            starNum = 0;
        } else if (starScore > 60 && starScore <= 70) {
            starNum = 1;
        } else if (starScore > 70 && starScore <= 80) {
            starNum = 2;
        } else if (starScore > 80 && starScore <= 90) {
            starNum = 3;
        } else {
            starNum = 4;
        }
        return starNum;
    }
}
