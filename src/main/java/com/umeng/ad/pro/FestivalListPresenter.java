/*
 * Builds the festival list screen's data from two sources: solar term dates computed by
 * OldSolarTermUtil for this year and next, and the festival table loaded by
 * ImportantFestivalUtils. Both paths turn each entry into a FestivalEntity through toFestival,
 * which also attaches the lunar month and day text. The static builders are shared with
 * FestivalDetailPresenter, which calls them with its own view adapter.
 */
package com.umeng.ad.pro;

import com.melneno.calendar.calendar.decorator.bean.CalendarDayGroup;
import com.melneno.calendar.calendar.decorator.bean.FestivalEntity;
import com.melneno.calendar.calendar.decorator.bean.LunarEntity;
import com.melneno.calendar.mvp.BasePresenter;
import com.melneno.calendar.other.utils.DateUtils;
import com.melneno.calendar.other.utils.ImportantFestivalUtils;
import com.melneno.calendar.other.utils.OldSolarTermUtil;
import com.melneno.calendar.ui.main.entry.festival.ImportantFestivalEntity;
import com.melneno.calendar.ui.main.interfaces.ImportantFestivalLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the festival list: the next twelve months of solar terms, and the public holidays
 * (category 1) and other festivals (category 3) of the festival table, each at its next date.
 */
public class FestivalListPresenter extends BasePresenter<FestivalListView> {

    /**
     * The order of this array is the order of the built list within each year; each name is passed
     * as-is to OldSolarTermUtil.getSolarTermDate.
     */
    static final String[] SOLAR_TERMS = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨",
            "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降",
            "立冬", "小雪", "大雪", "冬至"};

    public FestivalListPresenter(FestivalListView view) {
        super(view);
    }

    public void loadSolarTerms(int year) {
        view.showSolarTerms(buildSolarTerms(year));
    }

    public void loadFestivals(int year, int month) {
        loadFestivalGroup(view);
    }

    /**
     * The solar terms from today on, up to a year ahead, in date order, starting in the given
     * year.
     */
    static List<FestivalEntity> buildSolarTerms(int year) {
        List<FestivalEntity> days = new ArrayList<>();
        // Two years are scanned because a window of up to 365 days from today crosses into the
        // next year; terms already past in year are filtered out and their later occurrences come
        // from year + 1.
        for (int y = year; y <= year + 1; y++) {
            for (String name : SOLAR_TERMS) {
                int[] monthDay = OldSolarTermUtil.getSolarTermDate(y, name);
                int fromDay = DateUtils.getDaysFromToday(y, monthDay[0], monthDay[1]);
                // Keeps dates from today (fromDay 0) up to 365 days ahead; a term falling today
                // gives 0 and stays in the list.
                if (fromDay >= 0 && fromDay < 366) {
                    FestivalEntity day = toFestival(name, y, monthDay[0], monthDay[1], fromDay);
                    // Type 2 marks solar terms, apart from the table's categories 1 and 3 set in
                    // loadFestivalGroup.
                    day.setFestivalType(2);
                    days.add(day);
                }
            }
        }
        return days;
    }

    /** Loads the festival table and hands the two lists to the view. */
    static void loadFestivalGroup(final FestivalListView view) {
        ImportantFestivalUtils.loadFestivalList(new ImportantFestivalLoadListener() {
            @Override
            public void onImportantFestivalsLoaded(List<ImportantFestivalEntity> festivals) {
                List<FestivalEntity> solarDays = new ArrayList<>();
                List<FestivalEntity> lunarDays = new ArrayList<>();
                for (ImportantFestivalEntity festival : festivals) {
                    // Only categories 1 and 3 are kept; entries of any other category are skipped.
                    if (festival.getFestivalCategory() != 1 && festival.getFestivalCategory() != 3) {
                        continue;
                    }
                    // The table's own countdown days become fromDay here, rather than a distance
                    // computed from the date.
                    FestivalEntity day = toFestival(festival.getFestivalName(), festival.getYear(),
                            festival.getMonth(), festival.getDay(), festival.getCountdownDays());
                    day.setFestivalType(festival.getFestivalCategory());
                    day.setCode(festival.getCode());
                    day.setHolidayText(festival.getTitleTips());
                    (festival.getFestivalCategory() == 1 ? solarDays : lunarDays).add(day);
                }
                // Called once per load with both lists, either of which may be empty when no entry
                // matches.
                view.showFestivalGroup(new CalendarDayGroup(solarDays, lunarDays));
            }
        }, false);
    }

    private static FestivalEntity toFestival(String name, int year, int month, int day, int fromDay) {
        FestivalEntity entity = new FestivalEntity();
        // Type 1 is set on every entry, solar terms and festivals alike; festivalType is what
        // tells them apart.
        entity.setType(1);
        entity.setName(name);
        entity.setYear(year);
        entity.setMonth(month);
        entity.setDay(day);
        entity.setFromDay(fromDay);
        LunarEntity lunar = DateUtils.getLunarDate(year, month, day);
        // The date text is the lunar month string followed directly by the lunar day string, with
        // no separator.
        entity.setDate(lunar.getLunarMonth() + lunar.getLunarDay());
        return entity;
    }
}
