package com.umeng.ad.pro;

import java.util.List;

/**
 * Wheel adapter backed by a list
 */
public class ListWheelAdapter<T> implements WheelItemAdapter {
    /**
     * List
     */
    private List<T> items;

    /**
     * Constructor
     * @param items the list
     */
    public ListWheelAdapter(List<T> items) {
        // The list is kept by reference, so later changes to it show in the wheel. It must not be
        // null.
        this.items = items;
    }

    @Override
    public Object getItem(int index) {
        // An out-of-range index returns an empty string instead of throwing.
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

}
