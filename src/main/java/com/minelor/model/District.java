package com.minelor.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class District implements Serializable{

    String districtId = "";
    String districtName = "";
    String districtType = "";
    public static District parse(JSONObject row){
        District bank = new District();
        try {
            if (row.has("districtId")){
                bank.setDistrictId(row.getString("districtId"));
            }
            if (row.has("districtName")){
                bank.setDistrictName(row.getString("districtName"));
            }
            if (row.has("districtType")){
                bank.setDistrictType(row.getString("districtType"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return  bank;
    }
    public static List<District> parseList(JSONArray array){
        List<District> banks = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++){
                District bank = parse(array.getJSONObject(i));
                banks.add(bank);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return banks;
    }

    public String getId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDistrictType() {
        return districtType;
    }

    public void setDistrictType(String districtType) {
        this.districtType = districtType;
    }

}
