/*
 * Lists a festival's details as FestivalInfo description rows mixed with title rows. The item's
 * class, not a stored code, picks the view type, and that type picks both the layout and the
 * holder. setData swaps in a whole new list of BaseFestivalDetailInfo and redraws every row.
 */
package com.melneno.calendar.ui.main.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melneno.calendar.R;
import com.melneno.calendar.calendar.decorator.bean.FestivalInfo;
import com.melneno.calendar.calendar.decorator.bean.BaseFestivalDetailInfo;
import com.melneno.calendar.ui.main.adapter.base.BaseAdapter;
import com.melneno.calendar.ui.main.adapter.base.BaseHolder;
import com.melneno.calendar.ui.main.viewholder.FestivalDesHolder;
import com.melneno.calendar.ui.main.viewholder.FestivalDetailTitleHolder;

import java.util.List;

public class FestivalDetailAdapter extends BaseAdapter {

    public FestivalDetailAdapter(List items) {
        super(items);
    }

    public void setData(List<BaseFestivalDetailInfo> data) {
        this.items = data;
        // The caller's list is kept as the same reference, not copied, so later changes the caller
        // makes appear on the next rebind; notifyDataSetChanged rebinds all rows without item
        // animations.
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder newHolder(View itemView, int itemType) {
        if (itemType == 1) {
            return new FestivalDesHolder(itemView);
        }
        return new FestivalDetailTitleHolder(itemView);
    }

    @Override
    public void bindHolder(BaseHolder holder, int position) {
        holder.bindData(items.get(position), position);
    }

    /**
     * Binds directly instead of going through bindHolder, but both pass the item at this position
     * together with the position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseHolder) {
            ((BaseHolder) holder).bindData(items.get(position), position);
        }
    }

    /**
     * FestivalInfo entries become view type 1; every other entry becomes a title row, type 2.
     */
    @Override
    public int getItemViewType(int position) {
        //1-->类型得节假日
        if (items.get(position) instanceof FestivalInfo) {
            return 1;
        }
        return 2;
    }

    @Override
    public int getItemLayout(int itemType) {
        if (itemType == 1) {
            return R.layout.item_festival_detail_des;
        }
        return R.layout.item_festival_detail_title;
    }
}
