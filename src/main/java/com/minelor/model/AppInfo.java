package com.minelor.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推荐应用（锁屏应用列表、应用详情）
 */
public class AppInfo {
    private int id;
    private String name;
    private String url;
    private String iconUrl;
    private String packageName;
    private String downloadUrl;

    /**
     * An absent key gives 0 for the id and "" for each string.
     */
    public static AppInfo parse(JSONObject json) {
        AppInfo app = new AppInfo();
        app.id = json.optInt("app_id");
        app.name = json.optString("name");
        app.url = json.optString("url");
        app.iconUrl = json.optString("icon");
        app.packageName = json.optString("packagename");
        app.downloadUrl = json.optString("app_url");
        return app;
    }

    /**
     * Keeps the array's order and makes one AppInfo per element. An empty array gives an empty
     * list.
     */
    public static List<AppInfo> parseList(JSONArray array) {
        List<AppInfo> apps = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            apps.add(parse(array.optJSONObject(i)));
        }
        return apps;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
