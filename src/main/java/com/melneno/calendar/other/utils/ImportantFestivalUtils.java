/*
 * Builds the ordered list of upcoming festivals from stored FestivalDB rows. loadFestivalList
 * reads every row asynchronously through LitePal and seeds the table from FestivalHelper's local
 * list when it is empty. It then hands the rows to buildFestivalEntities, which turns each row
 * into an ImportantFestivalEntity with its next date and countdown. That method also appends
 * FestivalHelper's extra festivals, sorts everything with CountdownComparator and can insert year
 * header items. getImportantFestivalCardList runs the same path without headers and keeps only the
 * first three entries.
 */
package com.melneno.calendar.other.utils;

import com.melneno.calendar.calendar.decorator.bean.FestivalDB;
import com.melneno.calendar.calendar.decorator.festival.FestivalHelper;
import com.melneno.calendar.ui.main.entry.festival.CountdownComparator;
import com.melneno.calendar.ui.main.entry.festival.ImportantFestivalEntity;
import com.melneno.calendar.ui.main.interfaces.ImportantFestivalLoadListener;
import com.melneno.calendar.ui.main.interfaces.ImportantFestivalsListener;
import com.melneno.calendar.ui.main.interfaces.OnFestivalListListener;
import com.melneno.mylibrary.module.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

public class ImportantFestivalUtils {

    public static void loadFestivalList(final ImportantFestivalLoadListener listener, boolean showTitle){
        List<ImportantFestivalEntity> cardList = new ArrayList<>();
        LitePal.findAllAsync(FestivalDB.class).listen(new FindMultiCallback<FestivalDB>() {
            @Override
            public void onFinish(List<FestivalDB> allFestival) {
                // An empty table is filled once from assets/festivals.json.
                if (allFestival != null && allFestival.isEmpty()) {
                    FestivalHelper.loadLocalFestivalList(new OnFestivalListListener() {
                        @Override
                        public void onLoaded(List<FestivalDB> festivalDBList) {
                            LitePal.saveAll(festivalDBList);
                            // Re-enters this callback with the rows just saved, so the normal
                            // build path runs on them without a second database query.
                            onFinish(festivalDBList);
                        }
                    });
                    return;
                }
                // The listener is called only when rows exist, so a null result or a null listener
                // produces no callback at all.
                if(allFestival != null && allFestival.size()>0 && listener != null){
                    List<ImportantFestivalEntity> listEntity = buildFestivalEntities(allFestival, showTitle, true);
                    listener.onImportantFestivalsLoaded(listEntity);
                }
            }
        });
    }

    /**
     * 把年份外挂到对应节假日前面。 br《2019年》br中秋节（1.3）br国庆节（1.4）br元旦（1.5）br《2020年》br 圣诞节（1.9）br国庆节（1.9）
     */
    private static List<ImportantFestivalEntity> insertYearHeaders(List<ImportantFestivalEntity> festivalList) {
        List<ImportantFestivalEntity> allFestival = new ArrayList<>();
        if (CollectionUtils.isEmpty(festivalList)) {
            return allFestival;
        }
        // year starts at 0, so the first item gets a header unless its own year is 0. A header is
        // added whenever the year changes between neighbours, so the input must be grouped by
        // year. Years 2019, 2019, 2020 give header, item, item, header, item, while interleaved
        // years would repeat headers.
        int year = 0;
        for (int i = 0; i < festivalList.size(); i++) {
            ImportantFestivalEntity commonHolidayEntity = festivalList.get(i);
            if (year != commonHolidayEntity.getYear()) {
                year = commonHolidayEntity.getYear();
                // Headers are built with constructor argument 4 and carry only the year; festival
                // rows are built with 3 in buildFestivalEntities.
                ImportantFestivalEntity monthEntity = new ImportantFestivalEntity(4);
                monthEntity.setYear(commonHolidayEntity.getYear());
                allFestival.add(monthEntity);
            }
            allFestival.add(commonHolidayEntity);
        }
        return allFestival;
    }

