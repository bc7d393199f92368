package com.umeng.ad.pro;

/**
 * The main screens' side of MainPresenter; it reports nothing back yet.
 */
public interface MainView {
}
