/*
 * Base ViewHolder that makes the whole item view clickable, reports each click with the holder's
 * current layout position to one listener, and binds the subclass's annotated views through
 * ButterKnifeBinder before the subclass constructor body runs.
 */
package com.melneno.calendar.ui.main.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.autolayout.utils.AutoUtils;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected OnViewHolderClickListener listener = null;
    private final String simpleName;

    @Override
    public void onClick(View v) {
        if (null != listener) {
            // getLayoutPosition gives the row as currently laid out, which the adapter uses to
            // index its item list.
            listener.onItemClick(v, getLayoutPosition());
        }
    }

    public BaseHolder(View itemView) {
        super(itemView);
        simpleName = getClass().getSimpleName();

        itemView.setOnClickListener(this);

        // ViewHolder绑定butterknife和autolayout
        if (ButterKnifeBinder.isEnabled())
            AutoUtils.autoSize(itemView);
        ButterKnifeBinder.bind(this, itemView);
    }

    // 绑定view
    public abstract void bindData(T item, int position);

    // 设置item被点击的监听
    public void setOnItemClickListener(OnViewHolderClickListener listener) {
        this.listener = listener;
    }


    // 单击事件接口
    public interface OnViewHolderClickListener {
        void onItemClick(View view, int position);
    }
}
