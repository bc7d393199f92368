/*
 * Row holder for a week-day selector list: bindData writes the entry's text and then chooses a red
 * or gray background and matching text color from the entry's selected flag. The holder can also
 * store an ItemMarker listener that its owner passes in.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melneno.calendar.R;
import com.melneno.calendar.ui.main.adapter.base.BaseHolder;
import com.melneno.calendar.ui.main.entry.WeekSelEntry;
import com.melneno.calendar.ui.main.interfaces.ItemMarker;

public class WeekSelHolder extends BaseHolder<WeekSelEntry> {

    @BindView(R.id.item_week_name)
    TextView item_week_name;

    @BindView(R.id.rel_week_iem)
    RelativeLayout rel_week_iem;


    /**
     * Set only through setOnWeekItemClickListener; each call replaces the previous listener.
     */
    private ItemMarker listener3;

    public void setOnWeekItemClickListener(ItemMarker listener) {
        this.listener3 = listener;

    }

    public WeekSelHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(WeekSelEntry item, int position) {
        //发绑定数据,并设置好相应 的效果
        item_week_name.setText(item.getText());
        // Both branches set the background and the text color, so a recycled row never keeps the
        // look of its previous selected state.
        if (item.isSelected()) {
            //被选中变换背景
            item_week_name.setBackgroundResource(R.drawable.week_select_red_shape);
            item_week_name.setTextColor(itemView.getResources().getColor(R.color.theme_red));
        } else {
            item_week_name.setBackgroundResource(R.drawable.week_select_gray_shape);
            item_week_name.setTextColor(itemView.getResources().getColor(R.color.vc_black));
        }
    }
}
