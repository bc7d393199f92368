/*
 * Fills one festival row from an ImportantFestivalEntity. bindData writes day, month and name,
 * switches between a countdown number and a today label, shows or hides a picture loaded with
 * Glide, and wires a row click to the listener given through setOnClickImpFestivalListener. The
 * listener is read when the click happens, so it may be set before or after binding.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.melneno.calendar.R;
import com.melneno.calendar.other.defineview.widget.DinTextView;
import com.melneno.calendar.other.defineview.widget.gcss.RCImageView;
import com.melneno.calendar.ui.main.adapter.base.BaseHolder;
import com.melneno.calendar.ui.main.interfaces.ScheduleClickListener;
import com.melneno.calendar.ui.main.entry.festival.ImportantFestivalEntity;

/**
 * @Description: pub Festival Entry
 */
public class PublicFestivalHolder extends BaseHolder<ImportantFestivalEntity> {

  @BindView(R.id.rl_public_festival_root)
  RelativeLayout rl_public_festival_root;
  @BindView(R.id.tv_public_festival_name)
  TextView tv_public_festival_name;
  @BindView(R.id.tv_public_festival_day)
  TextView tv_public_festival_day;
  @BindView(R.id.tv_public_festival_month)
  TextView tv_public_festival_month;
  @BindView(R.id.ll_public_festival_days)
  LinearLayout ll_public_festival_days;
  @BindView(R.id.tv_public_festival_days)
  DinTextView tv_public_festival_days;
  @BindView(R.id.tv_public_festival_today)
  TextView tv_public_festival_today;
  @BindView(R.id.iv_public_festival_today_pic)
  RCImageView iv_public_festival_today_pic;

  /**
   * Taken from the item view once; used for the corner radius dimension and as the Glide context.
   */
  private Context context;


  private ScheduleClickListener listener2;

  public PublicFestivalHolder(View itemView) {
    super(itemView);
    context = itemView.getContext();
  }

  public void setOnClickImpFestivalListener(ScheduleClickListener listener) {
    listener2 = listener;
  }

  @Override
  public void bindData(final ImportantFestivalEntity card, final int position) {
    // A null card returns before any view is touched, so a reused row keeps what its previous bind
    // left.
    if (card == null) {
      return;
    }

    rl_public_festival_root.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener2 != null) {
          listener2.onItemClick(card, position);
        }
      }
    });

    // Concatenating with "" makes a String, so setText shows the number rather than reading it as
    // a resource id.
    tv_public_festival_day.setText(card.getDay()+"");
    tv_public_festival_month.setText(card.getMonth()+"月");
    tv_public_festival_name.setText(card.getFestivalName());

    // Any nonzero count, e.g. 5, shows "5" in the days block and hides the today label; zero swaps
    // the two. Both branches set both views because rows are reused.
    if (card.getCountdownDays() != 0) {
      tv_public_festival_today.setVisibility(View.GONE);
      ll_public_festival_days.setVisibility(View.VISIBLE);
      tv_public_festival_days.setText(card.getCountdownDays()+"");
    } else {
      ll_public_festival_days.setVisibility(View.GONE);
      tv_public_festival_today.setVisibility(View.VISIBLE);
    }

    if(!TextUtils.isEmpty(card.getPictureUrl())) {
      iv_public_festival_today_pic.setVisibility(View.VISIBLE);
      Log.d("PFHd", "!--->U:" + card.getPictureUrl()+"; N: "+card.getFestivalName());
      // Only the row at position 2 gets an 8dp bottom-right corner; every other row resets it to
      // 0, so a reused view does not keep the rounding.
      if (position == 2) {
        int radius = (int) context.getResources().getDimension(R.dimen.dimen_8dp);
        iv_public_festival_today_pic.setBottomRightRadius(radius);
      } else {
        iv_public_festival_today_pic.setBottomRightRadius(0);
      }
      Glide.with(context)
              .load(card.getPictureUrl())
              .into(iv_public_festival_today_pic);
    } else {
      iv_public_festival_today_pic.setVisibility(View.GONE);
    }
  }
}
