/*
 * Fills one list row from a FestivalInfo that arrives as a plain Object. bindData writes the name,
 * the sketch or a fallback text, and a date line. It then moves the item's ad view into the ad
 * container, or hides the container when there is no ad. The four view fields are assigned by
 * FestivalDesHolder_ViewBinding, and bindData relies on them being set.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melneno.calendar.R;
import com.melneno.calendar.calendar.decorator.bean.FestivalInfo;
import com.melneno.calendar.other.defineview.ExpandableTextView;
import com.melneno.calendar.other.utils.DateUtil;
import com.melneno.calendar.ui.main.adapter.base.BaseHolder;

import java.util.Calendar;

/**
 * Shows one FestivalInfo: the name, the sketch, the month and day with the date text and
 * weekday, and an optional ad view.
 */
public class FestivalDesHolder extends BaseHolder {

    @BindView(R.id.tv_festival_name)
    TextView mTvFestivalName;
    @BindView(R.id.tv_detail_date)
    TextView mTvDetailDate;
    @BindView(R.id.tv_festival_sketch)
    ExpandableTextView mTvFestivalSketch;
    @BindView(R.id.fl_ad_container)
    FrameLayout flAdContainer;

    public FestivalDesHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Object data, int position) {
        // Null or any other type skips the whole bind, so a recycled row keeps the texts and ad
        // from its previous item.
        if (data != null && data instanceof FestivalInfo) {
            FestivalInfo festivalDetail = (FestivalInfo) data;
            mTvFestivalName.setText(festivalDetail.getName());
            //设置描述
            if (festivalDetail.getSketch() == null || festivalDetail.getSketch().isEmpty()) {
                // A null or empty sketch shows a fixed placeholder instead of leaving the
                // expandable text blank.
                mTvFestivalSketch.setText("暂时没有数据哦");
            } else {
                mTvFestivalSketch.setText(festivalDetail.getSketch());
            }
            //设置日期
            Calendar calendar = Calendar.getInstance();
            // Calendar months are zero-based, so month 10 from the FestivalInfo becomes 9 here.
            // Only the date fields are set, and the current time of day left in the instance does
            // not change the weekday.
            calendar.set(festivalDetail.getYear(), festivalDetail.getMonth() - 1, festivalDetail.getDay());
            // For month 10 and day 1 the line starts with 10月1日 and a space, followed by the
            // item's date string, a space and the Chinese weekday for that date.
            mTvDetailDate.setText(festivalDetail.getMonth() + "月" + festivalDetail.getDay() + "日 "
                    + festivalDetail.getDateStr() + " " + DateUtil.getChineseWeekday(calendar));
            //广告
            if (festivalDetail.getAdView() != null){
                // A view can have only one parent. If the ad view is already attached somewhere,
                // the container is left exactly as it was, including its visibility.
                if(festivalDetail.getAdView().getParent() == null) {
                    flAdContainer.setVisibility(View.VISIBLE);
                    // Clearing first stops a recycled row from showing an earlier ad next to the
                    // new one.
                    flAdContainer.removeAllViews();
                    flAdContainer.addView(festivalDetail.getAdView());
                }
            }else {
                // Rows without an ad drop any ad left from a previous bind and collapse the
                // container.
                flAdContainer.removeAllViews();
                flAdContainer.setVisibility(View.GONE);
            }
        }
    }
}
