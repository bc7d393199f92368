/*
 * Lists festivals in a RecyclerView grouped by year. showFestivals flattens the given entries into
 * festivalList, inserting a year header row before each change of year, then asks the handler to
 * refresh the adapter. initViews hands that same list instance to FestivalAdapter, so the adapter
 * sees new rows without being rebuilt. Tapping a row that is not a header opens
 * FestivalDetailActivity with the type set through setFestivalType.
 */
package com.melneno.calendar.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melneno.calendar.R;
import com.melneno.calendar.calendar.decorator.bean.FestivalEntity;
import com.melneno.calendar.mvp.BasePresenter;
import com.melneno.calendar.mvp.MvpFragment;
import com.melneno.calendar.ui.main.activity.FestivalDetailActivity;
import com.melneno.calendar.ui.main.adapter.FestivalAdapter;
import com.melneno.calendar.ui.main.adapter.base.BaseAdapter;
import com.umeng.ad.pro.ClickThrottle;
import com.umeng.ad.pro.EmptyPresenter;

import java.util.ArrayList;
import java.util.List;

public class FestivalListFragment extends MvpFragment implements BaseAdapter.OnAdapterItemClickListener<FestivalEntity> {

    @BindView(R.id.rv_festival)
    RecyclerView mRvFestival;

    private int festivalType = 0;
    /**
     * This list is shared with the adapter created in initViews, so it must stay the same
     * instance. Rows are only ever appended to it and never cleared.
     */
    private List<FestivalEntity> festivalList = new ArrayList<>();
    @Override
    protected BasePresenter createPresenter() {
        return createEmptyPresenter();
    }

    protected EmptyPresenter createEmptyPresenter() {
        return null;
    }

    public void setFestivalType(int festivalType) {
        this.festivalType = festivalType;
    }

    @Override
    public void initArguments(Bundle bundle) {

    }

    @Override
    public void onHostReady(Context context) {

    }

    @Override
    public void onLazyLoad(Context context) {

    }

    @Override
    public View createCustomView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_festival_list;
    }
    /**
     * Refreshes the adapter on the looper of the thread that created the fragment. The null checks
     * skip the refresh if the view is not bound yet or is already gone.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1 && mRvFestival != null && mRvFestival.getAdapter() != null){
                mRvFestival.getAdapter().notifyDataSetChanged();
            }
        }
    };
    /**
     * Type 2 marks a year header and type 3 marks the last entry of a year group. For entries
     * dated 2024, 2024 and 2025, the list gets header 2024, then both entries with the second set
     * to type 3, then header 2025, then the 2025 entry set to type 3. Because year starts at 0,
     * entries with year 0 get no header. Each later call starts again from 0, so it adds a header
     * even for a year that is already shown.
     */
    public void showFestivals(List<FestivalEntity> items){
        if(items == null)
            return;
        int year = 0;
        for(FestivalEntity calendarDay : items){
            if(year != calendarDay.getYear()){
                year = calendarDay.getYear();
                FestivalEntity yearFestival = new FestivalEntity();
                yearFestival.setType(2);
                yearFestival.setYear(year);
                if(festivalList.size() > 0){
                    festivalList.get(festivalList.size() - 1).setType(3);
                }
                festivalList.add(yearFestival);
            }
            festivalList.add(calendarDay);
        }
        if(festivalList.size() > 0)
            festivalList.get(festivalList.size() - 1).setType(3);
        handler.sendEmptyMessage(1);
    }

    @Override
    public void initViews(View v){
        mRvFestival.setLayoutManager(new LinearLayoutManager(requireContext()));
        FestivalAdapter adapter = new FestivalAdapter(festivalList);
        adapter.setOnItemClickListener(this);
        mRvFestival.setAdapter(adapter);
    }


    @Override
    public void onItemClick(View view, int position, FestivalEntity item, int viewType) {
        if(ClickThrottle.checkThrottle(800L))
            return;

        // year header rows are not clickable
        if( item.getType() != 2){
            List<FestivalEntity> allFestivals = new ArrayList<>();
            for(FestivalEntity festival : festivalList){
                if(festival.getType() != 2){
                    allFestivals.add(festival);
                }
            }
            int index = allFestivals.indexOf(item);
            // The detail screen receives the fragment's festivalType, the entry's name and the
            // source tag "FestivalList".
            FestivalDetailActivity.start(requireActivity(),festivalType,item.getName(),"FestivalList");
        }
    }
}
