/*
 * Runs two cold-start jobs for the calendar app: it copies the bundled database off the calling
 * thread, and it stores the festival list loaded from assets.
 */
package com.umeng.ad.pro;

import android.content.Context;

import com.melneno.calendar.calendar.decorator.bean.FestivalDB;
import com.melneno.calendar.calendar.decorator.festival.FestivalHelper;
import com.melneno.calendar.other.utils.DatabaseCopier;

import org.litepal.LitePal;

/**
 * The launcher's cold-start work: the bundled calendar database is copied into place, and the
 * festival list from assets is stored for the festival countdown when the table is still empty.
 */
public class ColdStartTasks {
    private static ColdStartTasks instance;
    private final Context context;

    private ColdStartTasks(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * A synchronized lazy singleton. The first caller's application context is kept, and contexts
     * passed later are ignored.
     */
    public static synchronized ColdStartTasks getInstance(Context context) {
        if (instance == null) {
            instance = new ColdStartTasks(context);
        }
        return instance;
    }

    public void prepareCalendarDb() {
        // Each call starts a new thread for the copy.
        new Thread(() -> DatabaseCopier.copyDatabaseIfMissing(context)).start();
    }

    public void loadFestivals() {
        FestivalHelper.loadLocalFestivalList(list -> {
            // Saving only into an empty table keeps repeated runs from storing the list twice. A
            // null list saves nothing.
            if (list != null && LitePal.findAll(FestivalDB.class).isEmpty()) {
                LitePal.saveAll(list);
            }
        });
    }
}
