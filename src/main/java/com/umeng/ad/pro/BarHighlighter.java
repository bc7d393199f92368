package com.umeng.ad.pro;

import com.github.mikephil.charting.data.BarEntry;

/**
 * Higlighter class for bar chart.
 */
public class BarHighlighter extends ChartHighlighter<BarChartView> {

    public BarHighlighter(BarChartView chart) {
        super(chart);
    }

    @Override
    public Highlight getHighlight(float x, float y) {

        // Returns null when the base class finds nothing. Unstacked sets keep the base highlight;
        // stacked sets are refined to the segment under the touch.
        Highlight high = super.getHighlight(x, y);
        if (high == null)
            return null;

        MPPointD pos = getValsForTouch(x, y);

        BarDataSet barDataSet = chart.getBarData().a(high.getDataSetIndex());

        if (barDataSet.isStacked())
            return getBarHighlight(high, barDataSet, (float) pos.x, (float) pos.y);
        else {
            MPPointD.recycleInstance(pos);
            return high;
        }
    }

    /**
     * Returns null when no entry is found at xVal/yVal or when c() is empty, and returns high
     * unchanged when a() is null.
     */
    public Highlight getBarHighlight(Highlight high, BarDataSet set, float xVal, float yVal) {

        BarEntry barEntry = set.getEntryForXValue(xVal, yVal);

        if(barEntry == null)
            return null;

        if (barEntry.a() == null)
            return high;

        BarHighlight[] ranges = barEntry.c();

        if (ranges.length > 0) {
            int stackIndex = getClosestStackIndex(ranges, yVal);
            // Uses the segment's "to" value, so the highlight sits at that segment's end.
            MPPointD pixels = chart.getTransformer(set.getAxisDependency()).getPixelForValues(high.getX(),
                    ranges[stackIndex].to);
            Highlight stackHighlight = new Highlight(barEntry.h(),
                    barEntry.b(), (float)pixels.x, (float)pixels.y,
                    high.getDataSetIndex(), stackIndex, high.getAxis());
            // pixels goes back to the pool once x and y are read and must not be used afterwards.
            MPPointD.recycleInstance(pixels);
            return stackHighlight;
        }

        return null;
    }

    /**
     * Returns the index of the range (stacked barchart) that contains the value
     * given as a parameter.
     */
    protected int getClosestStackIndex(BarHighlight[] ranges, float value) {
        // With ranges 0..2 and 2..5, value 3 gives 1, value 7 gives 1 because it is above the last
        // range, and value -1 gives 0.
        if (ranges == null || ranges.length == 0)
            return 0;

        int stackIndex = 0;
        int rangeIndex = 0;
        for (BarHighlight range : ranges) {
            // Test if we're inside the current range
            if (range.contains(value))
                return rangeIndex;
            rangeIndex++;
        }

        // The value was not inside any of the ranges. Return the last index
        // if the value lies above the last range, else 0.
        int length = Math.max(ranges.length - 1, 0);

        // stackIndex is still 0 at this point.
        return value > ranges[length].to ? length : stackIndex;
    }

    @Override
    protected float getDistance(float x1, float y1, float x2, float y2) {
        // Only horizontal distance counts, so a touch at any height over a bar's x selects that
        // bar.
        return Math.abs(x1 - x2);
    }

    @Override
    protected com.github.mikephil.charting.data.c getData() {
        return chart.getBarData();
    }
}
