/*
 * Pager title that keeps its parent's color blending and also scales the text between minScale and
 * full size as the pager scrolls. onEnter grows it toward 1.0 and sets bold at the halfway point,
 * while onLeave shrinks it toward minScale and restores the normal typeface at its own halfway
 * point.
 */
package com.melneno.calendar.other.defineview.widget;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 颜色渐变以及近大远小动画效果
 */

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * Smallest scale factor, reached by a fully left title; the default is 0.8.
     */
    private float minScale = 0.8f;
    private boolean isMax = true;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onEnter(index, totalCount, leavePercent, leftToRight);
        // Linear blend from minScale to 1, e.g. minScale 0.8 and leavePercent 0.5 gives 0.8 + 0.2
        // × 0.5 = 0.9.
        setScaleX(minScale + (1.0f - minScale) * leavePercent);
        setScaleY(minScale + (1.0f - minScale) * leavePercent);

        // Nothing resets the typeface below 0.5 here; the switch back to normal only happens in
        // onLeave.
        if(leavePercent >= 0.5){
            setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onLeave(index, totalCount, enterPercent, leftToRight);
        // The mirror blend from 1 down to minScale, e.g. enterPercent 0.25 gives −0.2 × 0.25 + 1 =
        // 0.95.
        setScaleX((minScale - 1.0f) * enterPercent + 1.0f);
        setScaleY((minScale - 1.0f) * enterPercent + 1.0f);

        if( enterPercent >= 0.5){
            setTypeface(Typeface.DEFAULT);
        }

    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        // There is no range check, and the new value only shows on the next onEnter or onLeave
        // call.
        this.minScale = minScale;
    }

    public void setIsMax(boolean isMax) {
        this.isMax = isMax;
    }


}
