package com.umeng.ad.pro;

import com.melneno.calendar.mvp.DataResult;
import com.melneno.calendar.ui.main.entry.huangli.HuangliEntry;

import java.util.List;

/**
 * View of the almanac presenter {@link akt}: a() gets the shown day, b() the day after it.
 */
public interface aku {
    void a(DataResult<List<HuangliEntry>> result);

    void b(DataResult<List<HuangliEntry>> result);
}
