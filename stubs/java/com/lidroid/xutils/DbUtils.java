/* Stand-in for xUtils 2's DbUtils: keeps entity objects in SQLite, a table per class (made on first use),
 * a column per non-static, non-transient field, @Id (or the field named id) as the key; as in xUtils, save()
 * gives a numeric id a new auto value, saveOrUpdate() keeps a set one. */
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public class DbUtils {
    private final SQLiteDatabase db;
    private final Set<Class<?>> tables = new HashSet<Class<?>>();

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Each call opens the database and returns a new instance with its own table cache, whereas
     * xUtils 2 returns one cached DbUtils per database name.
     */
    public static DbUtils create(Context context, String dbName) {
        return new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    public void save(Object entity) throws DbException {
        run(() -> insert(entity, false));
    }

    public void saveAll(List<?> entities) throws DbException {
        run(() -> {
            for (Object entity : entities) {
                insert(entity, false);
            }
            return null;
        });
    }

    public void saveOrUpdate(Object entity) throws DbException {
        run(() -> insert(entity, true));
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        return run(() -> {
            Class<?> type = selector.getEntityType();
            table(type);
            List<T> list = new ArrayList<T>();
            Cursor cursor = db.rawQuery(selector.toString(), null);
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                Object entity = constructor.newInstance();
                for (Field f : columns(type)) {
                    int i = cursor.getColumnIndex(f.getName());
                    Class<?> t = f.getType();
                    if (i >= 0 && !cursor.isNull(i)) {
                        f.set(entity, t == int.class || t == Integer.class ? (Object) cursor.getInt(i)
                                : t == long.class || t == Long.class ? (Object) cursor.getLong(i)
                                : t == boolean.class || t == Boolean.class ? (Object) (cursor.getInt(i) != 0)
                                : t == double.class || t == Double.class ? (Object) cursor.getDouble(i)
                                : t == float.class || t == Float.class ? (Object) cursor.getFloat(i) : cursor.getString(i));
                    }
                }
                list.add((T) entity);
            }
            cursor.close();
            return list;
        });
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> list = findAll(selector);
        return list.isEmpty() ? null : list.get(0);
    }

    public void delete(Object entity) throws DbException {
        delete(entity.getClass(), run(() -> WhereBuilder.b(id(entity.getClass()).getName(), "=", id(entity.getClass()).get(entity))));
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        run(() -> {
            db.execSQL("DELETE FROM \"" + table(entityType) + "\"" + (whereBuilder == null ? "" : " WHERE " + whereBuilder));
            return null;
        });
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    public void deleteAll(List<?> entities) throws DbException {
        for (Object entity : entities) {
            delete(entity);
        }
    }

    private synchronized <T> T run(Callable<T> op) throws DbException {
        try {
            return op.call();
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Field f : type.getDeclaredFields()) {
            if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !f.isSynthetic()) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static Field id(Class<?> type) {
        Field id = null;
        for (Field f : columns(type)) {
            if (f.isAnnotationPresent(Id.class) || id == null && f.getName().equals("id")) {
                id = f;
            }
        }
        return id;
    }

    private static boolean autoIncrement(Field id) {
        Class<?> t = id.getType();
        return t == int.class || t == Integer.class || t == long.class || t == Long.class;
    }

    private String table(Class<?> type) {
        String name = type.getSimpleName();
        if (!tables.contains(type)) {
            Field id = id(type);
            StringBuilder sql = new StringBuilder();
            for (Field f : columns(type)) {
                Class<?> t = f.getType();
                sql.append(sql.length() == 0 ? "" : ", ").append('"').append(f.getName()).append("\" ")
                        .append(t == String.class ? "TEXT" : t == double.class || t == Double.class || t == float.class || t == Float.class ? "REAL" : "INTEGER")
                        .append(!f.equals(id) ? "" : autoIncrement(f) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            db.execSQL("CREATE TABLE IF NOT EXISTS \"" + name + "\" (" + sql + ")");
            tables.add(type);
        }
        return name;
    }

    private Object insert(Object entity, boolean replace) throws Exception {
        Class<?> type = entity.getClass();
        String table = table(type);
        Field id = id(type);
        Object idValue = id == null ? null : id.get(entity);
        boolean newId = id != null && autoIncrement(id) && (!replace || idValue == null || ((Number) idValue).longValue() == 0);
        StringBuilder names = new StringBuilder(), marks = new StringBuilder();
        List<Object> values = new ArrayList<Object>();
        for (Field f : columns(type)) {
            if (!newId || !f.equals(id)) {
                names.append(names.length() == 0 ? "\"" : ", \"").append(f.getName()).append('"');
                marks.append(marks.length() == 0 ? "?" : ", ?");
                values.add(f.get(entity));
            }
        }
        SQLiteStatement statement = db.compileStatement((replace ? "INSERT OR REPLACE INTO \"" : "INSERT INTO \"") + table
                + "\" (" + names + ") VALUES (" + marks + ")");
        for (int i = 0; i < values.size(); i++) {
            DatabaseUtils.bindObjectToProgram(statement, i + 1, values.get(i));
        }
        long rowId = statement.executeInsert();
        statement.close();
        if (newId) {
            id.set(entity, id.getType() == int.class || id.getType() == Integer.class ? (Object) (int) rowId : (Object) rowId);
        }
        return null;
    }
}
