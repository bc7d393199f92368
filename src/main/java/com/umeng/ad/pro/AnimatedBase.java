/*
 * Holds the horizontal and vertical animation phases, both starting at 1, and exposes them
 * read-only; subclasses change them through the protected fields.
 */
package com.umeng.ad.pro;

import android.animation.ValueAnimator;

public class AnimatedBase{

    protected float phaseX = 1f;

    protected float phaseY = 1f;

    private ValueAnimator.AnimatorUpdateListener animatorListener;

    public AnimatedBase() {
    }

    public AnimatedBase(ValueAnimator.AnimatorUpdateListener animatorListener) {
        this.animatorListener = animatorListener;
    }

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }
}
