/*
 * Application settings read from one JSON object: fromJson copies snake_case keys such as
 * share_url into camelCase fields, and the getters return them unchanged.
 */
package com.minelor.model;

import org.json.JSONObject;

/**
 * 应用配置（ConfigApi.fetchConfig，/config 的 list）：分享、邀请、网页地址和任务设置
 */
public class AppConfig {
    /**
     * These start as empty strings, and optString also gives "" for a missing key, so none of
     * these getters returns null.
     */
    String shareUrl = "", inviteLink = "", inviteCode = "", qrCodeUrl = "", inviteRuleUrl = "";
    String url = "", questionUrl = "", linkUrl = "", defaultAdImage = "";
    /** 邀请一位好友，双方各得的金额 */
    double inviteReward;
    /** 任务页模式、积分墙平台，0 为默认 */
    int mode, offerPlatform;

    /**
     * Each call builds a new object. A missing number gives 0 for inviteReward, mode and
     * offerPlatform, the value the field comments call the default.
     */
    public static AppConfig fromJson(JSONObject json) {
        AppConfig c = new AppConfig();
        c.shareUrl = json.optString("share_url");
        c.inviteLink = json.optString("invite_link");
        c.inviteCode = json.optString("invite_code");
        c.qrCodeUrl = json.optString("qr_code_url");
        c.inviteRuleUrl = json.optString("invite_rule_url");
        c.url = json.optString("url");
        c.questionUrl = json.optString("question_url");
        c.linkUrl = json.optString("link_url");
        c.defaultAdImage = json.optString("default_ad_image");
        c.inviteReward = json.optDouble("invite_reward", 0);
        c.mode = json.optInt("mode");
        c.offerPlatform = json.optInt("offer_platform");
        return c;
    }

    public String getShareUrl() { return shareUrl; }
    public String getInviteLink() { return inviteLink; }
    public String getInviteCode() { return inviteCode; }
    public String getQrCodeUrl() { return qrCodeUrl; }
    public String getInviteRuleUrl() { return inviteRuleUrl; }
    public String getUrl() { return url; }
    public String getQuestionUrl() { return questionUrl; }
    public String getLinkUrl() { return linkUrl; }
    public String getDefaultAdImage() { return defaultAdImage; }
    public double getInviteReward() { return inviteReward; }
    public int getMode() { return mode; }
    public int getOfferPlatform() { return offerPlatform; }
}
