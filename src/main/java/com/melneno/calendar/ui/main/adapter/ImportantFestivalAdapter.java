/*
 * Shows important festivals as year headers, dividers and public-festival rows. Each
 * ImportantFestivalEntity's item type selects the row: 3 is a public festival, 2 is a divider, and
 * any other value is a year header. The same number picks both the layout and the holder, and only
 * public-festival rows receive the click listener.
 */
package com.melneno.calendar.ui.main.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melneno.calendar.R;
import com.melneno.calendar.ui.main.adapter.base.BaseAdapter;
import com.melneno.calendar.ui.main.adapter.base.BaseHolder;
import com.melneno.calendar.ui.main.interfaces.ScheduleClickListener;
import com.melneno.calendar.ui.main.viewholder.PublicFestivalDividingHolder;
import com.melneno.calendar.ui.main.viewholder.PublicFestivalHolder;
import com.melneno.calendar.ui.main.viewholder.PublicFestivalYearHolder;
import com.melneno.calendar.ui.main.entry.festival.ImportantFestivalEntity;

import java.util.List;

public class ImportantFestivalAdapter extends BaseAdapter {

    private ScheduleClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseHolder) holder, position);
    }

    public ImportantFestivalAdapter(List items) {
        super(items);
    }


    /**
     * The listener is handed over in newHolder, so it reaches only holders created after this
     * call; set it before the list is first shown.
     */
    public void setOnClickImpFestivalListener(ScheduleClickListener listener){
           clickListener = listener;
    }

    public void setData(List<ImportantFestivalEntity> data){
         items = data;
         notifyDataSetChanged();
    }


    @Override
    public BaseHolder<ImportantFestivalEntity> newHolder(View itemView, int itemType) {
        // Type 3 is checked first and then type 2, so 0, 1 or any other unlisted value falls
        // through to the year holder.
        if(itemType==3){
            PublicFestivalHolder publicFestivalHolder = new PublicFestivalHolder(itemView);
            publicFestivalHolder.setOnClickImpFestivalListener(clickListener);
            return publicFestivalHolder;
        }else if(itemType==2){
            return new PublicFestivalDividingHolder(itemView);
        }else{
            return new PublicFestivalYearHolder(itemView);
        }
    }

    @Override
    public void bindHolder(BaseHolder holder, int position) {
      holder.bindData(items.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must be an ImportantFestivalEntity, or this cast throws ClassCastException.
        return ((ImportantFestivalEntity)items.get(position)).getItemType();
    }

    @Override
    public int getItemLayout(int itemType) {
        if(itemType==3){
            return R.layout.item_imp_festival_public;
        }else if(itemType==2){
            return R.layout.item_imp_festival_dividing;
        }else{
            return R.layout.item_imp_festival_year;
        }
    }
}
