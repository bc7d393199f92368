/*
 * Fixes the start-up order every subclass relies on. The layout from getLayoutId is inflated and
 * set, the status bar is styled, ButterKnife fields are bound and the weak self-reference is
 * stored. Only then do initView and onPreInit run, so both find their views bound.
 */
package com.melneno.calendar.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.melneno.calendar.other.systembar.StatusBarUtil;

import java.lang.ref.WeakReference;

import butterknife.ButterKnife;

/**
 * Base for activities without swipe-back: inflates getLayoutId(), binds views, then calls
 * initView and onPreInit in that order.
 */
public abstract class BaseFragmentActivity extends AppCompatActivity implements ActivityContract {
    protected WeakReference<Activity> activityRef = null;
    protected View contentView = null;

    /**
     * Null before onCreate has stored the reference, or once the activity has been collected.
     */
    protected Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    public abstract void initView(View contentView);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(contentView);
        StatusBarUtil.setStatusBarStyle(this, false);
        // Binding needs the content view already set, since the bound views are looked up in it.
        ButterKnife.bind(this);
        activityRef = new WeakReference<>(this);
        // activityRef is set just above, so getActivity already works inside initView and
        // onPreInit.
        initView(contentView);
        onPreInit(this);
    }
}
