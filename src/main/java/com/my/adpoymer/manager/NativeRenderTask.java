/*
 * Holds one ad view until the delayed post fires, then asks it to render.
 */
package com.my.adpoymer.manager;

import android.view.View;

/**
 * Posted with a delay by NativeManager.NativeRender: renders the view when the delay is over.
 */
class NativeRenderTask implements Runnable {

    final NativeManager manager;
    final View view;

    NativeRenderTask(NativeManager manager, View view) {
        this.manager = manager;
        this.view = view;
    }

    @Override
    public void run() {
        // Only the platform SDK's express view and AdNativeView are rendered; any other view
        // passes through untouched, and nothing checks whether the view is still on screen.
        if (view instanceof com.qq.e.ads.nativ.NativeExpressADView) {
            ((com.qq.e.ads.nativ.NativeExpressADView) view).render();
        } else if (view instanceof com.my.adpoymer.view.AdNativeView) {
            ((com.my.adpoymer.view.AdNativeView) view).render();
        }
    }
}
