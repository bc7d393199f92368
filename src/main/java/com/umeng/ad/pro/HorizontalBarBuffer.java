/*
 * Fills the bar buffer for horizontal bars with the same extent and stacking rules as BarBuffer,
 * but writes each rectangle with the axes swapped.
 */
package com.umeng.ad.pro;

import com.github.mikephil.charting.data.BarEntry;

public class HorizontalBarBuffer extends BarBuffer {
    public HorizontalBarBuffer(int size, int dataSetCount, boolean stacked) {
        super(size, dataSetCount, stacked);
    }

    @Override
    public void feed(BarDataSet data) {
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

                // Stored as (bottom, right, top, left), so the value extent lands in the left and
                // right slots and x plus or minus half the width in top and bottom: x 3, width 1,
                // y 4 give 0, 3.5, 4, 2.5.
                addBar(bottom, right, top, left);

            } else {

                float posY = 0f;
                // Negative segments extend from negY and positive ones from posY, each continuing
                // from the previous segment of the same sign.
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
                    // then scaled by scaleY.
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

                    addBar(bottom, right, top, left);
                }
            }
        }

        // Rewinds the index for the next feed; the written coordinates stay in the buffer.
        reset();
    }
}
