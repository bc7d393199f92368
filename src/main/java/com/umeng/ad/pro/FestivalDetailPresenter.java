/*
 * Supplies the festival detail screen with three things: the solar term list built at once for the
 * current year, the holiday and festival groups from FestivalListPresenter's shared loader, and
 * one festival's detail fetched from the server. The group loader talks to a FestivalListView, so
 * loadFestivals wraps this screen's view in an adapter that forwards only the groups. The detail
 * request runs on the io scheduler and delivers on the main thread, where the view is touched.
 */
package com.umeng.ad.pro;

import com.melneno.calendar.calendar.decorator.bean.CalendarDayGroup;
import com.melneno.calendar.calendar.decorator.bean.FestivalEntity;
import com.melneno.calendar.mvp.BasePresenter;
import com.melneno.calendar.other.utils.DateUtils;
import com.umeng.umzid.pro.alo;
import com.umeng.umzid.pro.alp;

import java.util.Date;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Festival detail: the festival lists to step through (as on the festival list screen) and one
 * festival's detail from the server's Calendar/FestivalInfo.
 */
public class FestivalDetailPresenter extends BasePresenter<FestivalDetailView> {

    public FestivalDetailPresenter(FestivalDetailView view) {
        super(view);
    }

    /** The solar terms, at once. */
    public List<FestivalEntity> getSolarTerms() {
        return FestivalListPresenter.buildSolarTerms(DateUtils.getYear(new Date()));
    }

    /** The public holidays and other festivals, through showFestivalGroup. */
    public void loadFestivals(int year, int month) {
        // The adapter drops solar terms, since getSolarTerms hands them to the screen directly.
        FestivalListPresenter.loadFestivalGroup(new FestivalListView() {
            @Override
            public void showSolarTerms(List<FestivalEntity> days) {
            }

            @Override
            public void showFestivalGroup(CalendarDayGroup dayGroup) {
                view.showFestivalGroup(dayGroup);
            }
        });
    }

    /** Position of the festival named code in days, 0 when it is not there. */
    public int indexOf(List<FestivalEntity> days, String code) {
        // Compares code against each entry's name and skips null names; the first match wins, so
        // for names [A, B, B] and code B the result is 1.
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).getName() != null && days.get(i).getName().equals(code)) {
                return i;
            }
        }
        return 0;
    }

    /** Asks for the named festival's detail; a failed request shows the festival without it. */
    public void loadFestivalDetail(String name) {
        alo.getRetrofit().create(alp.class).getFestivalInfo(name, "android", 1, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> view.showFestivalDetail(result.getInfo()),
                        error -> view.showFestivalDetail(null));
    }
}
