/*
 * Binds each entry of the inherited items list to a ToolsSqHolder with the single item_tools_sq
 * layout. Every row has the same layout, and each position maps straight to an item index.
 */
package com.melneno.calendar.ui.main.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melneno.calendar.R;
import com.melneno.calendar.ui.main.adapter.base.BaseAdapter;
import com.melneno.calendar.ui.main.adapter.base.BaseHolder;
import com.melneno.calendar.ui.main.viewholder.ToolsSqHolder;

public class ToolsAdapter extends BaseAdapter {

    protected ToolsAdapter() {
        // Starts the base adapter with null as its item list.
        super(null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseHolder) holder, position);
    }

    @Override
    public BaseHolder newHolder(View view, int postion) {
        return new ToolsSqHolder(view);
    }

    @Override
    public void bindHolder(com.melneno.calendar.ui.main.adapter.base.BaseHolder holder, int position) {
        holder.bindData(items.get(position), position);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_tools_sq;
    }
  
}
