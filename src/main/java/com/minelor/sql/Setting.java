/*
 * Key–value rows in the shared TTHApplication.dbUtils database. addOrRefresh replaces a key by
 * deleting its rows first and then saving one new row, so writes made through it leave a single
 * row per key.
 */
package com.minelor.sql;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.minelor.app.TTHApplication;

/**
 * 本地键值缓存
 */
public class Setting {
    @Id
    private int id;
    private String key;
    private String value;

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public static void delete(String key) {
        try {
            // Removes every row with this key, not just one; database errors are printed and
            // swallowed, so callers never see them.
            TTHApplication.dbUtils.delete(Setting.class, WhereBuilder.b("key", "=", key));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void addOrRefresh(String key, String value) {
        // The delete runs separately before the save, so if the save fails the key is left with no
        // row at all.
        delete(key);
        Setting setting = new Setting();
        setting.setKey(key);
        setting.setValue(value);
        try {
            TTHApplication.dbUtils.save(setting);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
