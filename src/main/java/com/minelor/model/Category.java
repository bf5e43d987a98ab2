/*
 * Turns org.json rows into Category values holding an integer type id and a title, one row at a
 * time with parse or a whole array with parseList. Both methods print and swallow exceptions, so
 * callers always get an object or list back, possibly only partly filled.
 */
package com.minelor.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Category {
    int typeId = 0;
    String title = "";

    /**
     * Fields are read in order, typeid then title, so for {"typeid":"x","title":"Food"} getInt
     * throws first and title stays "" although it is present.
     */
    public static Category parse(JSONObject row){
        Category category = new Category();
        try {
            if (row.has("typeid")){
                category.setTypeId(row.getInt("typeid"));
            }
            if (row.has("title")){
                category.setTitle(row.getString("title"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return  category;
    }
    public static List<Category> parseList(JSONArray array){
        List<Category> categories = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++){
                Category category = parse(array.getJSONObject(i));
                categories.add(category);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return categories;
    }
    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
