/*
 * Shows a caller-supplied list in which String entries become plain text rows and every other
 * entry becomes a category row. The view type from getItemViewType picks the layout and the
 * holder. Binding then either sets the text or passes the entry to updateCategories.
 */
package com.melneno.calendar.ui.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melneno.calendar.R;
import com.melneno.calendar.ui.main.viewholder.SimpleCategoryViewHolder;
import com.melneno.calendar.ui.main.viewholder.SimpleTextViewHolder;

import java.util.ArrayList;

public class MultiTypeAdapterOther extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Object> items;
    SimpleCategoryViewHolder categoryHolder;

    /**
     * Keeps the caller's list itself, so changes the caller makes to it appear on the next rebind.
     */
    public MultiTypeAdapterOther(ArrayList<Object> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof String ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new SimpleTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_text, parent, false));
        } else {
            categoryHolder = new SimpleCategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_category_default, parent, false));
            return categoryHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SimpleTextViewHolder) {
            SimpleTextViewHolder textViewHolder = (SimpleTextViewHolder) holder;
            // The cast holds because only String entries get view type 0, and so only they get
            // this holder.
            textViewHolder.textView.setText((String) items.get(position));
        } else if (holder instanceof SimpleCategoryViewHolder) {
            SimpleCategoryViewHolder viewHolder = (SimpleCategoryViewHolder) holder;
            viewHolder.updateCategories(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
