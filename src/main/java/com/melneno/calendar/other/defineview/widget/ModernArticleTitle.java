/*
 * Tab-indicator title that delegates its selected and deselected looks to two listeners supplied
 * from outside. When the indicator selects or deselects this tab, it passes the view, its index
 * and the tab count to the matching listener, which can restyle the view. Until a listener is set,
 * that event changes nothing. Scroll progress is ignored, so the style switches at once rather
 * than blending.
 */
package com.melneno.calendar.other.defineview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.melneno.calendar.ui.main.interfaces.ItemStyleListener;
import com.melneno.calendar.ui.main.interfaces.ViewStyleListener;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * 指示器标题，选中/未选中时通过监听器设置不同的样式
 */
public class ModernArticleTitle extends RelativeLayout implements IMeasurablePagerTitleView {

    /**
     * The two listeners have different interface types but are called the same way, with (this,
     * index, totalCount).
     */
    private ViewStyleListener selectedListener;
    private ItemStyleListener deselectedListener;

    public ModernArticleTitle(Context context) {
        super(context);
    }

    public ModernArticleTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ModernArticleTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // This null check lets the title be used before setOnSelectedListener is called; selection
        // then leaves its appearance untouched.
        if (selectedListener != null) {
            selectedListener.applyStyle(this, index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (deselectedListener != null) {
            deselectedListener.applyStyle(this, index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public int getContentLeft() {
        // The content bounds report 0 on every side, whatever children the layout holds.
        return 0;
    }

    @Override
    public int getContentTop() {
        return 0;
    }

    @Override
    public int getContentRight() {
        return 0;
    }

    @Override
    public int getContentBottom() {
        return 0;
    }


    /**
     * The new listener takes effect on the next selection event; passing null turns that styling
     * off again.
     */
    public void setOnSelectedListener(ViewStyleListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public void setOnDeselectedListener(ItemStyleListener deselectedListener) {
        this.deselectedListener = deselectedListener;
    }
}
