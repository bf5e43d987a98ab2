/*
 * Database row for one lock-screen navigation entry. The four-argument constructor fills every
 * column except id.
 */
package com.minelor.sql;

import com.lidroid.xutils.db.annotation.Id;

/**
 * 锁屏导航：type 0 应用(content 为包名)，1 热门网址，2 自定义网址
 */
public class LockNavigation {
    @Id
    private int id;
    private String lable;
    private String icon;
    private int type;
    private String content;

    /**
     * Kept alongside the full constructor so the class still has a no-argument constructor.
     */
    public LockNavigation() {
    }

    public LockNavigation(String lable, String icon, int type, String content) {
        this.lable = lable;
        this.icon = icon;
        this.type = type;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLable() {
        return lable;
    }

    public String getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
