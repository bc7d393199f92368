/*
 * Shows a list of WeekSelEntry rows. Tapping a row flips its selected flag, redraws the list and
 * reports the tap to the base adapter's listener. The row count is exactly the number of items,
 * and every row uses one layout.
 */
package com.melneno.calendar.ui.main.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melneno.calendar.R;
import com.melneno.calendar.ui.main.adapter.base.BaseAdapter;
import com.melneno.calendar.ui.main.adapter.base.BaseHolder;
import com.melneno.calendar.ui.main.entry.WeekSelEntry;
import com.melneno.calendar.ui.main.interfaces.ItemMarker;
import com.melneno.calendar.ui.main.viewholder.WeekSelHolder;

import java.util.List;

public class WeekSelectAdapter extends BaseAdapter {
    private ItemMarker weekItemClickListener;

    public void setOnWeekItemClickListener(ItemMarker weekItemClickListener) {
        this.weekItemClickListener = weekItemClickListener;
    }

    public WeekSelectAdapter(List listItems) {
        super(listItems);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseHolder) holder, position);
    }

    @Override
    public BaseHolder<WeekSelEntry> newHolder(View view, int position) {
        return new WeekSelHolder(view);
    }

    @Override
    public void bindHolder(com.melneno.calendar.ui.main.adapter.base.BaseHolder holder, int position) {
        holder.bindData(items.get(position), position);
        // A new click listener is set on every bind. Its position parameter is the one the holder
        // reports, and it shadows the bind position.
        holder.setOnItemClickListener(new BaseHolder.OnViewHolderClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ((WeekSelEntry) items.get(position)).setSelected(!((WeekSelEntry) items.get(position)).isSelected());
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(view, getItemViewType(position), items.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemLayout(int postion) {
        return R.layout.item_week_select;
    }
}
