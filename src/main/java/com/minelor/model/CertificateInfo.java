/*
 * Real-name verification record, built directly through the constructor or from JSON. Being
 * Serializable, it can be passed in an Intent.
 */
package com.minelor.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 实名认证信息：status -1 未认证，0 审核中，1 已通过，2 未通过
 */
public class CertificateInfo implements Serializable {
    private int status = -1;
    private String reason;
    private String name;
    private String idNumber;
    private String pictureUrl;

    public CertificateInfo(int status, String name, String idNumber, String pictureUrl) {
        this.status = status;
        this.name = name;
        this.idNumber = idNumber;
        this.pictureUrl = pictureUrl;
    }

    public static CertificateInfo fromJson(JSONObject json) {
        // idNumber and pictureUrl come from the keys number and img. Missing strings stay null
        // rather than "", and a missing status gives -1.
        CertificateInfo info = new CertificateInfo(json.optInt("status", -1), json.optString("name", null),
                json.optString("number", null), json.optString("img", null));
        // reason is filled only here; the constructor leaves it null.
        info.reason = json.optString("reason", null);
        return info;
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
