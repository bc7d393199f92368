/*
 * Moves a view's y property from startY to endY. BaseViewAnimator runs the single ObjectAnimator
 * that prepare adds to its animator agent.
 */
package com.umeng.ad.pro;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class YAxisAnimator extends BaseViewAnimator {
  private float startY;
  private float endY;

  public YAxisAnimator(float startY, float endY) {
    this.startY = startY;
    this.endY = endY;
  }

  @Override protected void prepare(View target) {
    getAnimatorAgent()
        .playTogether(ObjectAnimator.ofFloat(target, "y", startY, endY));
  }
}
