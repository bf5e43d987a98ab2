/*
 * Holds a province record with an id, a name and a type as strings, each starting as an empty
 * string. fromJson copies whichever of the three keys are present. listFromJson turns each element
 * of an array into a Province through fromJson, in array order.
 */
package com.minelor.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 省
 */
public class Province implements Serializable {

    /**
     * id
     */
    String provinceId = "";

    /**
     * 省份名称
     */
    String provinceName = "";

    /**
     * 类型
     */
    String provinceType = "";

    public static Province fromJson(JSONObject json) {
        Province province = new Province();
        try {
            if (json.has("provinceId")) {
                province.setProvinceId(json.getString("provinceId"));
            }
            if (json.has("provinceName")) {
                province.setProvinceName(json.getString("provinceName"));
            }
            if (json.has("provinceType")) {
                province.setProvinceType(json.getString("provinceType"));
            }
        } catch (Exception e) {
            // Printed and swallowed, so a failure on a later key keeps the fields already set.
            e.printStackTrace();
        }
        return province;
    }

    /**
     * fromJson catches its own errors, so only getJSONObject can stop this loop: an element that
     * is not an object ends it, and the provinces built so far are returned; for example, [obj, 5,
     * obj] yields one province.
     */
    public static List<Province> listFromJson(JSONArray array) {
        List<Province> lst = new ArrayList<Province>();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                Province province = fromJson(obj);
                lst.add(province);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lst;
    }

    /**
     * Returns provinceId; the getter is named getId, while its setter is setProvinceId.
     */
    public String getId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceType() {
        return provinceType;
    }

    public void setProvinceType(String provinceType) {
        this.provinceType = provinceType;
    }

}
