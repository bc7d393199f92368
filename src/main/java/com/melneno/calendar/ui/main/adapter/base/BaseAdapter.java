/*
 * Base RecyclerView adapter over a list of T: subclasses give a layout id and a BaseHolder per
 * view type, while this class inflates the layout, binds the item at each position into its
 * holder, and turns a holder click into a callback with the view type, item and position.
 */
package com.melneno.calendar.ui.main.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter {
    /** 所有数据 */
    protected List<T> items;

    /** 子布局点击事件 */
    protected OnAdapterItemClickListener<T> listener = null;

    /** 记录最后一次创建的ViewHolder */
    private BaseHolder<T> lastHolder;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 绑定数据到ViewHolder
        bindHolder((BaseHolder<T>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建ViewHolder
        return createHolder(parent, viewType);
    }

    public BaseAdapter(List<T> items) {
        this.items = items;
    }

    // 创建ViewHolder
    public BaseHolder<T> createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; parent is passed so
        // the root's layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(getItemLayout(viewType), parent, false);

        lastHolder = newHolder(itemView, viewType);

        lastHolder.setOnItemClickListener(new BaseHolder.OnViewHolderClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (listener != null && items.size() > 0)
                    listener.onItemClick(view, viewType, items.get(position), position);
            }
        });

        return lastHolder;
    }

    // 绑定对象到ViewHolder
    public void bindHolder(BaseHolder<T> holder, int position) {
        holder.bindData(items.get(position), position);
    }

    // 返回需要加载的item布局
    public abstract int getItemLayout(int type);

    // 创建新的ViewHolder
    public abstract BaseHolder<T> newHolder(View item, int type);

    // 获取Items大小
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public List<T> getItems() {
        return items;
    }

    // 设置子View点击的监听
    public void setOnItemClickListener(OnAdapterItemClickListener<T> listener) {
        this.listener = listener;
    }

    // Item点击接口
    public interface OnAdapterItemClickListener<T> {
        void onItemClick(View view, int viewType, T item, int position);
    }
}
