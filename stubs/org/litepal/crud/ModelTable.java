package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the LitePal stand-in (no LitePal class of this name): how a model class maps to its
 * table. Table name = the lower-case simple class name; primary key "id"; one column per
 * non-static, non-transient field of the class and its superclasses below LitePalSupport, of type
 * String, int, long, boolean, float or double (or their boxes). A field named "id" of type int or
 * long receives the row id instead of a column of its own.
 */
public final class ModelTable {
    private static final Map<Class<?>, ModelTable> tables = new ConcurrentHashMap<>();

    public final String name;
    private final List<Field> columns = new ArrayList<>();
    private Field idField;

    private ModelTable(Class<?> modelClass) {
        name = modelClass.getSimpleName().toLowerCase(Locale.ROOT);
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                if (field.getName().equalsIgnoreCase("id")) {
                    Class<?> type = field.getType();
                    if (type == int.class || type == long.class || type == Integer.class || type == Long.class) {
                        idField = field;
                    }
                    continue;
                }
                columns.add(field);
            }
        }
    }

    public static ModelTable of(Class<?> modelClass) {
        ModelTable table = tables.get(modelClass);
        if (table == null) {
            table = new ModelTable(modelClass);
            tables.put(modelClass, table);
        }
        return table;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    private static String column(Field field) {
        return field.getName().toLowerCase(Locale.ROOT);
    }

    /** Creates the table, or adds the columns of fields that are new since it was created. */
    public void createOrUpgrade(SQLiteDatabase db) {
        // Columns are only ever added here, never dropped or retyped, while LitePal's own upgrade
        // also removes the columns of fields that were deleted.
        StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns) {
            create.append(", ").append(column(field)).append(' ').append(sqlType(field.getType()));
        }
        db.execSQL(create.append(')').toString());
        Set<String> existing = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + name + ")", null)) {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
            }
        }
        for (Field field : columns) {
            if (!existing.contains(column(field))) {
                db.execSQL("ALTER TABLE " + name + " ADD COLUMN " + column(field) + ' ' + sqlType(field.getType()));
            }
        }
    }

    ContentValues toValues(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns) {
                Object value = field.get(model);
                String key = column(field);
                if (value == null) {
                    values.putNull(key);
                } else if (value instanceof String) {
                    values.put(key, (String) value);
                } else if (value instanceof Integer) {
                    values.put(key, (Integer) value);
                } else if (value instanceof Long) {
                    values.put(key, (Long) value);
                } else if (value instanceof Boolean) {
                    values.put(key, (Boolean) value ? 1 : 0);
                } else if (value instanceof Float) {
                    values.put(key, (Float) value);
                } else {
                    values.put(key, (Double) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    void setId(LitePalSupport model, long id) {
        model.baseObjId = id;
        if (idField != null) {
            try {
                Class<?> type = idField.getType();
                if (type == int.class || type == Integer.class) {
                    idField.set(model, (int) id);
                } else {
                    idField.set(model, id);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Builds a model from the cursor's current row. */
    public <T> T read(Cursor cursor, Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            for (Field field : columns) {
                int index = cursor.getColumnIndex(column(field));
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == String.class) {
                    field.set(model, cursor.getString(index));
                } else if (type == int.class || type == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(model, cursor.getLong(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(model, cursor.getInt(index) != 0);
                } else if (type == float.class || type == Float.class) {
                    field.set(model, cursor.getFloat(index));
                } else {
                    field.set(model, cursor.getDouble(index));
                }
            }
            if (model instanceof LitePalSupport) {
                setId((LitePalSupport) model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + modelClass.getName() + " from its row", e);
        }
    }
}
