/*
 * Computes a phase factor from chart data and a chart animator.
 */
package com.umeng.ad.pro;

public interface PhaseCalculator {

    float getPhaseFactor(ChartData chartData, ChartAnimator animator);
}
