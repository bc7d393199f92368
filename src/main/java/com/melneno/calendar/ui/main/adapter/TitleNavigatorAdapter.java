/*
 * Builds the tab titles for a MagicIndicator navigator from a list of strings. Each title view is
 * inflated from a layout whose root is cast to ModernArticleTitle. It gets a selected styler that
 * wraps the given ItemStyler and a deselected styler. A click passes the tab's index to the
 * indicator. No indicator view is supplied, so tab state is shown only through these title
 * listeners.
 */
package com.melneno.calendar.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melneno.calendar.R;
import com.melneno.calendar.other.defineview.widget.ModernArticleTitle;
import com.melneno.calendar.ui.main.interfaces.ItemStyler;
import com.melneno.calendar.ui.main.interfaces.SelectedItemStyler;
import com.melneno.calendar.ui.main.interfaces.UnselectedItemStyler;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class TitleNavigatorAdapter extends CommonNavigatorAdapter {

    private List<String> titles;
    private Context context;
    private MagicIndicator magicIndicator;
    private ItemStyler tabListener;

    public TitleNavigatorAdapter(Context context, List<String> titles
            , MagicIndicator magicIndicator, ItemStyler tabListener) {
        this.titles = titles;
        this.context = context;
        this.magicIndicator = magicIndicator;
        this.tabListener = tabListener;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // The layout's root must be a ModernArticleTitle or this cast throws ClassCastException. A
        // new view is inflated for every call.
        ModernArticleTitle title = (ModernArticleTitle) LayoutInflater.from(context).inflate(R.layout.item_title_nav, null);
        TextView textView = title.findViewById(R.id.title);
        textView.setText(titles.get(index));

        // A fresh styler pair is made for each title; only the selected one receives the
        // ItemStyler passed to the constructor.
        title.setOnSelectedListener(new SelectedItemStyler(tabListener));
        title.setOnDeselectedListener(new UnselectedItemStyler());

        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the indicator is told of the change; no pager is referenced here, so moving
                // any page is left to whatever listens to the indicator.
                magicIndicator.onPageSelected(index);
            }
        });
        return title;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }
}
