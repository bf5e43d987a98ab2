/*
 * Builds Region records, an id plus province, city and district names, from JSON: parse copies
 * each present key and parseList does so for every object of an array. Unset fields stay null.
 */
package com.minelor.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Region {
    private String id;
    private String province;
    private String city;
    private String district;

    /**
     * id is stored as a String. Keys are read in order, and the first that fails conversion ends
     * parsing, leaving it and the later fields null.
     */
    public static Region parse(JSONObject row){
        Region region = new Region();
        try {
            if (row.has("id")){
                region.setId(row.getString("id"));
            }
            if (row.has("province")){
                region.setProvince(row.getString("province"));
            }
            if (row.has("city")){
                region.setCity(row.getString("city"));
            }
            if (row.has("district")){
                region.setDistrict(row.getString("district"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return  region;
    }

    /**
     * Returns regions in array order, stopping at the first element that isn't a JSON object; an
     * empty array gives an empty list.
     */
    public static List<Region> parseList(JSONArray array){
        List<Region> regions = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++){
                Region region = parse(array.getJSONObject(i));
                regions.add(region);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return  regions;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }


}
