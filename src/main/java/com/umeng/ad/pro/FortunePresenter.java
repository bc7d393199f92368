/*
 * Fetches a sign's fortune list from the server, forwards it to the FortuneView and animates a
 * HeaderScrollView for the screen. The request is built from the app's Retrofit service, runs on
 * the io scheduler and delivers on the main thread, so showFortunes runs on the UI thread. Errors
 * are only logged through LogUtil.
 */
package com.umeng.ad.pro;


import com.melneno.calendar.mvp.BasePresenter;
import com.melneno.calendar.mvp.DataResult;
import com.melneno.calendar.other.defineview.headerScrollView.HeaderScrollView;
import com.melneno.calendar.ui.main.entry.fortune.FortuneDataNew;
import com.umeng.umzid.pro.alo;
import com.umeng.umzid.pro.alp;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Fortune presenter: loads a sign's fortunes ({@code Calendar/GetStar}) for {@link FortuneView#a}; scrolls
 * the header of a {@link HeaderScrollView} away.
 */
public class FortunePresenter extends BasePresenter<FortuneView> {

    public FortunePresenter(FortuneView view) {
        super(view);
    }

    /**
     * starName is the API's sign name (aries .. pisces). A failed request leaves the view as it was.
     */
    public void loadFortunes(String starName) {
        alo.getRetrofit().create(alp.class)
                .getFortune(starName, "android", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<DataResult<List<FortuneDataNew>>>() {
                    @Override
                    public void onNext(DataResult<List<FortuneDataNew>> result) {
                        view.showFortunes(result.getInfo());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("FortunePresenter", "Calendar/GetStar failed: " + e);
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
        // The scroll is delegated wholly to the view's animateScrollY; the presenter keeps no
        // scroll state of its own.
        scrollView.animateScrollY(fromY, toY);
    }
}
