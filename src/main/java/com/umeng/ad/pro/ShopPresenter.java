/*
 * A presenter for ShopView that only passes the view on to BasePresenter.
 */
package com.umeng.ad.pro;

import com.melneno.calendar.mvp.BasePresenter;

/**
 * Presenter of the shop tab, which loads no data of its own.
 */
public class ShopPresenter extends BasePresenter<ShopView> {

    public ShopPresenter(ShopView view) {
        super(view);
    }
}
