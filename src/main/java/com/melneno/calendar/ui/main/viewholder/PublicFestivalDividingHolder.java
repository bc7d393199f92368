/*
 * Holder for a festival divider row. bindData is empty, so binding changes nothing and
 * tv_imp_festival_dividing keeps whatever it already shows.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melneno.calendar.R;
import com.melneno.calendar.ui.main.adapter.base.BaseHolder;
import com.melneno.calendar.ui.main.entry.festival.ImportantFestivalEntity;

public class PublicFestivalDividingHolder extends BaseHolder<ImportantFestivalEntity> {
    @BindView(R.id.tv_imp_festival_dividing)
    TextView tv_imp_festival_dividing;

    public PublicFestivalDividingHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(ImportantFestivalEntity data, int p) {

    }

}
