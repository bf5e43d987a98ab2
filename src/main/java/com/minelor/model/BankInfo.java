/*
 * Withdrawal account read from one JSON object: fromJson copies snake_case keys into fields, and
 * the getters hand them back unchanged.
 */
package com.minelor.model;

import org.json.JSONObject;

/**
 * 提现账户（ConfigApi.fetchBank，/user/bank 的 list）。账号与银行名为 DES 密文（DesCipher，key "12345678"）。
 * status 0 为正常；为 1 时不能提现。
 */
public class BankInfo {
    /**
     * optInt gives 0 for a missing status, so an absent key reads as the normal state.
     */
    int status;
    String alipayAccount = "", bankCode = "", bankName = "";
    /**
     * Province, city and district each come as an id, a name and a type, like Address's location
     * fields but read from snake_case keys.
     */
    String provinceId = "", provinceName = "", provinceType = "", cityId = "", cityName = "", cityType = "";
    String districtId = "", districtName = "", districtType = "";

    /**
     * Strings fall back to "" when absent, so no getter returns null. Values are stored exactly as
     * received, still encrypted where the class comment says so.
     */
    public static BankInfo fromJson(JSONObject json) {
        BankInfo b = new BankInfo();
        b.status = json.optInt("status");
        b.alipayAccount = json.optString("alipay_account");
        b.bankCode = json.optString("bank_code");
        b.bankName = json.optString("bank_name");
        b.provinceId = json.optString("province_id");
        b.provinceName = json.optString("province_name");
        b.provinceType = json.optString("province_type");
        b.cityId = json.optString("city_id");
        b.cityName = json.optString("city_name");
        b.cityType = json.optString("city_type");
        b.districtId = json.optString("district_id");
        b.districtName = json.optString("district_name");
        b.districtType = json.optString("district_type");
        return b;
    }

    public int getStatus() { return status; }
    public String getAlipayAccount() { return alipayAccount; }
    /** 银行卡号 */
    public String getBankCode() { return bankCode; }
    public String getBankName() { return bankName; }
    public String getProvinceId() { return provinceId; }
    public String getProvinceName() { return provinceName; }
    public String getProvinceType() { return provinceType; }
    public String getCityId() { return cityId; }
    public String getCityName() { return cityName; }
    public String getCityType() { return cityType; }
    public String getDistrictId() { return districtId; }
    public String getDistrictName() { return districtName; }
    public String getDistrictType() { return districtType; }
}
