/*
 * Plain data holder with one set of fields per SIM slot. Only the SIM ids, IMSIs and the available
 * flag have getters, so the IMEIs, phone types and defaultImsi can be written but not read through
 * this class.
 */
package com.minelor.util;

/**
 * 双卡信息（MTK Gemini 接口），SimHelper.getDualSimInfo 填写
 */
public class GeminiSimInfo {
    private int simId1, simId2, phoneType1, phoneType2;
    private String imsi1, imsi2, imei1, imei2, defaultImsi;
    /**
     * Defaults to false, so an object that was never filled reports itself unavailable.
     */
    private boolean available;

    public int getSimId1() { return simId1; }
    public void setSimId1(int simId1) { this.simId1 = simId1; }
    public int getSimId2() { return simId2; }
    public void setSimId2(int simId2) { this.simId2 = simId2; }
    public String getImsi1() { return imsi1; }
    public void setImsi1(String imsi1) { this.imsi1 = imsi1; }
    public String getImsi2() { return imsi2; }
    public void setImsi2(String imsi2) { this.imsi2 = imsi2; }
    public void setImei1(String imei1) { this.imei1 = imei1; }
    public void setImei2(String imei2) { this.imei2 = imei2; }
    public void setPhoneType1(int phoneType1) { this.phoneType1 = phoneType1; }
    public void setPhoneType2(int phoneType2) { this.phoneType2 = phoneType2; }
    public void setDefaultImsi(String defaultImsi) { this.defaultImsi = defaultImsi; }
    public boolean isAvailable() { return available; }
    public void setAvailable(boolean available) { this.available = available; }
}
