/*
 * Runs on the countdown executor's thread each second and posts a new CountdownTask to the UI
 * thread, where the text view can be changed; the adapter's context must be an Activity.
 */
package com.my.adpoymer.adapter;

import android.app.Activity;

class UiTickPoster implements Runnable {
    final GdtAdapter adapter;

    UiTickPoster(GdtAdapter gdtAdapter) {
        this.adapter = gdtAdapter;
    }

    @Override
    public void run() {
        ((Activity) this.adapter.context).runOnUiThread(new CountdownTask(this));
    }
}
