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
import com.umeng.ad.pro.ccq;
import com.umeng.ad.pro.ccs;
import com.umeng.ad.pro.cct;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Supplies one title view per string in titles to the MagicIndicator.
 */
public class FortuneTitleAdapter extends ccq {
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
    public ccs a(Context context) {
        return null;
    }

    @Override
    public int a() {
        return titles.size();
    }

    @Override
    public cct a(Context context, final int position) {
        ModernArticleTitle commonTitleView = (ModernArticleTitle)LayoutInflater.from(context).inflate(R.layout.layout_fortune_title, null);
        TextView titleView = (TextView) commonTitleView.findViewById(R.id.tv_content);
        titleView.setText(titles.get(position));
        // Only the selected listener gets callback; the deselected listener is built without it.
        commonTitleView.setOnSelectedListener(new SelectedStyleListener(callback));
        commonTitleView.setOnDeselectedListener(new UnselectedStyleListener());
        commonTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                magicIndicator.a(position);
            }
        });
        return commonTitleView;
    }
}
