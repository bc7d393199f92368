package com.umeng.ad.pro;

import android.animation.ValueAnimator;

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
 * Fortune presenter: loads a sign's fortunes ({@code Calendar/GetStar}) for {@link akl#a}; scrolls
 * the header of a {@link HeaderScrollView} away.
 */
public class akk extends BasePresenter<akl> {

    public akk(akl view) {
        super(view);
    }

    /**
     * starName is the API's sign name (aries .. pisces). A failed request leaves the view as it was.
     */
    public void a(String starName) {
        alo.a().create(alp.class)
                .a(starName, "android", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<DataResult<List<FortuneDataNew>>>() {
                    @Override
                    public void onNext(DataResult<List<FortuneDataNew>> result) {
                        view.a(result.getInfo());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("akk", "Calendar/GetStar failed: " + e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Scrolls the header from fromY to toY (its full height hides it) over 300 ms.
     */
    public void a(int fromY, int toY, final HeaderScrollView scrollView) {
        ValueAnimator animator = ValueAnimator.ofInt(fromY, toY);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollView.scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
