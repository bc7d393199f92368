/*
 * Calls AlmanacPresenter.loadDay against the stub server and checks the 干支 string and the
 * hour-period JSON of the entry it returns. load wraps the presenter with a view that only
 * captures the showDay result, then sleeps and idles the main looper until that result arrives.
 * The server is started once for the whole class.
 */
package com.melneno.calendar.huangli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.melneno.calendar.mvp.DataResult;
import com.umeng.ad.pro.BaseApplication;
import com.melneno.calendar.ui.main.entry.huangli.HuangliEntry;
import com.umeng.ad.pro.AlmanacPresenter;
import com.umeng.ad.pro.AlmanacView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

import apistub.ApiStubServer;

/**
 * The almanac presenter asks the API for a day and the 干支 and the twelve periods it gets back
 * are those of that date.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AlmanacPresenterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ApiStubServer.start();
    }

    static HuangliEntry load(java.util.Date date) throws InterruptedException {
        // Converts the Date to a local date in the system time zone and delegates.
        return load(date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
    }

    static HuangliEntry load(LocalDate date) throws InterruptedException {
        // A one-element array lets the anonymous callback store the result where the enclosing
        // method can read it.
        final DataResult<List<HuangliEntry>>[] got = new DataResult[1];
        AlmanacPresenter presenter = new AlmanacPresenter(new AlmanacView() {
            @Override
            public void showDay(DataResult<List<HuangliEntry>> result) {
                got[0] = result;
            }

            @Override
            public void showNextDay(DataResult<List<HuangliEntry>> result) {
            }
        });
        // Asking at local noon keeps the instant well inside the requested date in the system
        // zone.
        long seconds = date.atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        presenter.loadDay(seconds, 0);
        // Waits at most 200 rounds of 20 ms (about 4 seconds), idling the main looper so the
        // presenter's delivery runs.
        for (int i = 0; i < 200 && got[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no almanac delivered", got[0]);
        // Only the first entry of the delivered list is returned.
        return got[0].getInfo().get(0);
    }

    @Test
    public void ganzhiOfADate() throws Exception {
        assertEquals("甲辰年 丙寅月 甲辰日", load(LocalDate.of(2024, 2, 10)).getTgdz());
        // Before 立春 (4 February 2024) the year and month are still the old ones.
        assertEquals("癸卯年 乙丑月 丁酉日", load(LocalDate.of(2024, 2, 3)).getTgdz());
    }

    @Test
    public void periodsJsonHoldsTwelveHoursStartingAtZi() throws Exception {
        HuangliEntry entry = load(LocalDate.of(2024, 2, 10));
        // Both fields hold JSON objects keyed by period, and each must have twelve keys.
        Map<?, ?> luck = (Map<?, ?>) JSON.parse(entry.getShichengjixiong());
        Map<?, ?> hours = (Map<?, ?>) JSON.parse(entry.getBranchHourInfo());
        assertEquals(12, luck.size());
        assertEquals(12, hours.size());
        // 甲 day: the 子 hour is 甲子.
        assertEquals("甲子", ((Map<?, ?>) hours.get("0")).get("bh"));
    }
}
