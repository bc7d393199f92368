/*
 * A presenter for MainView that adds no behaviour beyond BasePresenter's holding of the view.
 */
package com.umeng.ad.pro;

import com.melneno.calendar.mvp.BasePresenter;

/**
 * The main screens' presenter.
 */
public class MainPresenter extends BasePresenter<MainView> {
    public MainPresenter(MainView view) {
        super(view);
    }
}
