/*
 * Maps animation progress to a bounce curve built from three parabolic pieces.
 */
package com.my.adpoymer.view.anim;

import android.animation.TimeInterpolator;

/**
 * A bounce: the ad drops in and settles with two smaller rebounds.
 */
public class AdInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float t) {
        // The pieces join at 1.0. At t=0.5 both sides give 1.0, the curve dips to 0.91 at t=0.65
        // and returns to 1.0 at t=0.8, then dips to 0.96 at t=0.9 and ends at 1.0 at t=1.
        if (t < 0.5f) {
            return 4 * t * t;
        } else if (t < 0.8f) {
            float u = t - 0.65f;
            return 0.91f + 4 * u * u;
        }
        float u = t - 0.9f;
        return 0.96f + 4 * u * u;
    }
}
