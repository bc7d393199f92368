/*
 * Overlay that shows network load state: a spinning loading image, an error panel with a retry
 * button, or nothing once loading succeeds. Callers drive it through setNetState with one of three
 * fixed strings. A retry-button click is forwarded to the RepeatCallback registered by
 * setRepeatCallBack. Only the (Context, AttributeSet) constructor inflates the layout and looks up
 * the child views, so showing loading or error needs a view built that way, as from XML.
 */
package com.melneno.calendar.other.defineview.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.melneno.calendar.R;
import com.umeng.ad.pro.LogUtil;

/**
 * @decs: 网络加载状态
 */

public class NetStateView extends FrameLayout implements View.OnClickListener {

    ImageView refreshIcon;
    LinearLayout loadingLayout;
    LinearLayout errorLayout;
    RelativeLayout netErrorLayout;
    Button repeatButton;
    private AnimationDrawable loadingAnimation;
    private RepeatCallback repeatCallback;

    public NetStateView(Context context) {
        super(context);
    }

    public NetStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with a null root ignores the layout file's root layout_ attributes; addView
        // then gives it default FrameLayout params.
        View view = LayoutInflater.from(context).inflate(R.layout.net_error, null);
        addView(view);
        // This must follow addView, because findViewById only searches views already attached as
        // children.
        initViews();
    }


    private void initViews() {
        refreshIcon = findViewById(R.id.refreshing_news);
        loadingLayout = findViewById(R.id.loading);
        repeatButton = findViewById(R.id.bt_replace);
        errorLayout = findViewById(R.id.ll_error);
        netErrorLayout = findViewById(R.id.rl_net_error);
    }

    public NetStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Matching is exact and case-sensitive; any other string hits default and leaves the view as
     * it is. A null argument throws NullPointerException from the string switch.
     */
    public void setNetState(String NET_STATE) {
        LogUtil.d("NetStateView", "!--->setNetState---state:" + NET_STATE);
        switch (NET_STATE) {
            case "NET_LOADING":
                showLoading();
                break;
            case "NET_ERROR":
                showError();
                break;
            case "NET_SUCCEE":
                showSuccess();
                break;
            default:
                break;
        }
    }

    private void showLoading() {
        LogUtil.d("NetStateView", "!--->loading----");
        setVisibility(VISIBLE);
        errorLayout.setVisibility(GONE);
        netErrorLayout.setVisibility(VISIBLE);
        loadingLayout.setVisibility(VISIBLE);
        // Each loading call fetches the drawable again and replaces the field, so a later stop()
        // acts on the most recent animation.
        loadingAnimation = (AnimationDrawable) ContextCompat.getDrawable(getContext(),
                R.drawable.refresh_anim_news);
        if (refreshIcon.getVisibility() != View.VISIBLE) {
            refreshIcon.setVisibility(View.VISIBLE);
        }
        refreshIcon.setImageDrawable(loadingAnimation);
        loadingAnimation.start();

    }

    private void showError() {
        LogUtil.d("NetStateView", "!--->error----");
        setVisibility(VISIBLE);
        // The field is still null when an error is shown before any loading state.
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        netErrorLayout.setVisibility(VISIBLE);
        errorLayout.setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);
        // The click listener is attached only here, so the retry button does nothing until the
        // first error state; setting it again on later errors is harmless.
        repeatButton.setOnClickListener(this);
    }

    private void showSuccess() {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        // Only the outer view is hidden; the child panels keep their visibility, and the next
        // loading or error call makes the whole view visible again.
        setVisibility(GONE);
    }


    @Override
    public void onClick(View v) {
        // With no callback registered, a retry click is silently dropped.
        if (repeatCallback != null) {
            repeatCallback.onRepeat();
        }
    }


    public interface RepeatCallback {
        void onRepeat();
    }

    public void setRepeatCallBack(RepeatCallback repeatCallback) {
        this.repeatCallback = repeatCallback;
    }


}
