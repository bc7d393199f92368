/*
 * Fragment base that pairs the fragment with a presenter of type P, built by the subclass in
 * createPresenter.
 */
package com.melneno.calendar.mvp;

import android.os.Bundle;

import com.melneno.calendar.ui.BaseFragment;

/**
 * A fragment with a presenter, created before the view so that the view hooks can use it.
 */
public abstract class MvpFragment<P extends BasePresenter> extends BaseFragment {
    protected P presenter;

    /**
     * Called from each onCreate, before BaseFragment's onCreate.
     */
    protected abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
    }
}
