package com.melneno.calendar.ui.main.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melneno.calendar.R;
import com.melneno.calendar.calendar.decorator.bean.CalendarDay;
import com.melneno.calendar.ui.main.adapter.base.BaseHolder;

/**
 * Shows the year heading as the year number followed by 年. A null day leaves the previous text.
 */
public class FestivalYearHolder extends BaseHolder<CalendarDay> {

    @BindView(R.id.tv_year)
    TextView mTvYear;

    public FestivalYearHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(CalendarDay calendarDay, int position) {
        if (calendarDay != null) {
            mTvYear.setText(calendarDay.getYear() + "年");
        }
    }
}
