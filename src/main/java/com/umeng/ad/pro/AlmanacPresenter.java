/*
 * Fetches almanac data for a given time and routes the answer to one of two view methods. It also
 * passes a header scroll animation through to the scroll view. loadDay subscribes on an I/O thread
 * and delivers results on the Android main thread, so the view methods always run there.
 */
package com.umeng.ad.pro;


import com.melneno.calendar.mvp.BasePresenter;
import com.melneno.calendar.mvp.DataResult;
import com.melneno.calendar.other.defineview.headerScrollView.HeaderScrollView;
import com.melneno.calendar.ui.main.entry.huangli.HuangliEntry;
import com.umeng.umzid.pro.alo;
import com.umeng.umzid.pro.alp;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Almanac presenter: loads one day's almanac ({@code calendar/details}) and hands slot 0 to
 * {@link AlmanacView#a} (the shown day) and slot 1 to {@link AlmanacView#b} (the next day); scrolls the header of
 * a {@link HeaderScrollView} away.
 */
public class AlmanacPresenter extends BasePresenter<AlmanacView> {

    public AlmanacPresenter(AlmanacView view) {
        super(view);
    }

    /**
     * A failed request or an answer without data leaves the view as it was.
     */
    public void loadDay(long epochSeconds, final int slot) {
        // The first and third request arguments are fixed: an empty string and "android". The time
        // value is passed on as given.
        alo.getRetrofit().create(alp.class)
                .getHuangli("", epochSeconds, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<DataResult<List<HuangliEntry>>>() {
                    @Override
                    public void onNext(DataResult<List<HuangliEntry>> result) {
                        // A null or empty info list is logged with the server's code message and
                        // then dropped.
                        if (result.getInfo() == null || result.getInfo().isEmpty()) {
                            LogUtil.d("AlmanacPresenter", "calendar/details: " + result.getCode_msg());
                            return;
                        }
                        // Slot 0 goes to showDay; every other value, not only 1, goes to
                        // showNextDay.
                        if (slot == 0) {
                            view.showDay(result);
                        } else {
                            view.showNextDay(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, and the view gets no callback.
                        LogUtil.d("AlmanacPresenter", "calendar/details failed: " + e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Scrolls the header from fromY to toY (its full height hides it) over 300 ms.
     */
    public void scrollHeader(int fromY, int toY, HeaderScrollView scrollView) {
        scrollView.animateScrollY(fromY, toY);
    }
}
