/*
 * Wallpaper category whose fields are set only by parseList, from a JSON array.
 */
package com.minelor.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 壁纸分类
 */
public class WallpaperType {
    private int id;
    private String name;
    private String imageUrl;

    /**
     * A field is copied only when its key exists, so a missing one stays 0 or null. All elements
     * share one try, so the first bad element ends parsing: for [{"id":1}, 5, {"id":3}] the list
     * holds only the first type. The result is never null.
     */
    public static List<WallpaperType> parseList(final JSONArray jsonArray) {
        List<WallpaperType> types = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                WallpaperType type = new WallpaperType();
                if (jsonObject.has("id")) {
                    type.id = jsonObject.getInt("id");
                }
                if (jsonObject.has("name")) {
                    type.name = jsonObject.getString("name");
                }
                if (jsonObject.has("img")) {
                    type.imageUrl = jsonObject.getString("img");
                }
                types.add(type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return types;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
