package com.melneno.calendar.calendar;

import android.os.Looper;

import com.melneno.calendar.calendar.decorator.bean.CalendarDayGroup;
import com.melneno.calendar.calendar.decorator.bean.CalendarDecoration;
import com.melneno.calendar.data.local.cache.CalendarDataCache;
import com.melneno.calendar.mvp.BaseModel;
import com.melneno.calendar.mvp.dailyinfo.CalendarPresenter;
import com.melneno.calendar.mvp.dailyinfo.CalendarView;
import com.melneno.calendar.ui.main.entry.huangli.HuangliEntry;
import com.umeng.ad.pro.BaseApplication;
import com.umeng.ad.pro.CalendarMarkers;
import com.umeng.umzid.pro.alo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import apistub.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The tab's server data: 班/休 days land in the month grid's markers; a day's 宜/忌 arrive. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CalendarDayInfoTest {
    private List<CalendarDecoration> holidays;
    private BaseModel<List<HuangliEntry>> huangli;

    @Test
    public void holidaysBecomeWorkRestMarkersAndADayGetsItsYiJi() throws Exception {
        ApiStubServer.start();
        ReflectionHelpers.setStaticField(CalendarDataCache.class, "instance", null);
        // The API client keeps the base URL it was first built with; build it for this server.
        ReflectionHelpers.setStaticField(alo.class, "a", null);
        CalendarPresenter presenter = new CalendarPresenter(new CalendarView() {
            @Override
            public void showHolidays(List<CalendarDecoration> list) {
                holidays = list;
                CalendarDataCache.getInstance(RuntimeEnvironment.getApplication()).saveAll(list);
            }

            @Override
            public void showHuangli(BaseModel<List<HuangliEntry>> model) {
                huangli = model;
            }

            @Override
            public void showFestivals(CalendarDayGroup festivals) {
            }
        });
        long seconds = LocalDate.of(2025, 5, 1).atTime(12, 0).atZone(ZoneId.of("Asia/Shanghai")).toEpochSecond();
        presenter.loadHolidays(seconds);
        presenter.loadHuangli(seconds);
        for (int i = 0; i < 250 && (holidays == null || huangli == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(holidays);
        int[] may = CalendarMarkers.create(RuntimeEnvironment.getApplication()).getMonthMarkers(2025, 4);
        assertEquals(1, may[0]);   // 5/1 休
        assertEquals(-1, may[5]);  // 5/6 nothing
        int[] april = CalendarMarkers.create(RuntimeEnvironment.getApplication()).getMonthMarkers(2025, 3);
        assertEquals(2, april[26]); // 4/27 班
        assertNotNull(huangli);
        assertFalse(huangli.getInfo().get(0).getYi().isEmpty());
        assertFalse(huangli.getInfo().get(0).getJi().isEmpty());
    }
}
