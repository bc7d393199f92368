/*
 * A presenter for ToolsView that only passes the view on to BasePresenter.
 */
package com.umeng.ad.pro;

import com.melneno.calendar.mvp.BasePresenter;

/**
 * Presenter of the tools tab, which loads no data of its own.
 */
public class ToolsPresenter extends BasePresenter<ToolsView> {

    public ToolsPresenter(ToolsView view) {
        super(view);
    }
}
