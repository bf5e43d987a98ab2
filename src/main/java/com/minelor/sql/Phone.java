/*
 * Database row for one phone number that was used to log in, with a long time value set by callers
 * and id as the @Id key.
 */
package com.minelor.sql;

import com.lidroid.xutils.db.annotation.Id;

/**
 * 登录过的手机号
 */
public class Phone {
    @Id
    private int id;
    private String phone;
    private long time;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
