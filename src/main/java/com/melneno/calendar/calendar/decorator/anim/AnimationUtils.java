/*
 * Fades a view in or out with an AlphaAnimation whose length the caller sets. Showing makes the
 * view VISIBLE and runs alpha 0 to 1; hiding sets it GONE and runs alpha 1 to 0.
 */
package com.melneno.calendar.calendar.decorator.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationUtils {

    public enum AnimationState {
        STATE_SHOW, STATE_HIDDEN
    }

    public static void animateVisibility(final View view, AnimationState state, long duration) {
        float fromAlpha = 0.0f, toAlpha = 0.0f;
        if (state == AnimationState.STATE_SHOW) {
            view.setVisibility(View.VISIBLE);
            fromAlpha = 0f;
            toAlpha = 1f;
        } else if (state == AnimationState.STATE_HIDDEN) {
            view.setVisibility(View.GONE);
            fromAlpha = 1f;
            toAlpha = 0f;
        }
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(duration);
        // Fill-after holds the end alpha on the view until the listener clears the animation in
        // onAnimationEnd.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removes the finished animation from the view, so the alpha held by fill-after no
                // longer applies.
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.setAnimation(animation);
        animation.start();
    }
}