    /**
     * Each row becomes one entity unless it is skipped: rows of category "4", "W" rows with a
     * negative countdown, and the Easter row when FestivalHelper returns no dated entity for it.
     * isRefresh appends FestivalHelper.getImportantFestivals before sorting, and showTitle decides
     * whether year headers are inserted after sorting.
     */
    private static List<ImportantFestivalEntity> buildFestivalEntities(List<FestivalDB> festivalList, boolean showTitle, boolean isRefresh) {
        ImportantFestivalEntity entity;
        int todayDateKey = DateUtils.toDateKey(new Date());
        List<ImportantFestivalEntity> retList = new ArrayList<>();
        for(int i=0; i< festivalList.size(); i++) {
            FestivalDB festival = festivalList.get(i);
            if("4".equals(festival.getCategory())){
                continue;
            }
            entity = new ImportantFestivalEntity(3);
            entity.setFestivalName(festival.getHolidayName());
            entity.setFestivalCategory(NumberUtils.toInt(festival.getCategory()));
            entity.setSort(festival.getSort());
            entity.setCode(festival.getCode());
            String date="";
            if("S".equals(festival.getDivideType())) {
                int dates[];
                // The returned array is read as year, month, day and countdown at indexes 0 to 3;
                // when it is null, date stays empty and those fields stay unset.
                dates = FestivalHelper.computeNextOccurrence(festival.getDateKey());
                if(dates != null) {
                    date = FestivalHelper.formatMonthDay(dates[1],dates[2]);
                    entity.setYear(dates[0]);
                    entity.setMonth(dates[1]);
                    entity.setDay(dates[2]);
                    entity.setCountdownDays(dates[3]);
                }

              // Runs after the block above and overwrites its month, day and text, so a solar term
              // keeps the year and countdown from dates but takes its month and day from
              // OldSolarTermUtil.
              if(dates!=null && "2".equals(festival.getCategory())) {
                  // 节气按当年重新计算月、日
                  int[] i12 = OldSolarTermUtil.getSolarTermDate(dates[0], festival.getHolidayName());
                  date = FestivalHelper.formatMonthDay(i12[0],i12[1]);
                  entity.setYear(dates[0]);
                  entity.setMonth(i12[0]);
                  entity.setDay(i12[1]);
                  entity.setCountdownDays(dates[3]);
              }
            } else if("L".equals(festival.getDivideType())) {
                int[] dates;
                dates = FestivalHelper.computeNextSolarOccurrence(festival.getDateKey());
                // The displayed text uses the stored lunar month and day, while the numeric year,
                // month and day fields hold the next solar occurrence taken from dates.
                int[] ds = FestivalHelper.parseMonthDay(festival.getDateKey());
                if(dates != null) {
                    date = LunarUtils.getMonthText(ds[0]) + LunarUtils.getDayText(ds[1]);
                    entity.setYear(dates[0]);
                    entity.setMonth(dates[1]);
                    entity.setDay(dates[2]);
                    entity.setCountdownDays(dates[3]);
                }
            } else if("W".equals(festival.getDivideType())) {
                int[] dates;
                dates = FestivalHelper.computeNextLeapOccurrence(festival.getDateKey());
                if(dates != null) {
                    if(dates[3] < 0) { //隐藏小于0
                        continue;
                    }
                    date = FestivalHelper.formatMonthDay(dates[1],dates[2]);
                    entity.setYear(dates[0]);
                    entity.setMonth(dates[1]);
                    entity.setDay(dates[2]);
                    entity.setCountdownDays(dates[3]);
                }
            }
            // A row with any other divide type reaches this point with an empty date and unset
            // year, month, day and countdown, unless the override below fills them.
            entity.setDate(date);

            entity.setLunar("L".equals(festival.getDivideType()));
            // Only holiday type "2" keeps its own number, and even then a name starting with 世界
            // falls back to 3 like every other row.
            if("2".equals(festival.getHolidayType()) && !festival.getHolidayName().startsWith("世界")) {
                entity.setFestivalType(NumberUtils.toInt(festival.getHolidayType()));
            } else {
                entity.setFestivalType(3);
            }

            entity.setTitleTips(festival.getText());
            entity.setPictureUrl(festival.getIconJiKe());

            // A non-null result overrides every date field set above, so
            // FestivalHelper.toImportantFestival takes priority over the divide-type branches.
            ImportantFestivalEntity entityTemp = FestivalHelper.toImportantFestival(todayDateKey / 10000, festival);
            if(entityTemp != null){
                entity.setYear(entityTemp.getYear());
                entity.setMonth(entityTemp.getMonth());
                entity.setDay(entityTemp.getDay());
                entity.setDate(entityTemp.getDate());
                entity.setCountdownDays(entityTemp.getCountdownDays());
            }

            // 复活节没有可用日期时不显示
            if(entityTemp == null && "复活节".equals(entity.getFestivalName())){
                entity = null;
            }
            if(entity != null) {
                retList.add(entity);
            }
        }

        if(isRefresh) {
            // These entries are added as FestivalHelper returns them, without passing through the
            // per-row steps above.
            retList.addAll(FestivalHelper.getImportantFestivals(DateUtils.toDateKey(new Date()) / 10000));
        }

        // Sorting must come before insertYearHeaders, which needs items of the same year to sit
        // together.
        Collections.sort(retList, new CountdownComparator());

        return showTitle ? insertYearHeaders(retList) : retList;
    }

    /**
     * Keeps the first three entries of the header-free list when at least three exist; with fewer,
     * the listener receives an empty list. Nothing is delivered if loadFestivalList never calls
     * back.
     */
    public static void getImportantFestivalCardList(final ImportantFestivalsListener listener){
        if(listener == null){
            return;
        }

        List<ImportantFestivalEntity> cardList = new ArrayList<>();
        loadFestivalList(new ImportantFestivalLoadListener() {
            @Override
            public void onImportantFestivalsLoaded(List<ImportantFestivalEntity> importantFestivalEntities) {
                if(importantFestivalEntities != null && importantFestivalEntities.size() >= 3){
                    for (int i=0; i<3; i++){
                        cardList.add(importantFestivalEntities.get(i));
                    }
                }

                listener.onFestivalsLoaded(cardList);
            }
        }, false);
    }
}
