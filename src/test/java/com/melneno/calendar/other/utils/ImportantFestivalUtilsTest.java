/*
 * Checks ImportantFestivalUtils.loadFestivalList, which hands its festival list to a callback. The
 * test collects the list and waits for it to arrive. It then requires the countdowns never to
 * decrease, starting from 0. 清明节 must sit between 4 and 6 April, with its countdown counted
 * exactly from today.
 */
package com.melneno.calendar.other.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melneno.calendar.ui.main.entry.festival.ImportantFestivalEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/** The calendar tab's countdown card list: festivals still to come, nearest first. */
@RunWith(RobolectricTestRunner.class)
public class ImportantFestivalUtilsTest {

    @Test
    public void everyFestivalIsStillToComeAndQingmingIsAtItsNextDate() throws Exception {
        List<ImportantFestivalEntity> festivals = new ArrayList<>();
        ImportantFestivalUtils.loadFestivalList(festivals::addAll, false);
        // Up to 200 rounds of 50 ms, about 10 seconds; each round idles the main looper so a
        // result posted there can reach the callback.
        for (int i = 0; i < 200 && festivals.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(festivals.size() > 3);
        // Starting from 0 also makes any negative countdown fail, so every festival lies today or
        // later.
        int previous = 0;
        boolean qingming = false;
        for (ImportantFestivalEntity festival : festivals) {
            assertTrue(festival.getFestivalName() + " " + festival.getCountdownDays(), festival.getCountdownDays() >= previous);
            previous = festival.getCountdownDays();
            if ("清明节".equals(festival.getFestivalName())) {
                qingming = true;
                LocalDate date = LocalDate.of(festival.getYear(), festival.getMonth(), festival.getDay());
                // The countdown must equal the whole days from today to the festival's own year,
                // month and day.
                assertEquals(ChronoUnit.DAYS.between(LocalDate.now(), date), festival.getCountdownDays());
                assertTrue(festival.getMonth() == 4 && festival.getDay() >= 4 && festival.getDay() <= 6);
            }
        }
        assertTrue(qingming);
    }
}
