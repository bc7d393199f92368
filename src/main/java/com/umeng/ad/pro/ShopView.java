package com.umeng.ad.pro;

/**
 * The shop tab's side of its presenter; the tab asks nothing of it yet.
 */
public interface ShopView {
}
