package com.b.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.b.a.c.c.f;
import com.b.a.c.c.i;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the obfuscated library's database, written from its callers: a small ORM over
 * android.database.sqlite. A table is named after its class (dots become underscores), its
 * columns after the class's declared non-static fields: String and enums (by name) as TEXT; int,
 * long and boolean as INTEGER; other types are not stored. The field marked @e is the key.
 */
public class b_2 {

    /** Told when the stored version differs from the one asked for. */
    public interface b {
        void onUpgrade(b_2 db, int oldVersion, int newVersion);
    }

    private final SQLiteDatabase db;

    private b_2(SQLiteDatabase db) {
        this.db = db;
    }

    /** Opens or creates the database; on a version change calls the listener, then stores the version. */
    public static b_2 a(Context context, String dbName, int version, b listener) {
        b_2 r = new b_2(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
        int old = r.db.getVersion();
        if (old != version) {
            if (listener != null) listener.onUpgrade(r, old, version);
            r.db.setVersion(version);
        }
        return r;
    }

    /** Saves the entity (INSERT OR REPLACE), making its table when missing. */
    public void c(Object entity) throws com.b.a.d.b {
        Class<?> type = entity.getClass();
        try {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(type) + " (");
            ContentValues values = new ContentValues();
            Field id = id(type);
            for (Field fd : columns(type)) {
                boolean intId = fd.equals(id) && sqlType(fd.getType()).equals("INTEGER");
                sql.append(fd.getName()).append(' ').append(sqlType(fd.getType()))
                        .append(fd.equals(id) ? " PRIMARY KEY, " : ", ");
                if (intId && ((Long) value(fd, entity)) == 0) continue;
                put(values, fd, entity);
            }
            db.execSQL(sql.substring(0, sql.length() - 2) + ")");
            long row = db.insertWithOnConflict(table(type), null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (id != null && id.getType() == int.class) id.setInt(entity, (int) row);
            else if (id != null && id.getType() == long.class) id.setLong(entity, row);
        } catch (SQLException | IllegalAccessException e) {
            throw new com.b.a.d.b(e);
        }
    }

    /** Finds by id; null when there is no such row or no table yet. */
    public <T> T b(Class<T> type, Object idValue) throws com.b.a.d.b {
        Field id = id(type);
        if (id == null) throw new com.b.a.d.b("no @e field in " + type.getName());
        return a(f.a(type).a(id.getName(), "=", idValue));
    }

    /** Finds the first match; null when there is none or no table yet. */
    @SuppressWarnings("unchecked")
    public <T> T a(f selector) throws com.b.a.d.b {
        Class<T> type = (Class<T>) selector.type();
        if (!f(type)) return null;
        i where = selector.where();
        String sql = "SELECT * FROM " + table(type) + (where == null ? "" : " WHERE " + where.sql()) + " LIMIT 1";
        try (Cursor cursor = db.rawQuery(sql, where == null ? null : where.args())) {
            return cursor.moveToFirst() ? read(type, cursor) : null;
        } catch (SQLException e) {
            throw new com.b.a.d.b(e);
        }
    }

    /** Whether the class's table exists. */
    public boolean f(Class<?> type) throws com.b.a.d.b {
        try {
            return DatabaseUtils.longForQuery(db, "SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[] {table(type)}) > 0;
        } catch (SQLException e) {
            throw new com.b.a.d.b(e);
        }
    }

    /** Runs a query; the caller closes the cursor. */
    public Cursor b(String sql) throws com.b.a.d.b {
        try {
            return db.rawQuery(sql, null);
        } catch (SQLException e) {
            throw new com.b.a.d.b(e);
        }
    }

    /** Runs a statement. */
    public void a(String sql) throws com.b.a.d.b {
        try {
            db.execSQL(sql);
        } catch (SQLException e) {
            throw new com.b.a.d.b(e);
        }
    }

    /** Deletes the matching rows; nothing when there is no table yet. */
    public void a(Class<?> type, i where) throws com.b.a.d.b {
        try {
            if (f(type)) db.delete(table(type), where.sql(), where.args());
        } catch (SQLException e) {
            throw new com.b.a.d.b(e);
        }
    }

    /** Sets every non-id column of the matching rows from the entity; nothing when there is no table yet. */
    public void a(Object entity, i where) throws com.b.a.d.b {
        Class<?> type = entity.getClass();
        try {
            if (!f(type)) return;
            ContentValues values = new ContentValues();
            Field id = id(type);
            for (Field fd : columns(type)) {
                if (!fd.equals(id)) put(values, fd, entity);
            }
            db.update(table(type), values, where.sql(), where.args());
        } catch (SQLException | IllegalAccessException e) {
            throw new com.b.a.d.b(e);
        }
    }

    private static String table(Class<?> type) {
        return type.getName().replace('.', '_');
    }

    /** TEXT, INTEGER, or null for a type that is not stored. */
    private static String sqlType(Class<?> t) {
        if (t == String.class || t.isEnum()) return "TEXT";
        if (t == int.class || t == long.class || t == boolean.class) return "INTEGER";
        return null;
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> r = new ArrayList<>();
        for (Field fd : type.getDeclaredFields()) {
            if (Modifier.isStatic(fd.getModifiers()) || sqlType(fd.getType()) == null) continue;
            fd.setAccessible(true);
            r.add(fd);
        }
        return r;
    }

    private static Field id(Class<?> type) {
        for (Field fd : columns(type)) {
            if (fd.isAnnotationPresent(com.b.a.c.a.e.class)) return fd;
        }
        return null;
    }

    /** The field's value as stored: a String, a Long, or null. */
    private static Object value(Field fd, Object entity) throws IllegalAccessException {
        Object v = fd.get(entity);
        if (v instanceof Boolean) return (Boolean) v ? 1L : 0L;
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof Enum) return ((Enum<?>) v).name();
        return v;
    }

    private static void put(ContentValues values, Field fd, Object entity) throws IllegalAccessException {
        Object v = value(fd, entity);
        if (v == null) values.putNull(fd.getName());
        else if (v instanceof Long) values.put(fd.getName(), (Long) v);
        else values.put(fd.getName(), (String) v);
    }

    /** Makes the entity with its no-arg constructor and sets each field that has a column. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> T read(Class<T> type, Cursor cursor) throws com.b.a.d.b {
        try {
            Constructor<T> make = type.getDeclaredConstructor();
            make.setAccessible(true);
            T entity = make.newInstance();
            for (Field fd : columns(type)) {
                int col = cursor.getColumnIndex(fd.getName());
                if (col < 0) continue;
                Class<?> t = fd.getType();
                if (t == int.class) fd.setInt(entity, cursor.getInt(col));
                else if (t == long.class) fd.setLong(entity, cursor.getLong(col));
                else if (t == boolean.class) fd.setBoolean(entity, cursor.getInt(col) != 0);
                else if (cursor.isNull(col)) fd.set(entity, null);
                else if (t.isEnum()) fd.set(entity, Enum.valueOf((Class) t, cursor.getString(col)));
                else fd.set(entity, cursor.getString(col));
            }
            return entity;
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            throw new com.b.a.d.b(e);
        }
    }
}
