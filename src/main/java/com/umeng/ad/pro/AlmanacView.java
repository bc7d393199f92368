/*
 * Two callbacks for AlmanacPresenter.loadDay. Both are called on the main thread with a result
 * whose info list is non-empty.
 */
package com.umeng.ad.pro;

import com.melneno.calendar.mvp.DataResult;
import com.melneno.calendar.ui.main.entry.huangli.HuangliEntry;

import java.util.List;

/**
 * View of the almanac presenter {@link AlmanacPresenter}: a() gets the shown day, b() the day after it.
 */
public interface AlmanacView {
    void showDay(DataResult<List<HuangliEntry>> result);

    void showNextDay(DataResult<List<HuangliEntry>> result);
}
