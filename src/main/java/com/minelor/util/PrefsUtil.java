/*
 * Wraps one private SharedPreferences file, tth_data, behind static helpers that store, read,
 * remove, clear and list values. Writes pick an editor method from the value's runtime type, and
 * reads pick a getter from the default's type, so a key must be read with a default of the same
 * type it was written with. Every write goes through EditorCompat, which uses apply() when it can
 * find it and commit() otherwise.
 */
package com.minelor.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 应用程序配置类：用于保存用户相关信息及设置
 */
public class PrefsUtil {
    public static final String PREF_NAME = "tth_data";

    public PrefsUtil() {
        // The constructor is public but always throws, so the class is used only through its
        // static methods.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 存储
     * @param context
     * @param key
     * @param value
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type is saved as a string; a Double 2.5, for example, becomes "2.5". A
            // null value also reaches this branch and throws NullPointerException from toString().
            editor.putString(key, value.toString());
        }

        EditorCompat.applyOrCommit(editor);
    }

    /**
     * 取得
     * @param context
     * @param key
     * @param defaultObject
     * @return
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        // Reading that "2.5" back needs a String default. A Float default would make
        // SharedPreferences throw ClassCastException, because the stored type differs.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            // A null default, or any unhandled type such as Double, returns null without reading
            // the file.
            return null;
        }
    }

    /**
     * 移除
     * @param context
     * @param key
     */
    public static void remove(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        EditorCompat.applyOrCommit(editor);
    }

    /**
     * 清空
     * @param context
     */
    public static void clear(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.clear();
        EditorCompat.applyOrCommit(editor);
    }

    /**
     * 是否包含改key
     * @param context
     * @param key
     * @return
     */
    public static boolean contains2(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * Returns a map containing a list of pairs key/value representing
     * the preferences.
     *
     * @param context
     */
    public static Map<String, ?> getAll2(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    private static class EditorCompat {
        /**
         * Looked up once, when EditorCompat is first used, and shared by all writes.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                // fall through
            }
            // A null result means the editor has no apply(), so applyOrCommit always falls back to
            // commit().
            return null;
        }

        public static void applyOrCommit(SharedPreferences.Editor editor) {
            if (applyMethod != null) {
                try {
                    // apply() saves asynchronously and does not report failure. The commit() below
                    // writes synchronously and runs only when apply() is missing or its invocation
                    // throws.
                    applyMethod.invoke(editor);
                    return;
                } catch (IllegalArgumentException unused) {
                    // fall through
                } catch (IllegalAccessException unused) {
                    // fall through
                } catch (InvocationTargetException unused) {
                    // fall through
                }
            }
            editor.commit();
        }
    }

}
