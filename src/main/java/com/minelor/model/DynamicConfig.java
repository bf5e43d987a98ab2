/*
 * User state read from one JSON object: fromJson copies each snake_case key into the camelCase
 * field of the same name, and the getters return the values as stored. String fields never return
 * null, since they start as "" and optString yields "" for an absent key. Every number falls back
 * to 0.
 */
package com.minelor.model;

import org.json.JSONObject;

/**
 * 用户的动态信息（ConfigApi.fetchDynamicConfig，/config/dynamic 的 list）：资料、各项收益、活动
 */
public class DynamicConfig {
    /**
     * Profile fields; avatarUrl and pushAlias are read from avatar_url and push_alias.
     */
    String account = "", username = "", sex = "", birthday = "", avatarUrl = "", pushAlias = "";
    /** 首页入口：type 0 应用内红包，1 打开 url 并附上 info，2 直接打开 url */
    String url = "", huodongImg = "", taskVersion = "";
    /**
     * sexStatus, birthdayStatus and interestStatus each have a price field of the same prefix on
     * the next line, read from keys such as sex_status and sex_price.
     */
    int type, huodong, sexStatus, birthdayStatus, interestStatus;
    double sexPrice, birthdayPrice, interestPrice, unlockValue;
    /** nowPrice 为当前余额 */
    double nowPrice, allPrice, todayPrice, yesterdayPrice, inactivePrice;
    /**
     * Each of these is read from the snake_case key of its name, for example hongbaoPrice from
     * hongbao_price.
     */
    double unlockPrice, taskPrice, invitePrice, regPrice, otherPrice, hongbaoPrice, xunbaoPrice;

    /**
     * Builds a new object on each call, so results share no state.
     */
    public static DynamicConfig fromJson(JSONObject json) {
        DynamicConfig c = new DynamicConfig();
        c.account = json.optString("account");
        c.username = json.optString("username");
        c.sex = json.optString("sex");
        c.birthday = json.optString("birthday");
        c.avatarUrl = json.optString("avatar_url");
        c.pushAlias = json.optString("push_alias");
        c.url = json.optString("url");
        c.huodongImg = json.optString("huodong_img");
        c.taskVersion = json.optString("task_version");
        // A missing type reads as 0, the in-app red packet case described on url.
        c.type = json.optInt("type");
        c.huodong = json.optInt("huodong");
        c.sexStatus = json.optInt("sex_status");
        c.birthdayStatus = json.optInt("birthday_status");
        c.interestStatus = json.optInt("interest_status");
        c.sexPrice = json.optDouble("sex_price", 0);
        c.birthdayPrice = json.optDouble("birthday_price", 0);
        c.interestPrice = json.optDouble("interest_price", 0);
        c.unlockValue = json.optDouble("unlock_value", 0);
        // Read through optDouble(key, 0), so a missing or non-numeric balance becomes 0; as
        // doubles, amounts are not rounded here.
        c.nowPrice = json.optDouble("now_price", 0);
        c.allPrice = json.optDouble("all_price", 0);
        c.todayPrice = json.optDouble("today_price", 0);
        c.yesterdayPrice = json.optDouble("yesterday_price", 0);
        c.inactivePrice = json.optDouble("inactive_price", 0);
        c.unlockPrice = json.optDouble("unlock_price", 0);
        c.taskPrice = json.optDouble("task_price", 0);
        c.invitePrice = json.optDouble("invite_price", 0);
        c.regPrice = json.optDouble("reg_price", 0);
        c.otherPrice = json.optDouble("other_price", 0);
        c.hongbaoPrice = json.optDouble("hongbao_price", 0);
        c.xunbaoPrice = json.optDouble("xunbao_price", 0);
        return c;
    }

    public String getAccount() { return account; }
    public String getUsername() { return username; }
    public String getSex() { return sex; }
    public String getBirthday() { return birthday; }
    public String getAvatarUrl() { return avatarUrl; }
    public String getPushAlias() { return pushAlias; }
    public String getUrl() { return url; }
    public String getHuodongImg() { return huodongImg; }
    public String getTaskVersion() { return taskVersion; }
    public int getType() { return type; }
    public int getHuodong() { return huodong; }
    public int getSexStatus() { return sexStatus; }
    public int getBirthdayStatus() { return birthdayStatus; }
    public int getInterestStatus() { return interestStatus; }
    public double getSexPrice() { return sexPrice; }
    public double getBirthdayPrice() { return birthdayPrice; }
    public double getInterestPrice() { return interestPrice; }
    public double getUnlockValue() { return unlockValue; }
    public double getNowPrice() { return nowPrice; }
    public double getAllPrice() { return allPrice; }
    public double getTodayPrice() { return todayPrice; }
    public double getYesterdayPrice() { return yesterdayPrice; }
    public double getInactivePrice() { return inactivePrice; }
    public double getUnlockPrice() { return unlockPrice; }
    public double getTaskPrice() { return taskPrice; }
    public double getInvitePrice() { return invitePrice; }
    public double getRegPrice() { return regPrice; }
    public double getOtherPrice() { return otherPrice; }
    public double getHongbaoPrice() { return hongbaoPrice; }
    public double getXunbaoPrice() { return xunbaoPrice; }
}
