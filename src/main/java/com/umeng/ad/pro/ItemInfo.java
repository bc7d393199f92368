/*
 * Describes an item by a label and an integer start and end value.
 */
package com.umeng.ad.pro;

public interface ItemInfo {
    String getLabel();

    int getStartValue();

    int getEndValue();
}
