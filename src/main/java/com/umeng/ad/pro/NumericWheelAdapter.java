package com.umeng.ad.pro;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter implements WheelItemAdapter {

    // Values
    private int minValue;
    private int maxValue;

    /**
     * Constructor
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object getItem(int index) {
        // Index 0 maps to minValue. Out of range returns 0, which cannot be told apart from a real
        // 0 when the range includes it.
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        return 0;
    }

    @Override
    public int getItemsCount() {
        // The range is inclusive: min 1 and max 12 give 12 items. A max below min gives zero or a
        // negative count, for example 5 and 3 give -1.
        return maxValue - minValue + 1;
    }
}
