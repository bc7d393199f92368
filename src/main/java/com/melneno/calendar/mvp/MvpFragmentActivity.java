/*
 * Activity base for BaseFragmentActivity screens that keeps an untyped BasePresenter from
 * newPresenter; subclasses cast presenter to their own type to use it.
 */
package com.melneno.calendar.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.melneno.calendar.ui.BaseFragmentActivity;

/**
 * A BaseFragmentActivity with a presenter, created before initView runs.
 */
public abstract class MvpFragmentActivity extends BaseFragmentActivity {
    protected BasePresenter presenter;

    /**
     * Called from each onCreate ahead of super.onCreate.
     */
    protected abstract BasePresenter newPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = newPresenter();
        super.onCreate(savedInstanceState);
    }
}
