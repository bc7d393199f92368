package com.umeng.ad.pro;

/**
 * An ad object an adapter hands back with its load (native formats); splash adapters give none.
 */
public class BaseAd {
}
