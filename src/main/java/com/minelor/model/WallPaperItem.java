/*
 * Turns JSON arrays of wallpaper records into WallPaperItem lists. parseList walks the array and
 * calls parse once per element. parse copies the wallpaper_id, name, img, fav, fav_count and used
 * keys through setters, then stamps the type supplied by the caller, since type never comes from
 * the JSON. Parse errors are printed and swallowed, so a partial list or a partly filled item is
 * returned instead of an exception.
 */
package com.minelor.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WallPaperItem implements Serializable {
    private int wallpaperId;
    private String name;
    private String img;
    private int fav;
    private int favCount;
    private int used;
    private int type;
    /**
     * Equals the int default, so an item whose type was never set reads as TYPE_DEFAULT.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_CUSTOM = 1;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Tags every parsed item as TYPE_DEFAULT.
     */
    public static List<WallPaperItem> parseList(final JSONArray jsonArray) {
        return parseList(jsonArray, TYPE_DEFAULT);
    }

    /**
     * One failing element ends the loop. With five elements where the third is not an object, the
     * list holds two items. A null array yields an empty list.
     */
    public static List<WallPaperItem> parseList(final JSONArray jsonArray, final int type) {
        List<WallPaperItem> wallPaperItemList = new ArrayList<>();
        try {
            for(int i = 0;i < jsonArray.length();++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final WallPaperItem item = parse(jsonObject, type);
                wallPaperItemList.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wallPaperItemList;
    }

    public static WallPaperItem parse(final JSONObject jsonObject, final int type) {
        WallPaperItem wallPaperItem = new WallPaperItem();
        try {
            if(jsonObject.has("wallpaper_id")) {
                wallPaperItem.setWallpaperId(jsonObject.getInt("wallpaper_id"));
            }
            if(jsonObject.has("name")) {
                wallPaperItem.setName(jsonObject.getString("name"));
            }
            if(jsonObject.has("img")) {
                wallPaperItem.setImg(jsonObject.getString("img"));
            }
            if(jsonObject.has("fav")) {
                wallPaperItem.setFavoriteState(jsonObject.getInt("fav"));
            }
            if(jsonObject.has("fav_count")) {
                wallPaperItem.setFavCount(jsonObject.getInt("fav_count"));
            }
            if(jsonObject.has("used")) {
                wallPaperItem.setUseState(jsonObject.getInt("used"));
            }
            // Runs last inside the try, so if an earlier read throws, the item keeps type 0
            // whatever type was passed.
            wallPaperItem.setType(type);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return wallPaperItem;
    }

    /**
     * Returns the value read from wallpaper_id.
     */
    public int getId() {
        return wallpaperId;
    }

    public void setWallpaperId(int wallpaperId) {
        this.wallpaperId = wallpaperId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Holds the raw fav integer as read; no meaning is applied to it here.
     */
    public int getFavoriteState() {
        return fav;
    }

    public void setFavoriteState(int fav) {
        this.fav = fav;
    }

    public int getFavCount() {
        return favCount;
    }

    public void setFavCount(int favCount) {
        this.favCount = favCount;
    }

    public int getUseState() {
        return used;
    }

    public void setUseState(int used) {
        this.used = used;
    }
}
