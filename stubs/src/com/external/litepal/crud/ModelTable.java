// Part of the stand-in for the vendored LitePal 1.x ORM (com.external.litepal): how one model class maps to its
// table. The table is named after the class's simple name; each non-static field of a supported type (boolean, int,
// long, short, float, double, char, their boxed forms, String, java.util.Date), declared in the class or a superclass
// below DataSupport, is a column of the same name; a field named "id" is the table's "id integer primary key
// autoincrement" column.
package com.external.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps a model class to one SQLite table using reflection and caches the mapping per class;
 * DataSupport builds its SQL from this mapping and reads rows back through it.
 */
public final class ModelTable {

    private static final Map<Class<?>, ModelTable> TABLES = new HashMap<Class<?>, ModelTable>();

    final String name;
    private final Constructor<?> constructor;
    private final List<Field> columns = new ArrayList<Field>();
    private Field idField;

    private ModelTable(Class<?> modelClass) {
        name = modelClass.getSimpleName();
        try {
            constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(modelClass.getName() + " needs a constructor without arguments", e);
        }
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                // Only a field named "id" (in any letter case) is taken as the row id here,
                // whereas LitePal also treats a field named "_id" as the id column; such a field
                // becomes an ordinary column in this stub.
                if ("id".equalsIgnoreCase(field.getName())) {
                    if (idField == null) {
                        idField = field;
                    }
                } else {
                    columns.add(field);
                }
            }
        }
    }

    public static synchronized ModelTable of(Class<?> modelClass) {
        ModelTable table = TABLES.get(modelClass);
        if (table == null) {
            table = new ModelTable(modelClass);
            TABLES.put(modelClass, table);
        }
        return table;
    }

    /** Makes the table unless it exists. */
    public void create(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("create table if not exists ").append(name)
                .append(" (id integer primary key autoincrement");
        for (Field field : columns) {
            sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
        }
        db.execSQL(sql.append(')').toString());
    }

    /**
     * The model's column values. With onlyChanged, only the fields whose value differs from that of a newly made
     * model (LitePal's rule for update(id): fields left at their defaults are not written).
     */
    ContentValues values(Object model, boolean onlyChanged) {
        Object blank = onlyChanged ? newModel() : null;
        ContentValues values = new ContentValues();
        for (Field field : columns) {
            Object value = get(field, model);
            if (onlyChanged) {
                Object defaultValue = get(field, blank);
                if (value == null ? defaultValue == null : value.equals(defaultValue)) {
                    continue;
                }
            }
            put(values, field.getName(), value);
        }
        return values;
    }

    /** A model filled from the cursor's current row. */
    Object read(Cursor cursor) {
        Object model = newModel();
        for (Field field : columns) {
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            set(field, model, columnValue(cursor, index, field.getType()));
        }
        int idIndex = cursor.getColumnIndex("id");
        if (idIndex >= 0) {
            long id = cursor.getLong(idIndex);
            ((DataSupport) model).setBaseObjId(id);
            setId(model, id);
        }
        return model;
    }

    /** Writes the row id into the model's own id field, if it has one. */
    void setId(Object model, long id) {
        if (idField == null) {
            return;
        }
        Class<?> type = idField.getType();
        Object value;
        if (type == int.class || type == Integer.class) {
            value = (int) id;
        } else if (type == short.class || type == Short.class) {
            value = (short) id;
        } else if (type == long.class || type == Long.class) {
            value = id;
        } else {
            value = String.valueOf(id);
        }
        set(idField, model, value);
    }

    private Object newModel() {
        try {
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't make a " + name, e);
        }
    }

    static Object columnValue(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == char.class || type == Character.class) {
            String s = cursor.getString(index);
            return s.isEmpty() ? '\0' : s.charAt(0);
        } else if (type == Date.class) {
            return new Date(cursor.getLong(index));
        }
        return cursor.getString(index);
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Integer) {
            values.put(column, (Integer) value);
        } else if (value instanceof Long) {
            values.put(column, (Long) value);
        } else if (value instanceof Short) {
            values.put(column, (Short) value);
        } else if (value instanceof Float) {
            values.put(column, (Float) value);
        } else if (value instanceof Double) {
            values.put(column, (Double) value);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(column, ((Date) value).getTime());
        } else {
            values.put(column, value.toString());
        }
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class
                || type == Date.class) {
            return "integer";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "real";
        } else if (type == String.class || type == char.class || type == Character.class) {
            return "text";
        }
        return null;
    }

    private static Object get(Field field, Object model) {
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object model, Object value) {
        try {
            field.set(model, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
