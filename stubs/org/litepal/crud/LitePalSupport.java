package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

/**
 * Stand-in for LitePal's {@code org.litepal.crud.LitePalSupport}, the base of the app's stored
 * models. A model is one row of the table named after its class; see {@link ModelTable}.
 */
public class LitePalSupport {
    /** The row id once saved, 0 before. */
    long baseObjId;

    /** Inserts the model, or updates its row when it was saved or read before. */
    public boolean save() {
        // LitePal's save() turns any exception into false, but here exceptions from the update or
        // from reading the fields reach the caller.
        SQLiteDatabase db = LitePal.getDatabase();
        ModelTable table = ModelTable.of(getClass());
        ContentValues values = table.toValues(this);
        if (baseObjId > 0) {
            return db.update(table.name, values, "id = ?", new String[]{String.valueOf(baseObjId)}) == 1;
        }
        long id = db.insert(table.name, null, values);
        if (id == -1) {
            return false;
        }
        table.setId(this, id);
        return true;
    }
}
