/*
 * Reads icon rows from org.json into Icon values made of an integer id and an icon string, singly
 * with parse or from an array with parseList, printing and swallowing any exception.
 */
package com.minelor.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Icon implements Serializable {
    int iconId = 0;
    String icon = "";

    public static Icon parse(JSONObject row){
        Icon icon = new Icon();
        try {
            if (row.has("icon_id")){
                icon.setIconId(row.getInt("icon_id"));
            }
            // Only reached if icon_id was read cleanly; a non-numeric icon_id makes getInt throw
            // and leaves icon as "".
            if (row.has("icon")){
                icon.setIcon(row.getString("icon"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return  icon;
    }
    public static List<Icon> parseList(JSONArray array){
        List<Icon> icons = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++){
                Icon icon = parse(array.getJSONObject(i));
                icons.add(icon);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return icons;
    }

    public int getId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    /**
     * Returns the string stored from the icon key.
     */
    public String getIconUrl() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
