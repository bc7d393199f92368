/*
 * Activity base that pairs a screen with a presenter of type P: the subclass builds it in
 * createPresenter, and onCreate stores it before the BaseActivity setup runs.
 */
package com.melneno.calendar.mvp;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.melneno.calendar.ui.BaseActivity;

/**
 * An activity with a presenter. The presenter exists before the views are set up, so initView
 * and onPreInit can use it.
 */
public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity {
    protected P presenter;

    /**
     * Called once from each onCreate, ahead of super.onCreate.
     */
    protected abstract P createPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the activity itself.
     */
    public Context getContext() {
        return this;
    }
}
