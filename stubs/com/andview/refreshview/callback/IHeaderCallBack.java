package com.andview.refreshview.callback;

/**
 * Stand-in for XRefreshView's {@code callback.IHeaderCallBack}: the pull-to-refresh header's
 * states.
 */
public interface IHeaderCallBack {
    void onStateNormal();

    void onStateReady();

    void onStateRefreshing();

    void onStateFinish(boolean success);

    void onHeaderMove(double headerMovePercent, int offsetY, int deltaY);

    void setRefreshTime(long lastRefreshTime);

    void hide();

    void show();

    int getHeaderHeight();
}
