/*
 * Maps org.json rows to District values with three string fields, id, name and type, each left as
 * "" when its key is absent. parseList runs parse over every element of an array, and both methods
 * print exceptions instead of passing them on.
 */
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
    /**
     * A null row makes row.has throw, and the catch absorbs it, so the result is a District with
     * all three fields empty.
     */
    public static District parse(JSONObject row){
        District district = new District();
        try {
            if (row.has("districtId")){
                district.setDistrictId(row.getString("districtId"));
            }
            if (row.has("districtName")){
                district.setDistrictName(row.getString("districtName"));
            }
            if (row.has("districtType")){
                district.setDistrictType(row.getString("districtType"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return  district;
    }
    /**
     * parse never throws, so a failure here comes from getJSONObject on a non-object element or
     * from a null array; the loop then stops and the districts read so far are returned.
     */
    public static List<District> parseList(JSONArray array){
        List<District> districts = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++){
                District district = parse(array.getJSONObject(i));
                districts.add(district);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return districts;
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
