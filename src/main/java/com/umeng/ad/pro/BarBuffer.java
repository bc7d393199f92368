/*
 * Turns a bar data set into rectangle coordinates, four floats per bar or stack segment, in the
 * inherited buffer. Setters are called before feed(), which writes from index 0 and rewinds the
 * index at the end so the same array is refilled on each call.
 */
package com.umeng.ad.pro;

import com.github.mikephil.charting.data.BarEntry;

public class BarBuffer extends BaseBuffer<BarDataSet> {

    protected int dataSetIndex = 0;

    protected int dataSetCount = 1;

    /**
     * When true, entries whose array is non-null yield one rectangle per value instead of one per
     * entry.
     */
    protected boolean stacked = false;

    /**
     * `true` if the bars are to be drawn inverted, `false` if not
     */
    protected boolean inverted = false;

    /**
     * the width of the bars
     */
    protected float barWidth = 1f;

    public BarBuffer(int size, int dataSetCount, boolean stacked) {
        super(size);
        this.dataSetCount = dataSetCount;
        this.stacked = stacked;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public void setDataSetIndex(int dataSetIndex) {
        this.dataSetIndex = dataSetIndex;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    /**
     * Advances the index by four without a bounds check, so the buffer must hold four floats per
     * rectangle.
     */
    protected void addBar(float left, float top, float right, float bottom) {
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

    public void feed(BarDataSet data) {
        // scaleX trims how many entries are emitted: 7 entries at 0.5 give 3.5, so indices 0 to 3
        // run.
        float size = data.getEntryCount() * scaleX;

        float barWidthHalf = barWidth / 2f;

        for (int i = 0; i < size; i++) {

            BarEntry e = data.getEntryForIndex(i);

            if (e == null)
                continue;

            float x = e.h();
            float y = e.b();
            float[] vals = e.a();

            if (!stacked || vals == null) {

                float left = x - barWidthHalf;
                float right = x + barWidthHalf;
                float bottom, top;

                // The bar spans zero and y: y 4 gives top 4, bottom 0; y -4 gives top 0, bottom
                // -4; inversion swaps them. Then top is scaled when positive, otherwise bottom.
                if (inverted) {
                    bottom = y >= 0 ? y : 0;
                    top = y <= 0 ? y : 0;
                } else {
                    top = y >= 0 ? y : 0;
                    bottom = y <= 0 ?  y : 0;
                }


                // scale the height of the rect
                if (top > 0)
                    top *= scaleY;
                else
                    bottom *= scaleY;

                addBar(left, top, right, bottom);

            } else {

                // Positive values stack up from posY and negative ones from negY, each segment
                // starting where the previous one of the same sign ended; vals {2, 3} give
                // segments 0 to 2 and 2 to 5.
                float posY = 0f;
                float negY = -e.f();

                for (float value : vals) {
                    float left = x - barWidthHalf;
                    float right = x + barWidthHalf;
                    float bottom, top;

                    float tempValue;
                    if (value >= 0) {

                        tempValue = (float) value + posY;
                        top = tempValue;
                        bottom = posY;

                        posY = (float) tempValue;

                    } else {

                        tempValue = (float) Math.abs(value) + negY;
                        top = negY;
                        bottom = tempValue;
                        negY = (float) tempValue;

                    }

                    // Inverted puts the smaller end in top, otherwise the larger; both ends are
                    // then scaled.
                    if (inverted) {
                        float tmp = top;
                        top = top <= bottom ? top : bottom;
                        bottom = tmp >= bottom ? tmp : bottom;
                    } else {
                        float tmp = top;
                        top = bottom >= top ? bottom : tmp;
                        bottom = bottom <= tmp ? bottom : tmp;
                    }
                    bottom *= scaleY;
                    top *= scaleY;

                    addBar(left, top, right, bottom);
                }
            }
        }

        reset();
    }

}
