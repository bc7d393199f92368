/*
 * RecyclerView adapter behind a scroll picker. Rows are inflated from the binder's layout, filled
 * by the binder, and restyled through setItemSelected when the picker marks a row selected or not.
 * The Builder stores the numbers the picker reads back through the ScrollPickAdapter getters.
 * Every styled row is given a minimum size equal to the largest row measured so far, and only
 * selected rows keep a click handler.
 */
package com.melneno.calendar.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melneno.calendar.other.defineview.scrollpick.ScrollPickAdapter;
import com.melneno.calendar.other.defineview.scrollpick.ScrollPickBinder;

import java.util.List;

public class ScrollPickerAdapter<T> extends RecyclerView.Adapter implements ScrollPickAdapter {
    private int offsetLeft;
    private int offsetRight;
    private List<T> items;
    private Context context;
    /**
     * The largest height and width seen in setItemSelected. They only grow, and every later styled
     * row gets them as its minimum.
     */
    private int maxItemHeight;
    private int maxItemWidth;

    public static interface OnItemSelectedListener {
        public void onItemSelected(View view);
    }

    public static interface OnItemClickListener {
        public void onItemClick(View view);
    }

    private OnItemSelectedListener onItemSelectedListener;
    private OnItemClickListener onItemClickListener;

    /**
     * Raw ScrollPickBinder, so items reach bindItem as Object. It stays null unless the Builder
     * sets it, and createPickerViewHolder then puts a DefaultPickerItemFormatter in its place.
     */
    private ScrollPickBinder itemFormatter;
    private int offsetBottom;
    private int offsetTop;

    private String textColor;

    /**
     * Private, so instances come only from Builder.
     */
    private ScrollPickerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Builds the adapter. headCount empty rows go above and below the items, so the first and
     * last item can reach the centre line.
     */
    public static class Builder<T> {
        /**
         * One adapter per Builder: calling build again reconfigures and returns the same object.
         */
        private final ScrollPickerAdapter<T> adapter;
        private List<T> items;
        private int headCount;

        public Builder(Context context) {
            adapter = new ScrollPickerAdapter<>(context);
        }

        public Builder<T> setItems(List<T> items) {
            this.items = items;
            return this;
        }

        public Builder<T> setHeadCount(int headCount) {
            this.headCount = headCount;
            return this;
        }

        /**
         * Kept in offsetBottom and returned by getSelectedIndex.
         */
        public Builder<T> setInitialIndex(int index) {
            adapter.offsetBottom = index;
            return this;
        }

        public Builder<T> setVisibleCount(int count) {
            // Kept in offsetTop and returned by getItemCount2.
            adapter.offsetTop = count;
            return this;
        }

        public Builder<T> setTextColor(String color) {
            adapter.textColor = color;
            return this;
        }

        public Builder<T> setBinder(ScrollPickBinder<T> binder) {
            adapter.itemFormatter = binder;
            return this;
        }

        public Builder<T> setSelectListener(OnItemSelectedListener listener) {
            adapter.onItemSelectedListener = listener;
            return this;
        }

        public ScrollPickerAdapter<T> build() {
            // Example: items [a, b, c] with headCount 2 give [null, null, a, b, c, null, null],
            // getItemCount 7 and getItemOffset 2, so item k sits at row k + 2. setItems must be
            // called first, because addAll on a null list throws.
            List<T> rows = new java.util.ArrayList<>();
            for (int i = 0; i < headCount; i++) {
                rows.add(null);
            }
            rows.addAll(items);
            for (int i = 0; i < headCount; i++) {
                rows.add(null);
            }
            adapter.items = rows;
            adapter.offsetLeft = headCount;
            return adapter;
        }
    }

    @Override
    public int getItemCount() {
        // Includes the padding rows, so it equals the item count plus twice headCount.
        return items.size();
    }

    @Override
    public void setItemSelected(View itemView, boolean isSelected) {
        // The binder restyles first and the size is evened out next, so the selection listener
        // receives an already-styled view.
        itemFormatter.setItemSelected(itemView, isSelected);
        updateMinSize(itemView);
        if (isSelected && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(itemView);
        }
        if (isSelected) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v);
                    }
                }
            });
        } else {
            // Removing the handler from deselected rows stops a recycled view that was once
            // selected from still reporting clicks.
            itemView.setOnClickListener(null);
        }
    }

    // Grows the minimum size of items to the largest size seen so far.
    private void updateMinSize(View itemView) {
        // getHeight and getWidth return 0 before layout, and a 0 never beats the maxima, so those
        // calls leave them unchanged.
        int h = itemView.getHeight();
        if (h > maxItemHeight) {
            maxItemHeight = h;
        }
        int w = itemView.getWidth();
        if (w > maxItemWidth) {
            maxItemWidth = w;
        }

        itemView.setMinimumHeight(maxItemHeight);
        itemView.setMinimumWidth(maxItemWidth);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates PickerViewHolder.
        bindViewHolder((PickerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPickerViewHolder(parent, viewType);
    }

    public PickerViewHolder createPickerViewHolder(ViewGroup parent, int viewType) {
        if (itemFormatter == null) {
            itemFormatter = new DefaultPickerItemFormatter();
        }

        // The binder's getItemCount supplies a layout resource id, and every viewType inflates
        // that same layout.
        View contentView = LayoutInflater.from(context).inflate(itemFormatter.getItemCount(), parent, false);
        return new PickerViewHolder(contentView);
    }

    public void bindViewHolder(PickerViewHolder holder, int position) {
        // Padding rows pass null to the binder, so any binder must accept a null item.
        itemFormatter.bindItem(holder.contentView, items.get(position));
    }

    static class PickerViewHolder extends RecyclerView.ViewHolder {
        private View contentView;

        private PickerViewHolder(View itemView) {
            super(itemView);
            this.contentView = itemView;
        }
    }

    @Override
    public int getItemCount2() {
        return offsetTop;
    }

    @Override
    public int getSelectedIndex() {
        return offsetBottom;
    }

    @Override
    public int getItemOffset() {
        // The number of null padding rows in front of the first real item, as set by build.
        return offsetLeft;
    }

    @Override
    public int getItemHeight() {
        return offsetRight;
    }
}
