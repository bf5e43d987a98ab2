/*
 * City record with its province, weather city id and pinyin search forms; the no-argument
 * constructor leaves every field null.
 */
package com.minelor.model;

/**
 * 城市（city.db）：cityId 为天气城市编号
 */
public class CityInfo {
    private String province;
    private String cityName;
    private String cityId;
    private String pinyin;
    private String initials;

    public CityInfo() {
    }

    /**
     * Only five of the seven arguments are stored: number becomes cityId, allPinYin becomes pinyin
     * and allFirstPY becomes initials, while firstPY and town are dropped.
     */
    public CityInfo(String province, String city, String number, String firstPY, String allPinYin, String allFirstPY, String town) {
        this.province = province;
        this.cityName = city;
        this.cityId = number;
        this.pinyin = allPinYin;
        this.initials = allFirstPY;
    }

    public String getProvince() {
        return province;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getInitials() {
        return initials;
    }
}
