/*
 * One entry of the authorization list parsed from JSON; fromJsonArray maps each array element
 * through fromJson, in order.
 */
package com.minelor.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 授权列表项（AuthActivity）：1 手机认证，2 实名认证，3 提现账户；status 1 已完成
 */
public class AuthItem {
    private int id;
    private String name;
    private int status;

    public static AuthItem fromJson(JSONObject json) {
        AuthItem item = new AuthItem();
        item.id = json.optInt("id");
        item.name = json.optString("name");
        // A missing status becomes -1, which keeps it apart from 0 and from the completed value 1;
        // a missing id gives 0 and a missing name "".
        item.status = json.optInt("status", -1);
        return item;
    }

    public static List<AuthItem> fromJsonArray(JSONArray array) {
        List<AuthItem> list = new ArrayList<AuthItem>();
        for (int i = 0; i < array.length(); i++) {
            list.add(fromJson(array.optJSONObject(i)));
        }
        return list;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }
}
