/*
 * Lists fortune records under one header row, using a base class from a pull-to-refresh library.
 * Row headerPosition is the header and is bound to headerData; that field keeps its default of 0
 * here. Each later row n shows records entry n-1, so 3 records give 4 rows. Every holder gets this
 * adapter as its click listener, and onItemClick passes clicks on to the listener set by
 * setOnViewClickListener, if any.
 */
package com.melneno.calendar.ui.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.melneno.calendar.R;
import com.melneno.calendar.ui.main.adapter.base.BaseHolder;
import com.melneno.calendar.ui.main.entry.fortune.FortuneDetail;
import com.melneno.calendar.ui.main.entry.fortune.FortuneListResult;
import com.melneno.calendar.ui.main.viewholder.RecordPagHeaderHolder;
import com.melneno.calendar.ui.main.viewholder.RecordPagHolder;

import java.util.ArrayList;
import java.util.List;

public class RecordPagAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder>
        implements BaseHolder.OnViewHolderClickListener {

    private List<FortuneListResult.FortuneListItem> records = new ArrayList<>();
    
    private FortuneDetail headerData;
    private int headerPosition;
    private BaseHolder.OnViewHolderClickListener onViewClickListener;

    /**
     * Clicks from holders arrive here and are dropped until a listener is set.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (onViewClickListener != null) {
            onViewClickListener.onItemClick(view, position);
        }
    }

    public void setOnViewClickListener(BaseHolder.OnViewHolderClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * Wraps a given view in a plain ViewHolder that has no binding of its own.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        BaseHolder holder = null;
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_record_header, parent, false);
            holder = new RecordPagHeaderHolder(itemView);
        } else if (viewType == 2) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_star_recommend, parent, false);
            holder = new RecordPagHolder(itemView);
        }
        // Makes clicks from both header and record holders route through onItemClick.
        holder.setOnItemClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // Only rows the base class marks as items are bound; for those, the holder's class decides
        // between header and record binding.
        if (holder instanceof RecordPagHeaderHolder && isItem) {
            RecordPagHeaderHolder headerHolder = (RecordPagHeaderHolder) holder;
            headerHolder.bindData(headerData, position);
        } else if (holder instanceof RecordPagHolder && isItem){
            RecordPagHolder itemHolder = (RecordPagHolder) holder;
            // Minus one skips the header row, which assumes the header sits at position 0.
            itemHolder.bindData(getRecords().get(position - 1), position);
        }
    }

    @Override
    public int getAdapterItemViewType(int position) {
        if (position == headerPosition) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Plus one for the header, so an empty record list still shows the header alone.
        return getRecords().size() + 1;
    }

    public List<FortuneListResult.FortuneListItem> getRecords() {
        return records;
    }
}
