/*
 * Drives the two-hour periods screen, ScjxActivity, under Robolectric by passing it intent extras
 * for a day and the day after: the per-period luck JSON, the period detail JSON and a formatted
 * date. open builds the activity and returns its list, and row reads one period's row through the
 * adapter, past the header. One test feeds almanac entries loaded for today and tomorrow. Another
 * feeds hand-built JSON whose keys are written out of order. The third checks
 * DateUtils.getBranchHourIndex against set clock times.
 */
package com.melneno.calendar.huangli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.melneno.calendar.R;
import com.melneno.calendar.other.defineview.CircleImg;
import com.melneno.calendar.other.utils.DateUtils;
import com.melneno.calendar.ui.main.activity.ScjxActivity;
import com.umeng.ad.pro.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * The two-hour periods screen, fed the almanac strings the API gives for a day and the next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PeriodsScreenTest {

    /**
     * Extras go in under scjx, branchHour and date for the first day and under next_-prefixed keys
     * for the second; setup() runs create, start and resume before the list is looked up.
     */
    private static ListView open(String scjx, String branchHour, String date, String nextScjx, String nextBranchHour, String nextDate) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScjxActivity.class);
        intent.putExtra("scjx", scjx);
        intent.putExtra("date", date);
        intent.putExtra("branchHour", branchHour);
        intent.putExtra("next_scjx", nextScjx);
        intent.putExtra("next_date", nextDate);
        intent.putExtra("next_branchHour", nextBranchHour);
        ScjxActivity activity = Robolectric.buildActivity(ScjxActivity.class, intent).setup().get();
        return activity.findViewById(R.id.lv_scjx);
    }

    /**
     * index counts periods from 0, so period 0 is adapter position 1, and with 24 periods the last
     * one is position 24.
     */
    private static View row(ListView list, int index) {
        ListAdapter adapter = list.getAdapter();
        // position 0 is the header
        return adapter.getView(index + 1, null, list);
    }

    @Test
    public void listsBothDaysWithLuckAndMarksTheCurrentPeriod() throws Exception {
        AlmanacPresenterTest.startServer();
        Calendar now = Calendar.getInstance();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DATE, 1);
        com.melneno.calendar.ui.main.entry.huangli.HuangliEntry today = AlmanacPresenterTest.load(now.getTime());
        com.melneno.calendar.ui.main.entry.huangli.HuangliEntry tomorrow = AlmanacPresenterTest.load(next.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日");
        ListView list = open(today.getShichengjixiong(), today.getBranchHourInfo(), format.format(now.getTime()),
                tomorrow.getShichengjixiong(), tomorrow.getBranchHourInfo(), format.format(next.getTime()));

        // Twelve periods for each of the two days gives 24 rows; the one extra adapter item is the
        // header.
        assertEquals(24, list.getAdapter().getCount() - 1);
        // The luck JSON maps a period name to 吉 or 凶, so each of today's rows can be checked by
        // the name it displays.
        Map<?, ?> luck = (Map<?, ?>) JSON.parse(today.getShichengjixiong());
        int selected = -1;
        for (int i = 0; i < 24; i++) {
            View row = row(list, i);
            String name = ((TextView) row.findViewById(R.id.tv_sc_name)).getText().toString();
            String jx = ((TextView) row.findViewById(R.id.tx_jx)).getText().toString();
            assertTrue(jx.equals("吉") || jx.equals("凶"));
            // Only the first 12 rows belong to today; tomorrow's rows must still hold 吉 or 凶 but
            // are not checked against today's map.
            if (i < 12) {
                assertEquals(luck.get(name), jx);
            }
            // The first marked row is recorded and a second one fails at once, so exactly one
            // period across both days may be marked.
            if (((CircleImg) row.findViewById(R.id.ci_scjx)).isSelected()) {
                assertEquals("only one period is current", -1, selected);
                selected = i;
            }
        }
        // getBranchHourIndex gives 0 to 11 in the cases below, so the marked row must fall among
        // today's 12 rows, on the current period.
        assertEquals(DateUtils.getBranchHourIndex(new Date()), selected);
    }

    @Test
    public void periodsJsonIsOrderedByNumberAndLuckGoesByBranch() {
        StringBuilder hours = new StringBuilder("{");
        StringBuilder luck = new StringBuilder("{");
        String branches = "子丑寅卯辰巳午未申酉戌亥";
        // keys written out of order; as strings "10" would sort before "2"
        int[] order = {10, 2, 0, 11, 1, 3, 4, 5, 6, 7, 8, 9};
        // Key k becomes the period named 甲 plus the k-th branch, with luck 吉 when k divides by 3
        // (0, 3, 6, 9) and 凶 otherwise.
        for (int k : order) {
            String name = "甲" + branches.charAt(k);
            // A comma is prepended only once the builder holds more than its opening brace, so the
            // first entry has none.
            hours.append(hours.length() > 1 ? "," : "").append('"').append(k).append("\":{\"bh\":\"").append(name)
                    .append("\",\"cs\":\"冲\",\"cxfgod\":\"青龙\",\"y\":\"-\",\"j\":\"-\"}");
            luck.append(luck.length() > 1 ? "," : "").append('"').append(name).append("\":\"").append(k % 3 == 0 ? "吉" : "凶").append('"');
        }
        String h = hours.append('}').toString();
        String l = luck.append('}').toString();
        // The same two JSON strings serve both days, so only the first 12 rows are checked.
        ListView list = open(l, h, "2024年2月10日", l, h, "2024年2月11日");
        for (int i = 0; i < 12; i++) {
            View row = row(list, i);
            // Row i must be period i, which holds only if the screen orders keys by numeric value,
            // since key 10 was written first.
            assertEquals("甲" + branches.charAt(i), ((TextView) row.findViewById(R.id.tv_sc_name)).getText().toString());
            assertEquals(i % 3 == 0 ? "吉" : "凶", ((TextView) row.findViewById(R.id.tx_jx)).getText().toString());
        }
        // Every period's y field is "-", and the screen is expected to show it as 诸事不宜.
        assertEquals("诸事不宜", ((TextView) row(list, 0).findViewById(R.id.tv_sc_yi)).getText().toString());
    }

    @Test
    public void periodOfAClockTime() {
        // Each case is hour, minute and expected index. Each index covers a two-hour span that
        // starts on an odd hour, with 23:00 opening index 0. So 23:30 and 0:30 give 0, 1:00 and
        // 2:59 give 1, 11:00 and 12:59 give 6, and 22:59 gives 11.
        int[][] cases = {{23, 30, 0}, {0, 30, 0}, {1, 0, 1}, {2, 59, 1}, {11, 0, 6}, {12, 59, 6}, {22, 59, 11}};
        for (int[] c : cases) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, c[0]);
            calendar.set(Calendar.MINUTE, c[1]);
            assertEquals(c[0] + ":" + c[1], c[2], DateUtils.getBranchHourIndex(calendar.getTime()));
        }
    }
}
