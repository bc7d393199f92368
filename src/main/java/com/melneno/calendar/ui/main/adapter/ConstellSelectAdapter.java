/*
 * Lists items with a single row layout and a single holder type, ConstellSelectHolder, on top of
 * BaseAdapter. Binding passes the item at the row's position, together with that position, to the
 * holder.
 */
package com.melneno.calendar.ui.main.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melneno.calendar.R;
import com.melneno.calendar.ui.main.adapter.base.BaseAdapter;
import com.melneno.calendar.ui.main.adapter.base.BaseHolder;
import com.melneno.calendar.ui.main.viewholder.ConstellSelectHolder;

public class ConstellSelectAdapter extends BaseAdapter {

    @Override
    public BaseHolder newHolder(View itemView, int itemType) {
        return new ConstellSelectHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseHolder) {
            ((BaseHolder) holder).bindData(items.get(position), position);
        }
    }

    @Override
    public int getItemLayout(int itemType) {
        return R.layout.item_constell_select;
    }

    /**
     * Protected, so instances come only from subclasses or from this package, and BaseAdapter
     * receives null as its item list.
     */
    protected ConstellSelectAdapter() {
        super(null);
    }
}
