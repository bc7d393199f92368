/*
 * Inflates fragment_shipin and takes a ShopPresenter built with itself as the ShopView; all
 * lifecycle hooks are empty and onPause only defers to the superclass.
 */
package com.melneno.calendar.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.melneno.calendar.R;
import com.melneno.calendar.mvp.BasePresenter;
import com.melneno.calendar.mvp.MvpFragment;
import com.umeng.ad.pro.ShopPresenter;
import com.umeng.ad.pro.ShopView;

public class ShipinFragment extends MvpFragment implements ShopView {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shipin;
    }

    @Override
    public void initArguments(Bundle arguments) {

    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void onHostReady(Context context) {
    }

    @Override
    public void onLazyLoad(Context context) {

    }

    @Override
    public View createCustomView() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ShopPresenter newPresenter() {
        return new ShopPresenter(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
