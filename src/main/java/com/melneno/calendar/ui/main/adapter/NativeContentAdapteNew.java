/*
 * Shows a list of native content items (IBasicCPUData) followed by one footer row whose look
 * follows a load state. getItemViewType marks the last row as type 4 and the rest as type 3, and
 * newHolder, getItemLayout and bindHolder all branch on those same two values, so they must change
 * together. Callers drive the footer with setState. In the LOADMORE state a tap on the footer
 * calls the registered LoadMoreListener.
 */
package com.melneno.calendar.ui.main.adapter;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.nativecpu.IBasicCPUData;
import com.melneno.calendar.R;
import com.melneno.calendar.ui.main.adapter.base.BaseAdapter;
import com.melneno.calendar.ui.main.adapter.base.BaseHolder;
import com.melneno.calendar.ui.main.viewholder.NativeContentHolder;

import java.util.List;

public class NativeContentAdapteNew extends BaseAdapter {
    private LoadMoreListener loadMoreListener;
    /**
     * Shared by the adapter: each LoadMoreHolder constructor replaces it with one bound to that
     * holder's progress image, so bindData starts or pauses the most recently created one.
     */
    private ObjectAnimator loadAnimator;
    /**
     * Holds one of the four codes below; it starts at 2 (HIDDEN), so the footer stays collapsed
     * until setState is called.
     */
    private int state = 2;
    public final int LOADING = 0x01;
    public final int HIDDEN = 0x02;
    public final int BOTTOM = 0x03;
    public final int LOADMORE = 0x04;

    /**
     * placement and slot are only handed on, unchanged, to every NativeContentHolder made in
     * newHolder.
     */
    private String placement;
    private int slot;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because newHolder returns a BaseHolder for both view types.
        bindHolder((BaseHolder) holder, position);
    }

    public NativeContentAdapteNew(List<IBasicCPUData> listItems, String placement, int currentSlot) {
        super(listItems);
        this.placement = placement;
        this.slot = currentSlot;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public BaseHolder newHolder(View view, int viewType) {
        if (viewType == 3) {
            return new NativeContentHolder(view, placement, slot);
        } else {
            return new LoadMoreHolder(view);
        }
    }

    @Override
    public void bindHolder(BaseHolder holder, int position) {
        // The footer gets null because its position equals items.size() and would be out of range.
        // With 5 items, positions 0 to 4 bind items 0 to 4 and position 5 is the footer.
        if (getItemViewType(position) == 3) {
            holder.bindData(items.get(position), position);
        } else {
            holder.bindData(null, position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer even when the list is empty, in which case position 0 is
        // the footer.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The row after the last item is the footer, so n entries give n content rows.
        if (position == getItemCount() - 1) {
            return 4;
        } else {
            return 3;
        }
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public List<IBasicCPUData> getData() {
        return items;
    }

    public void setState(int state) {
        this.state = state;
        // Rebinds every row, so the footer's bindData sees the new state.
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayout(int viewType) {
        if (viewType == 3) {
            return R.layout.native_cpu_view;
        } else {
            return R.layout.pull_loadmore_recyclerview_footer_layout;
        }
    }

    private class LoadMoreHolder extends BaseHolder<IBasicCPUData> {
        LinearLayout container;
        ImageView progressBar;
        TextView loadMoreText;

        public LoadMoreHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.loadMoreLinearLayout);
            progressBar = (ImageView) itemView.findViewById(R.id.loadMoreProgressBar);
            loadMoreText = (TextView) itemView.findViewById(R.id.loadMoreText);
            // Turns the image a full circle every 500 ms at constant speed and repeats without end
            // (repeat count -1) until a non-loading state pauses it.
            loadAnimator = ObjectAnimator.ofFloat(progressBar, "rotation", 0.0F, 360.0F);
            loadAnimator.setDuration(500);
            loadAnimator.setInterpolator(new LinearInterpolator());
            loadAnimator.setRepeatCount(-1);
        }

        @Override
        public void bindData(IBasicCPUData item, int position) {
            // The same footer holder is rebound as the state changes and keeps whatever views an
            // earlier branch set; a value outside the four codes changes nothing.
            switch (state) {
                case LOADING:
                    if (loadAnimator != null) {
                        loadAnimator.start();
                    }
                    progressBar.setVisibility(View.VISIBLE);
                    loadMoreText.setText("Loading...");
                    loadMoreText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.vc_color_09));
                    container.setVisibility(View.VISIBLE);
                    break;
                case HIDDEN:
                    if (loadAnimator != null) {
                        loadAnimator.pause();
                    }
                    progressBar.setVisibility(View.INVISIBLE);
                    loadMoreText.setVisibility(View.INVISIBLE);
                    container.setVisibility(View.GONE);
                    break;
                case BOTTOM:
                    if (loadAnimator != null) {
                        loadAnimator.pause();
                    }
                    progressBar.setVisibility(View.GONE);
                    loadMoreText.setVisibility(View.VISIBLE);
                    loadMoreText.setText("The bottom");
                    loadMoreText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.vc_color_12));
                    container.setVisibility(View.VISIBLE);
                    break;
                case LOADMORE:
                    if (loadAnimator != null) {
                        loadAnimator.pause();
                    }
                    progressBar.setVisibility(View.GONE);
                    loadMoreText.setVisibility(View.VISIBLE);
                    loadMoreText.setText("Load more");
                    loadMoreText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.vc_color_09));
                    container.setVisibility(View.VISIBLE);
                    // The listener stays on itemView after the state moves on, which is why
                    // onClick checks state again before calling onLoadMore.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (state == LOADMORE) {
                                loadMoreListener.onLoadMore();
                            }
                        }
                    });
                    break;
            }
        }
    }

    public interface LoadMoreListener{
        void onLoadMore();
    }
}
