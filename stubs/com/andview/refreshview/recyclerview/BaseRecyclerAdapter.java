/*
 * Unlike XRefreshView's adapter, this stub keeps no header view. Positions reach the subclass
 * unshifted, and the only extra row is the custom load-more footer at index getAdapterItemCount().
 */
package com.andview.refreshview.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.callback.IFooterCallBack;

/**
 * Stand-in for XRefreshView's {@code recyclerview.BaseRecyclerAdapter}: the subclass gives its
 * own rows through the {@code getAdapterItem*} / {@code isItem} methods; a custom load-more
 * footer, when set, is one more row after them.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_FOOTER = -1;
    private View customLoadMoreView;

    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    public abstract void onBindViewHolder(VH holder, int position, boolean isItem);

    public abstract int getAdapterItemViewType(int position);

    public abstract int getAdapterItemCount();

    public void setCustomLoadMoreView(View footerView) {
        if (!(footerView instanceof IFooterCallBack)) {
            throw new RuntimeException("footerView must be implementes IFooterCallBack!");
        }
        customLoadMoreView = footerView;
        notifyDataSetChanged();
    }

    public View getCustomLoadMoreView() {
        return customLoadMoreView;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            return getViewHolder(customLoadMoreView);
        }
        return onCreateViewHolder(parent, viewType, true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != VIEW_TYPE_FOOTER) {
            onBindViewHolder((VH) holder, position, true);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        if (customLoadMoreView != null && position == getAdapterItemCount()) {
            return VIEW_TYPE_FOOTER;
        }
        return getAdapterItemViewType(position);
    }

    @Override
    public final int getItemCount() {
        return getAdapterItemCount() + (customLoadMoreView != null ? 1 : 0);
    }
}
