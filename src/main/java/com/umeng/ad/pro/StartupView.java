/*
 * Callbacks of the config request; onConfigFailed always receives 0 from StartupPresenter.
 */
package com.umeng.ad.pro;

/**
 * The launcher's side of the start config request: both answers carry the config tag (1 = review
 * mode).
 */
public interface StartupView {
    void onConfigLoaded(int tag);

    void onConfigFailed(int tag);
}
