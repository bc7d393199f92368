/*
 * Supplies the tab titles for a MagicIndicator navigator, one inflated title view per entry in
 * titles, with no indicator drawn. Each title view reports selection to a SelectedStyleListener
 * built from the given callback and deselection to an UnselectedStyleListener. A click tells the
 * MagicIndicator that its position is selected.
 */
package com.melneno.calendar.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melneno.calendar.R;
import com.melneno.calendar.other.defineview.widget.ModernArticleTitle;
import com.melneno.calendar.ui.main.interfaces.SelectedStyleListener;
import com.melneno.calendar.ui.main.interfaces.UnselectedStyleListener;
import com.melneno.calendar.ui.main.interfaces.ViewStyleListener;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FortuneTitleAdapter extends CommonNavigatorAdapter {
    private List<String> titles;
    private Context context;
    private MagicIndicator magicIndicator;
    private ViewStyleListener callback;

    public FortuneTitleAdapter(Context context, List<String> titles, MagicIndicator magicIndicator, ViewStyleListener callback) {
        this.titles = titles;
        this.context = context;
        this.magicIndicator = magicIndicator;
        this.callback = callback;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null leaves the navigator without an indicator under the titles.
        return null;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        // A fresh title view is inflated on each call; layout_fortune_title must have a
        // ModernArticleTitle root containing a tv_content TextView, or the casts fail.
        ModernArticleTitle commonTitleView = (ModernArticleTitle)LayoutInflater.from(context).inflate(R.layout.layout_fortune_title, null);
        TextView titleView = (TextView) commonTitleView.findViewById(R.id.tv_content);
        titleView.setText(titles.get(position));
        commonTitleView.setOnSelectedListener(new SelectedStyleListener(callback));
        commonTitleView.setOnDeselectedListener(new UnselectedStyleListener());
        commonTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured final position is passed straight to the indicator, which moves its
                // selection to this tab.
                magicIndicator.onPageSelected(position);
            }
        });
        return commonTitleView;
    }
}
