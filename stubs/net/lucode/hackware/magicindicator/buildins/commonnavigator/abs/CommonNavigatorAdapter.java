package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Stand-in for MagicIndicator's {@code CommonNavigatorAdapter}: the titles and the indicator of a
 * {@code CommonNavigator}.
 */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * Has no notifyDataSetChanged or title weights, unlike the library adapter.
     */
    public abstract IPagerIndicator getIndicator(Context context);
}
