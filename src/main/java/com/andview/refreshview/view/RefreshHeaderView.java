/*
 * Pull-to-refresh header that inflates its own layout and reacts to the refresh container's state
 * callbacks by changing a status label and spinning an icon. onStateRefreshing starts the spin,
 * and onStateFinish pauses it and shows success or failure text. refreshDone is set in
 * onStateFinish and cleared in onHeaderMove once progress is back to zero. The reported height is
 * the measured height, so it only means something after a measure pass.
 */
package com.andview.refreshview.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.R;
import com.andview.refreshview.callback.IHeaderCallBack;

public class RefreshHeaderView extends LinearLayout implements IHeaderCallBack {
    private ImageView refreshIcon;
    private TextView statusText;
    private ObjectAnimator rotateAnimator;
    private LinearLayout headerLayout;
    /**
     * Set when a refresh finishes and cleared only when onHeaderMove reports zero progress, so it
     * marks a finished refresh whose header has not yet returned to rest.
     */
    private boolean refreshDone = false;

    public RefreshHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates the layout with this view as its root, so the views found below are children of
     * this header; every later callback relies on statusText and rotateAnimator being set here.
     */
    private void initView(Context context) {
        Log.d("RHView", "!--->initView-----");
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.refresh_header_view, this);
        headerLayout = (LinearLayout) findViewById(R.id.header_layout);
        refreshIcon = findViewById(R.id.refreshing);
        statusText = findViewById(R.id.tv_content);

        // One full turn every 500 ms with a linear interpolator, and repeat count -1 (infinite),
        // so the icon spins at constant speed until it is paused.
        rotateAnimator = ObjectAnimator.ofFloat(refreshIcon, "rotation", 0f, 360f);
        rotateAnimator.setDuration(500);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(-1);

        // Forces the icon visible so the spin can be seen even if the layout declares it hidden.
        if (refreshIcon.getVisibility() != VISIBLE) {
            refreshIcon.setVisibility(VISIBLE);
        }
    }

    public void setTextColor(int textColor) {
    }

    public void setLayoutColor(int color) {
        if (headerLayout != null) {
            headerLayout.setBackgroundColor(color);
        }
    }

    @Override
    public void hide() {
        // GONE removes the whole header from layout, so it takes no space until show() is called.
        setVisibility(GONE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void onStateNormal() {
        statusText.setText("下拉刷新");
    }

    @Override
    public void onStateReady() {
        statusText.setText("松开刷新");
    }

    @Override
    public void onStateRefreshing() {
        statusText.setText("正在刷新");
        if (rotateAnimator != null) {
            rotateAnimator.start();
        }
    }

    @Override
    public void onStateFinish(boolean success) {
        isNetworkConnected(getContext());
        if (rotateAnimator != null) {
            // pause() keeps the icon at its current angle instead of snapping it back to zero.
            rotateAnimator.pause();
        }
        refreshDone = true;


        if (success) {
            statusText.setText("刷新成功");
        } else {
            statusText.setText("刷新失败");
        }
    }

    @Override
    public void onHeaderMove(double progress, int offsetY, int refreshDistance) {
        // Progress of exactly 0 means the header is fully retracted, which ends the finished state
        // started in onStateFinish.
        if (progress == 0 && refreshDone) {
            refreshDone = false;
        }
    }

    @Override
    public int getHeaderHeight() {
        // Returns 0 until the view has been measured.
        return getMeasuredHeight();
    }

    @Override
    public void setRefreshTime(long lastRefreshTime) {
    }

    /**
     * 判断是否有网络连接
     */
    public boolean isNetworkConnected(Context context) {
        // True only when there is an active network and it reports connected; no active network
        // gives false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

}
