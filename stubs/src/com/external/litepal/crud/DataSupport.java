// Stand-in for the vendored LitePal 1.x class com.external.litepal.crud.DataSupport (the ORM's model base class): an
// ORM over Android's SQLite. Each subclass is stored in its own table (see ModelTable); values always go to SQLite as
// parameters.
package com.external.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.external.litepal.tablemanager.Connector;

import java.util.ArrayList;
import java.util.List;

public class DataSupport {

    /** Row id of this model once saved; 0 while unsaved. */
    private long baseObjId;

    void setBaseObjId(long baseObjId) {
        this.baseObjId = baseObjId;
    }

    /**
     * Stores the model: a new row for an unsaved model (its id field then holds the row id), or all its fields into
     * its row if it was saved before. True if a row was written.
     */
    public synchronized boolean save() {
        ModelTable table = ModelTable.of(getClass());
        SQLiteDatabase db = database(table);
        ContentValues values = table.values(this, false);
        if (isSaved()) {
            return db.update(table.name, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(table.name, "id", values);
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        table.setId(this, id);
        return true;
    }

    /**
     * Writes this model's fields that differ from a newly made model's into the row with the given id. Returns the
     * number of rows changed.
     */
    public synchronized int update(long id) {
        ModelTable table = ModelTable.of(getClass());
        SQLiteDatabase db = database(table);
        ContentValues values = table.values(this, true);
        if (values.size() == 0) {
            return 0;
        }
        return db.update(table.name, values, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Deletes this model's row; the model counts as unsaved afterwards. Returns the number of rows deleted (0 for an
     * unsaved model).
     */
    public synchronized int delete() {
        if (!isSaved()) {
            return 0;
        }
        ModelTable table = ModelTable.of(getClass());
        int rows = database(table).delete(table.name, "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    /** True once the model has a row (saved, or read from the database). */
    public boolean isSaved() {
        return baseObjId > 0;
    }

    /**
     * The stored models of the class, in row id order; with ids, only the rows with those ids.
     */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        ModelTable table = ModelTable.of(modelClass);
        String selection = null;
        String[] args = null;
        if (ids != null && ids.length > 0) {
            StringBuilder in = new StringBuilder("id in (");
            args = new String[ids.length];
            for (int i = 0; i < ids.length; i++) {
                in.append(i == 0 ? "?" : ", ?");
                args[i] = String.valueOf(ids[i]);
            }
            selection = in.append(')').toString();
        }
        List<T> models = new ArrayList<T>();
        Cursor cursor = database(table).query(table.name, null, selection, args, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                models.add(modelClass.cast(table.read(cursor)));
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    /**
     * Runs the query sql[0] with sql[1..] as its "?" arguments and returns the cursor.
     */
    public static Cursor findBySQL(String... sql) {
        String[] args = null;
        if (sql.length > 1) {
            args = new String[sql.length - 1];
            System.arraycopy(sql, 1, args, 0, args.length);
        }
        return Connector.getDatabase().rawQuery(sql[0], args);
    }

    /**
     * The largest value of the column in the model's table, read as columnType (0 for a number column of an empty
     * table, as SQLite's NULL reads as 0).
     */
    public static <T> T max(Class<?> modelClass, String columnName, Class<T> columnType) {
        ModelTable table = ModelTable.of(modelClass);
        Cursor cursor = database(table).query(table.name, new String[]{"max(" + columnName + ")"},
                null, null, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            @SuppressWarnings("unchecked")
            T value = (T) ModelTable.columnValue(cursor, 0, columnType);
            return value;
        } finally {
            cursor.close();
        }
    }

    private static SQLiteDatabase database(ModelTable table) {
        SQLiteDatabase db = Connector.getDatabase();
        table.create(db);
        return db;
    }
}
