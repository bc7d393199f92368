/*
 * A presenter over an untyped view that adds nothing to BasePresenter beyond passing the view on.
 */
package com.umeng.ad.pro;

import com.melneno.calendar.mvp.BasePresenter;

/**
 * Presenter type of screens that load no data of their own.
 */
public class EmptyPresenter extends BasePresenter<Object> {

    public EmptyPresenter(Object view) {
        super(view);
    }
}
