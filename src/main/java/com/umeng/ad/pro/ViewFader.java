/*
 * Fades a view in or out with an AlphaAnimation of the given duration, setting its visibility
 * first. STATE_SHOW sets VISIBLE before a 0-to-1 fade, and STATE_HIDDEN sets GONE before a 1-to-0
 * fade.
 */
package com.umeng.ad.pro;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class ViewFader {

    public enum VisibilityState {
        STATE_SHOW,     // 动画出现
        STATE_HIDDEN    // 动画消失
    }

    public static void animateVisibility(View view, VisibilityState state, long durationMillis) {
        float fromAlpha = 1.0f;
        float toAlpha = 0.0f;

        if (state == VisibilityState.STATE_SHOW) {
            // SHOW
            view.setVisibility(View.VISIBLE);
            fromAlpha = 0.0f;
            toAlpha = 1.0f;
        } else if (state == VisibilityState.STATE_HIDDEN) {
            // HIDDEN
            view.setVisibility(View.GONE);
            fromAlpha = 1.0f;
            toAlpha = 0.0f;
        } else {
            // Only a null state reaches this branch. Visibility is left as it is, and alpha runs
            // from 0 to 0.
            fromAlpha = 0.0f;
        }

        // create fading animation
        AlphaAnimation animationFade = new AlphaAnimation(fromAlpha, toAlpha);

        animationFade.setDuration(durationMillis);
        // Fill-after holds the final alpha until onAnimationEnd calls clearAnimation, which drops
        // the animation's transform from the view.
        animationFade.setFillAfter(true);

        animationFade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        view.setAnimation(animationFade);
        animationFade.start();
    }

}
