/*
 * Plain holder; adSourceConfig stays null unless a caller sets it.
 */
package com.umeng.ad.pro;

/**
 * What a load carries besides the placement: the caller's own default ad source, if any.
 */
public class LoadParams {
    AdSourceConfig adSourceConfig;
}
