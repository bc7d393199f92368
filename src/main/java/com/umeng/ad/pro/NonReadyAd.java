/*
 * Adapter base whose final isAdReady returns false in every case.
 */
package com.umeng.ad.pro;

public abstract class NonReadyAd extends BaseAdAdapter {
    @Override
    public final boolean isAdReady() {
        return false;
    }

}
