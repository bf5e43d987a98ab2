package com.minelor.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Category {
    int typeId = 0;
    String title = "";

    public static Category parse(JSONObject row){
        Category categoryzz = new Category();
        try {
            if (row.has("typeid")){
                categoryzz.setTypeId(row.getInt("typeid"));
            }
            if (row.has("title")){
                categoryzz.setTitle(row.getString("title"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return  categoryzz;
    }
    public static List<Category> parseList(JSONArray array){
        List<Category> banks = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++){
                Category bank = parse(array.getJSONObject(i));
                banks.add(bank);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return banks;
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
