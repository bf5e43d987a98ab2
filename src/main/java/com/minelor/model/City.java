/*
 * Represents a city with string id, name and type, parsed from JSON with the camelCase keys
 * cityId, cityName and cityType. listFromJson applies fromJson to each array element, and missing
 * keys keep empty-string defaults.
 */
package com.minelor.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 市
 */
public class City implements Serializable {

    /**
     * 城市id
     */
    String cityId = "";

    /**
     * 城市名
     */
    String cityName = "";

    /**
     * 类型
     */
    String cityType = "";

    public static City fromJson(JSONObject json) {
        City city = new City();
        try {
            // A read that throws stops the remaining keys from being read, but the city is still
            // returned with the fields set before the failure.
            if (json.has("cityId")) {
                city.setCityId(json.getString("cityId"));
            }
            if (json.has("cityName")) {
                city.setCityName(json.getString("cityName"));
            }
            if (json.has("cityType")) {
                city.setCityType(json.getString("cityType"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return city;
    }

    public static List<City> listFromJson(JSONArray array) {
        List<City> lst = new ArrayList<City>();
        try {
            // A non-object element ends the loop through the catch, so the list holds only the
            // cities before it; an empty array gives an empty list.
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                City city = fromJson(obj);
                lst.add(city);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lst;
    }

    /**
     * Returns cityId; the getter and setter are named differently (getId versus setCityId).
     */
    public String getId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityType() {
        return cityType;
    }

    public void setCityType(String cityType) {
        this.cityType = cityType;
    }
}
