/*
 * Builds banner records from JSON. parseList walks a JSON array and hands each element to parse,
 * which copies the id, url, img and type keys into a new BannerItem through its setters. Errors
 * are printed and swallowed, so callers get a list or an object back, possibly only partly filled.
 */
package com.minelor.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerItem  {
    private int id;
    private String url;
    private String img;
    private int type;

    /**
     * Stops at the first element that throws and returns the items read before it. A null array
     * makes the first length call throw, which the catch absorbs, so an empty list comes back.
     */
    public static List<BannerItem> parseList(final JSONArray jsonArray) {
        List<BannerItem> bannerItemList = new ArrayList<>();
        try {
            for(int i = 0;i < jsonArray.length();++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final BannerItem item = parse(jsonObject);
                bannerItemList.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bannerItemList;
    }

    /**
     * Absent keys keep the defaults: 0 for id and type, null for url and img.
     */
    public static BannerItem parse(final JSONObject jsonObject) {
        BannerItem bannerItem = new BannerItem();
        try {
            if(jsonObject.has("id")) {
                bannerItem.setId(jsonObject.getInt("id"));
            }
            if(jsonObject.has("url")) {
                bannerItem.setUrl(jsonObject.getString("url"));
            }
            if(jsonObject.has("img")) {
                bannerItem.setImg(jsonObject.getString("img"));
            }
            if(jsonObject.has("type")) {
                bannerItem.setType(jsonObject.getInt("type"));
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return bannerItem;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the value stored by setUrl.
     */
    public String getTarget() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
