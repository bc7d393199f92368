/*
 * Shows a festival list that mixes year headers with festival rows, and each FestivalEntity
 * chooses its own row kind. getItemViewType turns the entity type into a view type. That view type
 * then picks both the layout and the holder class, so these three methods must agree on the
 * numbers.
 */
package com.melneno.calendar.ui.main.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melneno.calendar.R;
import com.melneno.calendar.calendar.decorator.bean.FestivalEntity;
import com.melneno.calendar.ui.main.adapter.base.BaseAdapter;
import com.melneno.calendar.ui.main.adapter.base.BaseHolder;
import com.melneno.calendar.ui.main.viewholder.FestivalInfoHolder;
import com.melneno.calendar.ui.main.viewholder.FestivalYearHolder;

import java.util.List;

public class FestivalAdapter extends BaseAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseHolder) holder, position);
    }

    public FestivalAdapter(List items) {
        super(items);
    }

    @Override
    public BaseHolder newHolder(View itemView, int itemType) {
        if (itemType == 1) {
            return new FestivalYearHolder(itemView);
        }
        return new FestivalInfoHolder(itemView);
    }

    @Override
    public void bindHolder(BaseHolder holder, int position) {
        holder.bindData(items.get(position), position);
    }

    /**
     * Every item must be a FestivalEntity, or the cast below throws ClassCastException.
     */
    @Override
    public int getItemViewType(int position) {
        //1-->年份 2-->节日信息
        if (((FestivalEntity) items.get(position)).getType() == 2) {
            // Entity type 2 maps to view type 1, the year header; every other entity type, 1
            // included, maps to view type 2, a festival info row.
            return 1;
        }
        return 2;
    }

    @Override
    public int getItemLayout(int itemType) {
        if (itemType == 1) {
            return R.layout.item_festival_year;
        }
        return R.layout.item_festival_time;
    }
}
