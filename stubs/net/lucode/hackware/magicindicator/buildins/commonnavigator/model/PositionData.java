package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Stand-in for MagicIndicator's {@code PositionData}: the bounds of one title in the navigator.
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;

    public int horizontalCenter() {
        return mLeft + (mRight - mLeft) / 2;
    }
}
