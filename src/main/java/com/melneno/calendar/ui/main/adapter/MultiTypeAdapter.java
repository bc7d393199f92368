/*
 * Displays a list in which String entries become calendar rows and every other entry becomes a
 * category row, each with its own layout and holder. It also keeps the most recently created
 * category holder, so getCategoryRecyclerView can hand out that holder's current inner list.
 */
package com.melneno.calendar.ui.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melneno.calendar.R;
import com.melneno.calendar.other.defineview.topview.ChildRecyclerView;
import com.melneno.calendar.ui.main.viewholder.CalendarViewHolder;
import com.melneno.calendar.ui.main.viewholder.SimpleCategoryViewHolder;

import java.util.ArrayList;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Object> items = new ArrayList<>();
    /**
     * Overwritten each time a category holder is created, so it points at the last one made, which
     * RecyclerView may since have recycled.
     */
    SimpleCategoryViewHolder categoryHolder;

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof String ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new CalendarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_calender, parent, false));
        } else {
            categoryHolder = new SimpleCategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_category_default, parent, false));
            return categoryHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CalendarViewHolder) {
            CalendarViewHolder calendarViewHolder = (CalendarViewHolder) holder;
            calendarViewHolder.onUpdate(items.get(position));
        } else if (holder instanceof SimpleCategoryViewHolder) {
            SimpleCategoryViewHolder viewHolder = (SimpleCategoryViewHolder) holder;
            viewHolder.updateCategories(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ChildRecyclerView getCategoryRecyclerView() {
        // Returns null until a category row has been created.
        return categoryHolder != null ? categoryHolder.getCurrentRecyclerView() : null;
    }
}
