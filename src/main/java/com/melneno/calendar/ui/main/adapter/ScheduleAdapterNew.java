/*
 * Shows schedules as rows of start time and title, with an optional header view before them and an
 * optional footer view after them. getItemCount adds one row for each of headerView and footerView
 * that is non-null, and getItemViewType picks the type from the position. onBindViewHolder moves
 * the position back by one when a header exists, before indexing schedules. When the adapter is
 * attached to a RecyclerView using a GridLayoutManager, header and footer rows span the full
 * width.
 */
package com.melneno.calendar.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melneno.calendar.R;
import com.melneno.calendar.calendar.decorator.bean.Schedule;

import java.util.Calendar;
import java.util.List;

public class ScheduleAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Any position that is neither header nor footer is TYPE_ITEM.
     */
    private final static int TYPE_ITEM = 0x1000;
    private final static int TYPE_HEAD = 0x1001;
    private final static int TYPE_FOOT = 0x1002;
    private Context context;
    /**
     * Read by getItemCount and by every item bind, so it must be non-null once the adapter is in
     * use.
     */
    private List<Schedule> schedules;
    private View headerView;
    private View footerView;
    private RecyclerView recyclerView;
    private OnItemClickListener itemClickListener;
    private OnHeadClickListener headClickListener;
    private OnFootClickListener footClickListener;

    public interface OnFootClickListener {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnHeadClickListener {
    }

    public ScheduleAdapterNew(Context context, List<Schedule> schedules) {
        this.context = context;
        this.schedules = schedules;
    }

    // ================== 刷新数据 ==================
    public void setSchedules(List<Schedule> schedules) {
        // Replaces the list reference and redraws every row.
        this.schedules = schedules;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_HEAD and TYPE_FOOT are returned only when the matching view is non-null, so these
        // holders wrap the stored views directly, while item rows inflate a new layout.
        if (viewType == TYPE_HEAD) {
            return new HeaderHolder(headerView);
        } else if (viewType == TYPE_FOOT) {
            return new FooterHolder(footerView);
        } else {
            return new ItemHolder(LayoutInflater.from(context)
                    .inflate(R.layout.schedule_list_itemnew, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            if (hasHeader()) {
                // Maps the adapter position to a schedules index. With a header, 2 schedules and a
                // footer, positions 1 and 2 map to schedules 0 and 1, while 0 and 3 are the header
                // and footer.
                position--;
            }
            // The click listener is replaced on every bind and reports the schedules index, not
            // the adapter position.
            final int clickPosition = position;
            ItemHolder h = (ItemHolder) holder;
            h.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, clickPosition);
                    }
                }
            });

            Schedule item = schedules.get(position);
            // The default Calendar shows the start time in the device's time zone, as a 24-hour
            // HH:mm string.
            Calendar startTime = toCalendar(item.getStartTime());
            int startHour = startTime.get(Calendar.HOUR_OF_DAY);
            int startMinute = startTime.get(Calendar.MINUTE);
            h.startTimeView.setText(formatTwoDigits(startHour) + ":" + formatTwoDigits(startMinute));
            h.titleView.setText(schedules.get(position).getContent());
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 schedules with both header and footer set give 5 rows.
        int count = schedules.size();
        if (headerView != null) count++;
        if (footerView != null) count++;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) return TYPE_HEAD;
        if (isFooter(position)) return TYPE_FOOT;
        return TYPE_ITEM;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only the first RecyclerView is kept; an exception from span setup is printed rather than
        // thrown.
        try {
            if (this.recyclerView == null) {
                this.recyclerView = recyclerView;
            }
            setupGridSpan();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupGridSpan() {
        if (recyclerView == null) return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and footer take every column so they sit on their own line; each
                    // schedule takes one column.
                    return (isHeader(position) || isFooter(position)) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    private boolean isHeader(int position) {
        return hasHeader() && position == 0;
    }

    private boolean isFooter(int position) {
        // Uses getItemCount, so the footer is always the last row.
        return hasFooter() && position == getItemCount() - 1;
    }

    private boolean hasHeader() {
        return headerView != null;
    }

    public boolean hasFooter() {
        return footerView != null;
    }

    private Calendar toCalendar(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return calendar;
    }

    public String formatTwoDigits(int num) {
        String str = String.valueOf(num);
        // Pads one-digit values to fixed width: 7 becomes "07" and 12 stays "12".
        return num < 10 ? "0" + str : str;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        itemClickListener = l;
    }

    public void setOnHeadClickListener(OnHeadClickListener l) {
        headClickListener = l;
    }

    public void setOnFootClickListener(OnFootClickListener l) {
        footClickListener = l;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootView;
        TextView startTimeView;
        TextView titleView;

        public ItemHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.item_root_view);
            startTimeView = itemView.findViewById(R.id.tv_start_item);
            titleView = itemView.findViewById(R.id.tv_title_item);
        }
    }

    private class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
