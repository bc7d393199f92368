/*
 * Declares a RecyclerView adapter with no rows: the count is always 0, the view type comes from
 * the default implementation, and binding does nothing.
 */
package com.melneno.calendar.ui.main.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class HuangliAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
