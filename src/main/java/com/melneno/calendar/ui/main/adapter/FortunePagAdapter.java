/*
 * Builds the fortune list: one title row that shows the FortuneStatus header at adapter position
 * 0, followed by one recommendation row for each FortuneListItem. The item count and view type
 * account for that extra row. onCreateViewHolder inflates one layout per type, and
 * onBindViewHolder shifts positions back by one to reach the list. Every holder reports clicks to
 * this adapter, which passes them on to the listener set through setOnViewClickListener.
 */
package com.melneno.calendar.ui.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.melneno.calendar.R;
import com.melneno.calendar.ui.main.adapter.base.BaseHolder;
import com.melneno.calendar.ui.main.entry.fortune.FortuneListResult;
import com.melneno.calendar.ui.main.entry.fortune.FortuneStatus;
import com.melneno.calendar.ui.main.viewholder.FortuneTitleHolder;
import com.melneno.calendar.ui.main.viewholder.RecordPagHolder;

import java.util.List;

public class FortunePagAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> implements BaseHolder.OnViewHolderClickListener {

    private List<FortuneListResult.FortuneListItem> items;
    private FortuneStatus header;
    /**
     * Position of the title row; getAdapterItemViewType compares against it, while
     * getAdapterItemCount and onBindViewHolder assume it is 0.
     */
    private int titlePosition = 0;
    private BaseHolder.OnViewHolderClickListener onItemClickListener;

    /**
     * Each holder's clicks arrive here and go to the outside listener with the position unchanged;
     * with no listener set, they are dropped.
     */
    @Override
    public void onItemClick(View view, int position) {
        // 将条目点击转发给外部监听
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, position);
        }

    }

    public void setOnViewClickListener(BaseHolder.OnViewHolderClickListener onViewClickListener) {
        this.onItemClickListener = onViewClickListener;
    }

    public FortunePagAdapter(List<FortuneListResult.FortuneListItem> items, FortuneStatus header) {
        this.items = items;
        this.header = header;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View headView) {
        return new RecyclerView.ViewHolder(headView) {
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        BaseHolder holder = null;
        LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
        // View type 1 gets the fortune title layout with FortuneTitleHolder, and type 2 gets the
        // star recommend layout with RecordPagHolder; both holders report clicks back to this
        // adapter.
        switch (viewType) {
            case 1:
                View inflate = mLayoutInflater.inflate(R.layout.item_layout_fortune, parent, false);
                holder = new FortuneTitleHolder(inflate);
                break;
            case 2:
                inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_star_recommend, parent, false);
                holder = new RecordPagHolder(inflate);
                break;
            default:
                break;
        }
        holder.setOnItemClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {

        if (holder instanceof FortuneTitleHolder && isItem) {
            FortuneTitleHolder fortuneTitleHolder = (FortuneTitleHolder) holder;
            fortuneTitleHolder.bindData(header, position);
        } else if (holder instanceof RecordPagHolder && isItem) {
            //第0个位置是运势标题，列表数据偏移一位
            RecordPagHolder recordPagHolder = (RecordPagHolder) holder;
            // With the title at position 0, adapter position 3 reads list index 2.
            FortuneListResult.FortuneListItem fortuneListItem = getItems().get(position - 1);
            recordPagHolder.bindData(fortuneListItem, position);
        }
    }

    @Override
    public int getAdapterItemViewType(int position) {

        //额外添加了一个布局；
        if (position == titlePosition) {
            return 1;
        } else
            return 2;
    }

    /**
     * Counts the title row as well, so five fortune items give six rows.
     */
    @Override
    public int getAdapterItemCount() {
        //额外添加了一个标题项 所以得+1；
        return items.size() + 1;
    }

    public List<FortuneListResult.FortuneListItem> getItems() {
        return items;
    }
}
