/*
 * Fetches the calendar tab's server data on an IO thread and hands it to the CalendarView on the
 * main thread. loadHolidays turns the vacations list into CalendarDecoration markers, loadHuangli
 * passes the almanac envelope through unchanged, and loadFestivals only triggers a refresh. Each
 * request builds the alp service from alo's getRetrofit() and subscribes once; a failed request
 * leaves the view untouched.
 */
package com.melneno.calendar.mvp.dailyinfo;

import com.melneno.calendar.calendar.decorator.bean.CalendarDayGroup;
import com.melneno.calendar.calendar.decorator.bean.CalendarDecoration;
import com.melneno.calendar.mvp.BasePresenter;
import com.umeng.umzid.pro.alo;
import com.umeng.umzid.pro.alp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The calendar tab's data from the server: work/rest days (calendar/vacations) and the day's
 * almanac (calendar/details). Times are seconds since the epoch.
 */
public class CalendarPresenter extends BasePresenter<CalendarView> {

    public CalendarPresenter(CalendarView view) {
        super(view);
    }

    /** Work/rest markers: data is a list of {time: "yyyyMMdd", name, isfetival: 1 rest / 2 work}. */
    public void loadHolidays(long seconds) {
        // subscribeOn runs the request off the main thread, and observeOn brings the result back
        // to it so showHolidays can touch views.
        alo.getRetrofit().create(alp.class).getVacations("", 1, seconds, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    List<CalendarDecoration> holidays = new ArrayList<>();
                    // If info is not a list, the view is still called, with an empty list.
                    if (result.getInfo() instanceof List) {
                        for (Object item : (List<?>) result.getInfo()) {
                            // Each item is cast to a map; time and name go through String.valueOf,
                            // so a missing key becomes the text "null", and isfetival may be any
                            // Number, e.g. 1.0 gives 1.
                            Map<?, ?> day = (Map<?, ?>) item;
                            holidays.add(new CalendarDecoration(String.valueOf(day.get("time")), String.valueOf(day.get("name")),
                                    ((Number) day.get("isfetival")).intValue()));
                        }
                    }
                    view.showHolidays(holidays);
                }, error -> {
                });
    }

    public void loadHuangli(long seconds) {
        alo.getRetrofit().create(alp.class).getHuangli("", seconds, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> view.showHuangli(result), error -> {
                });
    }

    /** The festival card reads the local festival table itself; this only asks the view to refresh it. */
    public void loadFestivals(long start, long end) {
        view.showFestivals(new CalendarDayGroup(new ArrayList<>(), new ArrayList<>()));
    }
}
