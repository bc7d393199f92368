package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.ModelTable;
import org.litepal.crud.async.FindMultiExecutor;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stand-in for LitePal's {@code org.litepal.LitePal} (guolindev LitePal, not served), on Android
 * SQLite. The database is described by {@code assets/litepal.xml}: {@code <dbname value>},
 * {@code <version value>} and one {@code <mapping class>} per model in {@code <list>}. It is opened
 * on first use; each mapped table is created, or given the columns of its new fields.
 */
public class LitePal {
    private static Context appContext;
    private static SQLiteDatabase database;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database != null) {
            return database;
        }
        if (appContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        String dbName = null;
        int version = 1;
        List<String> mappings = new ArrayList<>();
        try (InputStream in = appContext.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("dbname".equals(parser.getName())) {
                    dbName = parser.getAttributeValue(null, "value");
                } else if ("version".equals(parser.getName())) {
                    version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                } else if ("mapping".equals(parser.getName())) {
                    mappings.add(parser.getAttributeValue(null, "class"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read assets/litepal.xml", e);
        }
        if (dbName == null) {
            throw new IllegalStateException("assets/litepal.xml names no dbname");
        }
        SQLiteDatabase db = appContext.openOrCreateDatabase(
                dbName.endsWith(".db") ? dbName : dbName + ".db", Context.MODE_PRIVATE, null);
        db.beginTransaction();
        try {
            for (String mapping : mappings) {
                // Runs on every first open whatever the version, and only creates tables or adds
                // columns. The library upgrades only when the version rises, and also drops the
                // columns of removed fields and the tables of classes no longer mapped.
                ModelTable.of(Class.forName(mapping.trim())).createOrUpgrade(db);
            }
            db.setVersion(version);
            db.setTransactionSuccessful();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("assets/litepal.xml maps a missing class", e);
        } finally {
            db.endTransaction();
        }
        database = db;
        return db;
    }

    /** All rows of the model's table, in the order they were saved. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        ModelTable table = ModelTable.of(modelClass);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = getDatabase().query(table.name, null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                rows.add(table.read(cursor, modelClass));
            }
        }
        return rows;
    }

    public static <T> FindMultiExecutor<T> findAllAsync(final Class<T> modelClass) {
        return new FindMultiExecutor<>(new Callable<List<T>>() {
            @Override
            public List<T> call() {
                return findAll(modelClass);
            }
        });
    }

    /** Saves every model in one transaction; false (and nothing saved) when one fails. */
    public static <T extends LitePalSupport> boolean saveAll(Collection<T> models) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            for (T model : models) {
                if (!model.save()) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }
}
