/*
 * Shows the year of a FestivalEntity followed by 年 as a header row. For year 2024 the text reads
 * 2024年. A null entity leaves the previous text in place.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melneno.calendar.R;
import com.melneno.calendar.calendar.decorator.bean.FestivalEntity;
import com.melneno.calendar.ui.main.adapter.base.BaseHolder;

public class FestivalYearHolder extends BaseHolder<FestivalEntity> {

    @BindView(R.id.tv_year)
    TextView mTvYear;

    public FestivalYearHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(FestivalEntity calendarDay, int position) {
        if (calendarDay != null) {
            // The year is joined to the text by string concatenation, with no padding or
            // formatting.
            mTvYear.setText(calendarDay.getYear() + "年");
        }
    }
}
