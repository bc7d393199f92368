/*
 * Shows a year heading in the festival list: bindData writes the entity's year followed by "年", so
 * a year value y appears as "y年".
 */
package com.melneno.calendar.ui.main.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melneno.calendar.R;
import com.melneno.calendar.ui.main.adapter.base.BaseHolder;
import com.melneno.calendar.ui.main.entry.festival.ImportantFestivalEntity;

/**
 * @Description: pub Festival year Entry
 */
public class PublicFestivalYearHolder extends BaseHolder<ImportantFestivalEntity> {
  @BindView(R.id.tv_imp_festival_year)
  TextView tv_imp_festival_year;

  public PublicFestivalYearHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void bindData(ImportantFestivalEntity card,int position) {
    // A null card leaves the text from the row's previous bind.
    if(card != null) {
      tv_imp_festival_year.setText(card.getYear() + "年");
    }
  }
}
