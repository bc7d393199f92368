/*
 * Adds nothing to SpreadTouchListener; it is built from the same RecommendSplashView.
 */
package com.my.adpoymer.view;

/**
 * Records the down and up touch on the splash close text for its report, as the card's own
 * listener does.
 */
class CloseTouchListener extends SpreadTouchListener {
    CloseTouchListener(RecommendSplashView splashView) {
        super(splashView);
    }
}
