/*
 * Fills one festival row from a FestivalEntity. It shows the solar month and day in a font loaded
 * from the app's assets, the weekday from CalendarUtil, the entity's date text and name, and an
 * optional holiday text. It then shows either a countdown with the number colored and enlarged or
 * the tvCurrDays view, depending on fromDay.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melneno.calendar.R;
import com.melneno.calendar.calendar.decorator.bean.FestivalEntity;
import com.melneno.calendar.other.utils.CalendarUtil;
import com.melneno.calendar.ui.main.adapter.base.BaseHolder;
import com.melneno.calendar.constants.CalendarConstants;

public class FestivalInfoHolder extends BaseHolder<FestivalEntity> {

    @BindView(R.id.tv_festival_name)
    TextView tvFestivalName;
    @BindView(R.id.tv_festival_day)
    TextView tvSolarDate;
    @BindView(R.id.tv_festival_tvWeek)
    TextView tvWeek;
    @BindView(R.id.tv_festival_lunar_date)
    TextView tvLunarDate;

    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_curr_days)
    TextView tvCurrDays;

    @BindView(R.id.tv_festival_duration)
    TextView tvDuration;

    public FestivalInfoHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void bindData(FestivalEntity calendarDay, int position) {
        if (calendarDay != null) {
            // The typeface is created from the asset on every bind. The file
            // fonts/calendar_font.ttf must exist in the assets, because createFromAsset throws
            // when it is missing.
            Typeface mFace = Typeface.createFromAsset(tvSolarDate.getContext().getResources().getAssets(), "fonts/calendar_font.ttf");
            tvSolarDate.setTypeface(mFace);
            // Fake bold thickens the glyphs on the paint itself, which helps when the font file
            // has no bold style.
            tvSolarDate.getPaint().setFakeBoldText(true);

            tvWeek.setTypeface(mFace);
            tvSolarDate.setText(calendarDay.getMonth() + "月" + calendarDay.getDay() + "日");
            if (!TextUtils.isEmpty(calendarDay.getHolidayText())) {
                tvDuration.setVisibility(View.VISIBLE);
                tvDuration.setText(calendarDay.getHolidayText());
            } else {
                tvDuration.setVisibility(View.GONE);
                // The text is cleared as well as hidden, so a recycled row keeps no stale holiday
                // text.
                tvDuration.setText("");
            }
            int day = CalendarUtil.dayOfWeek(calendarDay.getYear(), calendarDay.getMonth() - 1, calendarDay.getDay());
            // dayOfWeek is given the month minus one, and its result is used as a 1-based index: a
            // result of 1 selects WEEK_NAMES[0]. A result outside 1 to WEEK_NAMES.length would
            // throw.
            String weekday = CalendarConstants.WEEK_NAMES[day - 1];
            tvWeek.setText(weekday);
            tvLunarDate.setText(calendarDay.getDate());
            tvFestivalName.setText(calendarDay.getName());
            // Any non-zero fromDay, negative values included, shows the countdown. Only 0 shows
            // tvCurrDays instead.
            if (calendarDay.getFromDay() != 0) {
                tvCurrDays.setVisibility(View.GONE);
                tvDays.setVisibility(View.VISIBLE);
                //使用SpannableString
                String text = "还有" + calendarDay.getFromDay() + "天";
                Spannable wordtoSpan = new SpannableString(text);
                //设置指定位置textview的前景色为红色
                wordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#E04C38")), 2, text.lastIndexOf("天"), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                //设置指定位置字体大小
                wordtoSpan.setSpan(new AbsoluteSizeSpan(18,true), 2, text.lastIndexOf("天"), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvDays.setText(wordtoSpan);
            } else {
                tvCurrDays.setVisibility(View.VISIBLE);
                tvDays.setVisibility(View.GONE);
            }
        }
    }
}
