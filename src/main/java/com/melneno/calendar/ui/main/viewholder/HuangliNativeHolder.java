/*
 * Fills a tab strip and a view pager with one feed fragment per fixed channel each time the holder
 * is bound; the incoming data and position are not used. The fragment manager given to the
 * constructor is kept and handed to each new pager adapter. Every bind discards the previous
 * fragment list and adapter and moves to the first page.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.melneno.calendar.R;
import com.melneno.calendar.ui.main.adapter.ViewpagerPageAdapter;
import com.melneno.calendar.ui.main.adapter.base.BaseHolder;
import com.melneno.calendar.ui.main.entry.ChannelEntry;
import com.melneno.calendar.ui.main.fragment.NativeContentFragmentNew;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class HuangliNativeHolder extends BaseHolder {

    @BindView(R.id.tl_drawer_main_huangli)
    SlidingTabLayout tlDrawerMain;
    @BindView(R.id.viewpager_drawer_main_huangli)
    ViewPager viewpagerDrawerMain;

    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    private ViewpagerPageAdapter pagerAdapter;


    @Override
    public void bindData(Object data, int position) {
        // The channel list is fixed. Each entry pairs a tab title with the numeric ID placed in
        // its fragment's arguments.
        List<ChannelEntry> channelEntrys = new ArrayList<>();

        channelEntrys.add(new ChannelEntry("热点", 1021));
        channelEntrys.add(new ChannelEntry("娱乐", 1001));
        channelEntrys.add(new ChannelEntry("体育", 1002));
        channelEntrys.add(new ChannelEntry("图片", 1003));
        channelEntrys.add(new ChannelEntry("手机", 1005));
        channelEntrys.add(new ChannelEntry("财经", 1006));
        channelEntrys.add(new ChannelEntry("汽车", 1007));
        channelEntrys.add(new ChannelEntry("房产", 1008));
        // titles and fragments are filled in the same loop, so index i in both refers to the same
        // channel and the tab labels line up with the pager pages.
        String[] titles = new String[channelEntrys.size()];
        fragments = new ArrayList<>();

        for (int i = 0; i < channelEntrys.size(); i++) {
            titles[i] = channelEntrys.get(i).getName();
            NativeContentFragmentNew fragment = new NativeContentFragmentNew();
            Bundle bundle = new Bundle();
            // Each fragment gets its channel's ID under the "channelId" key; for example, the
            // second tab's fragment gets 1001.
            bundle.putInt("channelId", channelEntrys.get(i).getChannelId());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        pagerAdapter = new ViewpagerPageAdapter(fragmentManager, fragments);
        viewpagerDrawerMain.setAdapter(pagerAdapter);
        tlDrawerMain.setViewPager(viewpagerDrawerMain, titles);
        // Both callbacks are empty, so selecting or reselecting a tab does nothing beyond the tab
        // layout's own behaviour.
        tlDrawerMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewpagerDrawerMain.setCurrentItem(0);


    }

    public HuangliNativeHolder(View itemView, FragmentManager fragmentManager) {
        super(itemView);
        this.fragmentManager = fragmentManager;
    }

}
