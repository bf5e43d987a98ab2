/*
 * Delivery address read from JSON: fromJson copies each key into the field of the same name, and
 * fromJsonArray builds a list from an array. After parsing, only isDefault can be changed. Being
 * Serializable, an Address can be carried in an Intent or Bundle.
 */
package com.minelor.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收货地址
 */
public class Address implements Serializable {
    private int id;
    private String name;
    private String phone;
    private String address;
    private String zipcode;
    /**
     * Kept as the raw int from JSON, and 0 when the key is absent.
     */
    private int isDefault;
    /**
     * Province, city and district each come as an id, a name and a type string, all stored
     * unchanged.
     */
    private String provinceId;
    private String provinceName;
    private String provinceType;
    private String cityId;
    private String cityName;
    private String cityType;
    private String districtId;
    private String districtName;
    private String districtType;

    /**
     * Uses optInt and optString, so a missing key yields 0 or an empty string instead of an
     * exception; json itself must not be null.
     */
    public static Address fromJson(JSONObject json) {
        Address a = new Address();
        a.id = json.optInt("id");
        a.name = json.optString("name");
        a.phone = json.optString("phone");
        a.address = json.optString("address");
        a.zipcode = json.optString("zipcode");
        a.isDefault = json.optInt("isDefault");
        a.provinceId = json.optString("provinceId");
        a.provinceName = json.optString("provinceName");
        a.provinceType = json.optString("provinceType");
        a.cityId = json.optString("cityId");
        a.cityName = json.optString("cityName");
        a.cityType = json.optString("cityType");
        a.districtId = json.optString("districtId");
        a.districtName = json.optString("districtName");
        a.districtType = json.optString("districtType");
        return a;
    }

    /**
     * One Address per array element, in array order.
     */
    public static List<Address> fromJsonArray(JSONArray array) {
        List<Address> list = new ArrayList<Address>();
        for (int i = 0; i < array.length(); i++) {
            list.add(fromJson(array.optJSONObject(i)));
        }
        return list;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getZipcode() {
        return zipcode;
    }

    public int getIsDefault() {
        return isDefault;
    }

    /**
     * The only setter, so the default flag can be changed locally without parsing again.
     */
    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getProvinceType() {
        return provinceType;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityType() {
        return cityType;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getDistrictType() {
        return districtType;
    }
}
