/*
 * Aggregates an earnings summary: the active and frozen totals as strings, plus the individual
 * records. fromJson reads both totals and passes the price_list array to PriceRecord.listFromJson,
 * appending the result.
 */
package com.minelor.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收益总结对象
 */
public class PriceSummary {

    /**
     * 激活的金额
     */
    String activePrice = "";

    /**
     * 冻结的金额
     */
    String inactivePrice = "";

    /**
     * Starts as an empty list so fromJson can append to it; getPriceList returns null only if
     * setPriceList was given null.
     */
    List<PriceRecord> priceList = new ArrayList<PriceRecord>();

    public static PriceSummary fromJson(JSONObject json) {

        PriceSummary summary = new PriceSummary();
        try {
            if (json.has("active_price")) {
                summary.setActivePrice(json.getString("active_price"));
            }
            if (json.has("inactive_price")) {
                summary.setInactivePrice(json.getString("inactive_price"));
            }
            // If price_list is present but not an array, getJSONArray throws and the summary keeps
            // its totals with an empty list.
            if (json.has("price_list")) {
                JSONArray arr = json.getJSONArray("price_list");
                List<PriceRecord> lst = PriceRecord.listFromJson(arr);
                summary.getPriceList().addAll(lst);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return summary;
    }

    public String getActivePrice() {
        return activePrice;
    }

    public void setActivePrice(String activePrice) {
        this.activePrice = activePrice;
    }

    public String getInactivePrice() {
        return inactivePrice;
    }

    public void setInactivePrice(String inactivePrice) {
        this.inactivePrice = inactivePrice;
    }

    public List<PriceRecord> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<PriceRecord> priceList) {
        this.priceList = priceList;
    }
}
