/*
 * Adapts two entity lists to DiffUtil so it can work out the changes between them. Subclasses
 * supply only the identity test and the content test, and this class maps DiffUtil's positions
 * onto list elements.
 */
package com.melneno.calendar.ui.main.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.umeng.ad.pro.CollectionUtil;

import java.util.List;

public abstract class BaseDiffCallback<Entity> extends DiffUtil.Callback {

    private List<Entity> oldList;
    private List<Entity> newList;

    protected BaseDiffCallback(List<Entity> oldList, List<Entity> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return CollectionUtil.size(oldList);
    }

    @Override
    public int getNewListSize() {
        return CollectionUtil.size(newList);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil first matches rows across the two lists here and asks areContentsTheSame, and
        // so isContentSame, only for pairs that matched.
        return isItemSame(getOldItem(oldItemPosition), getNewItem(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return isContentSame(getOldItem(oldItemPosition), getNewItem(newItemPosition));
    }

    public Entity getOldItem(int position) {
        return oldList.get(position);
    }

    public Entity getNewItem(int position) {
        return newList.get(position);
    }

    public abstract boolean isItemSame(Entity oldEntity, Entity newEntity);

    public abstract boolean isContentSame(Entity oldEntity, Entity newEntity);

}
