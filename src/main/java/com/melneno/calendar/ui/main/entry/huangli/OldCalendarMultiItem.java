/*
 * Wraps an item-type code and up to three optional beans as one serializable entry. Nothing ties
 * the type code to which bean is filled. Without equals or hashCode overrides, two entries are
 * equal only if they are the same object.
 */
package com.melneno.calendar.ui.main.entry.huangli;

import java.io.Serializable;

/**
 * 条目
 */
public class OldCalendarMultiItem implements Serializable {
    public static final int TYPE_CALENDAR = 1;//日历
    public static final int TYPE_LUCK = 2;//吉凶
    public static final int TYPE_BANNER_AD = 3;//banner广告
    public static final int TYPE_SPACE = 4;//空白条目
    public static final int TYPE_FEED_LIST = 5;//信息流

    private int itemType;

    private HuanglisCalendarBean calendarBean;
    private HuanglisYijiBean yijiBean;
    private HuanglisWuxingBean wuxingBean;

    public OldCalendarMultiItem(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Leaves itemType at 0, which matches none of the TYPE constants until setItemType is called.
     */
    public OldCalendarMultiItem() {
    }

    public HuanglisCalendarBean getCalendarBean() {
        return calendarBean;
    }

    public int getItemType() {
        return itemType;
    }

    public HuanglisWuxingBean getWuxingBean() {
        return wuxingBean;
    }

    public HuanglisYijiBean getYijiBean() {
        return yijiBean;
    }

    public void setCalendarBean(HuanglisCalendarBean calendarBean) {
        this.calendarBean = calendarBean;
    }

    /**
     * Accepts any int, not only the TYPE values above.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setWuxingBean(HuanglisWuxingBean wuxingBean) {
        this.wuxingBean = wuxingBean;
    }

    public void setYijiBean(HuanglisYijiBean yijiBean) {
        this.yijiBean = yijiBean;
    }
}
