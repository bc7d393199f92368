/*
 * Shows details for one festival from an ordered list and steps to the previous or next entry with
 * wraparound. categoryId picks the list. Category 2 gets solar terms from the presenter right
 * away. Other categories call loadFestivals, whose CalendarDayGroup arrives in showFestivalGroup,
 * where 1 uses solar days and 3 uses lunar days. requestFestival asks the presenter for details by
 * name. showFestivalDetail then builds the items, fills the adapter, labels the neighbour buttons,
 * and records the shown index. festivalDates stays null until a list is available.
 */
package com.melneno.calendar.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.calendar.R;
import com.melneno.calendar.calendar.decorator.bean.FestivalEntity;
import com.melneno.calendar.calendar.decorator.bean.CalendarDayGroup;
import com.melneno.calendar.calendar.decorator.bean.FestivalDetail;
import com.melneno.calendar.calendar.decorator.bean.FestivalInfo;
import com.melneno.calendar.calendar.decorator.bean.FestivalDetailItem;
import com.melneno.calendar.calendar.decorator.bean.BaseFestivalDetailInfo;
import com.melneno.calendar.mvp.BasePresenter;
import com.melneno.calendar.mvp.MvpActivity;
import com.melneno.calendar.other.utils.DateUtils;
import com.melneno.calendar.other.utils.XLinearLayoutManager;
import com.melneno.calendar.ui.main.adapter.FestivalDetailAdapter;
import com.google.gson.JsonSyntaxException;
import com.umeng.ad.pro.FestivalDetailView;
import com.umeng.ad.pro.FestivalDetailPresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FestivalDetailActivity extends MvpActivity implements FestivalDetailView {

    @BindView(R.id.rv_festival_detail)
    RecyclerView mRvFestivalDetail;
    @BindView(R.id.tv_front_festival)
    TextView mTvFrontFestival;
    @BindView(R.id.tv_next_festival)
    TextView mTvNextFestival;
    @BindView(R.id.iv_bg_detail)
    ImageView iv_bg_detail;
    @BindView(R.id.tv_more_festival)
    TextView tv_more_festival;
    private List<BaseFestivalDetailInfo> items = new ArrayList<>();
    private List<FestivalEntity> festivalDates;
    private FestivalDetailAdapter adapter;

    /**
     * centerIndex is the entry on screen and currentIndex is the one being requested. Navigation
     * always starts from centerIndex, so several taps before a reply do not add up.
     */
    private int centerIndex, currentIndex;
    private int categoryId;
    private String code;
    /**
     * When this equals "FestivalList", the "more" button closes this screen instead of opening
     * FestivalsActivity.
     */
    private String inTag;      //从哪个列表点击过来
    private boolean loaded = false;
    /**
     * Date of the shown entry, written by buildFestivalItems.
     */
    private int year, month, day;

    @Override
    protected BasePresenter createPresenter() {
        return cancelRequests();
    }

    public static void start(Context context, int categoryId, String code, String in_tag) {
        Intent intent = new Intent(context, FestivalDetailActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("code", code);
        intent.putExtra("in_tag", in_tag);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status bar on API 19 and later.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected FestivalDetailPresenter cancelRequests() {
        return new FestivalDetailPresenter(this);
    }

    @Override
    public void onPreInit(Context context) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_festival_detail;
    }

    @Override
    public void initView(View rootView) {
        readIntentExtras();

        // These locals hide the year and month fields and hold today's date for loadFestivals.
        Date date = new Date();
        int year = DateUtils.getYear(date);
        int month = DateUtils.getMonth(date);
        if (categoryId == 2) {
            if (presenter != null) {
                festivalDates = ((FestivalDetailPresenter) presenter).getSolarTerms();
            }
        } else {
            if (presenter != null) {
                ((FestivalDetailPresenter) presenter).loadFestivals(year, month);
            }
        }

        mRvFestivalDetail.setLayoutManager(new XLinearLayoutManager(this));
        adapter = new FestivalDetailAdapter(items);
        mRvFestivalDetail.setAdapter(adapter);
        // Only category 2 has its list at this point. For 1 and 3 the start position is set in
        // showFestivalGroup(CalendarDayGroup).
        if (festivalDates != null && !TextUtils.isEmpty(code)) {
            centerIndex = currentIndex = ((FestivalDetailPresenter) presenter).indexOf(festivalDates, code);
        }
        if (categoryId == 2) {
            showCurrentFestival(festivalDates);

        }

        tv_more_festival.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    public void showCurrentFestival(List<FestivalEntity> days) {
        // The size check prevents an out-of-range read when the found index is past the end of the
        // list.
        if (days != null && days.size() > currentIndex) {

            if (days.get(currentIndex) != null) {
                requestFestival(days.get(currentIndex).getName());
            }
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        categoryId = intent.getIntExtra("categoryId", 0);
        code = intent.getStringExtra("code");
        inTag = intent.getStringExtra("in_tag");
    }

    @OnClick({R.id.tv_more_festival, R.id.iv_festival_detail_close, R.id.tv_next_festival, R.id.tv_front_festival})
    public void onViewClicked(View view) {
        // Every button, including close, does nothing until a festival list is present.
        if (festivalDates == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_more_festival:
                if(inTag.equals("FestivalList")){
                    finish();
                }else {
                    startActivity(new Intent(this, FestivalsActivity.class));
                }
                break;
            case R.id.iv_festival_detail_close:
                finish();
                break;
            case R.id.tv_front_festival:
                // Steps back from the shown entry and wraps to the end. With 24 entries, index 0
                // goes to 23.
                currentIndex = centerIndex;
                currentIndex--;
                if (currentIndex < 0) {
                    currentIndex = festivalDates.size() - 1;
                }
                requestFestival(festivalDates.get(currentIndex).getName());
                break;
            case R.id.tv_next_festival:
                // Steps forward and wraps to the start. With 24 entries, index 23 goes to 0.
                currentIndex = centerIndex;
                currentIndex++;
                if (currentIndex >= festivalDates.size()) {
                    currentIndex = 0;
                }
                requestFestival(festivalDates.get(currentIndex).getName());
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    private void requestFestival(String title) {
        if (presenter != null) {
            ((FestivalDetailPresenter) presenter).loadFestivalDetail(title);
        }
    }


    @Override
    public void showFestivalDetail(FestivalDetail info) {
        // The requested index becomes the shown one only once its details arrive.
        centerIndex = currentIndex;
        items = buildFestivalItems(info);
        adapter.setData(items);
        // The neighbour labels wrap like the buttons do. At index 0 the next label reads entry 1,
        // so the list needs at least two entries.
        if (currentIndex == 0) {
            mTvFrontFestival.setText(festivalDates.get(festivalDates.size() - 1).getName());
            mTvNextFestival.setText(festivalDates.get(1).getName());
        } else if (currentIndex == (festivalDates.size() - 1)) {
            mTvFrontFestival.setText(festivalDates.get(currentIndex - 1).getName());
            mTvNextFestival.setText(festivalDates.get(0).getName());
        } else {
            mTvFrontFestival.setText(festivalDates.get(currentIndex - 1).getName());
            mTvNextFestival.setText(festivalDates.get(currentIndex + 1).getName());
        }
        loaded = true;
    }

    /**
     * Always starts with a FestivalInfo header built from the list entry. When details exist, the
     * header gets the description as its sketch, and a FestivalDetailItem follows if the detail
     * text is non-empty.
     */
    private List<BaseFestivalDetailInfo> buildFestivalItems(FestivalDetail info) {
        List<BaseFestivalDetailInfo> items = new ArrayList<>();
        FestivalInfo festivalDetail = new FestivalInfo();
        festivalDetail.setName(festivalDates.get(currentIndex).getName());
        this.year = festivalDates.get(currentIndex).getYear();
        this.month= festivalDates.get(currentIndex).getMonth();
        this.day = festivalDates.get(currentIndex).getDay();
        festivalDetail.setYear(year);
        festivalDetail.setMonth(month);
        festivalDetail.setDay(day);
        festivalDetail.setDateStr(festivalDates.get(currentIndex).getDate());
        if (info != null) {
            festivalDetail.setSketch(info.getDescption());
            items.add(festivalDetail);
            if (!TextUtils.isEmpty(info.getDetail())) {
                try {
                    FestivalDetailItem item = new FestivalDetailItem();
                    item.setTitle(info.getShareTxt());
                    item.setContent(info.getDetail());
                    items.add(item);
                } catch (JsonSyntaxException e) {
                }
            }
        } else {
            items.add(festivalDetail);
        }
        return items;
    }


    /**
     * Only categories 1 and 3 use this group. Category 2 already has its list from initView. The
     * first request sends the intent's code rather than an entry name.
     */
    @Override
    public void showFestivalGroup(CalendarDayGroup daysGroup) {
        if (daysGroup != null) {
            if (categoryId == 1) {
                if (daysGroup.getSolarDays() != null) {
                    festivalDates = daysGroup.getSolarDays();
                    if (presenter != null) {
                        centerIndex = currentIndex = ((FestivalDetailPresenter) presenter).indexOf(festivalDates, code);
                    }
                    requestFestival(code);
                }
            } else if (categoryId == 3) {
                if (daysGroup.getLunarDays() != null) {
                    festivalDates = daysGroup.getLunarDays();
                    if (presenter != null) {
                        centerIndex = currentIndex = ((FestivalDetailPresenter) presenter).indexOf(festivalDates, code);
                    }
                    requestFestival(code);
                }
            }
        }
    }


}
