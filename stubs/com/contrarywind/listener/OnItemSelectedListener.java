package com.contrarywind.listener;

/**
 * Stand-in for the WheelView library's {@code com.contrarywind.listener.OnItemSelectedListener}:
 * called with the index a wheel settles on.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
