/*
 * Parses the entries of an invite list from org.json rows into InviteRecord values of time, phone
 * and price; InviteSummary hands its list array to parseList.
 */
package com.minelor.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InviteRecord {
    /**
     * Holds create_time exactly as the string received; no date parsing happens here.
     */
    String time ="";
    String phone = "";
    double price = 0;
    /**
     * Keys are read in the order create_time, phone, price, and an exception stops the remaining
     * reads, so a record whose phone read fails also keeps price at 0.
     */
    public static InviteRecord parse(JSONObject row){
        InviteRecord record = new InviteRecord();
        try {
            if (row.has("create_time")){
                record.setTime(row.getString("create_time"));
            }
            if (row.has("phone")){
                record.setPhone(row.getString("phone"));
            }
            if (row.has("price")){
                record.setPrice(row.getDouble("price"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return  record;
    }
    /**
     * Returns an empty list for an empty array.
     */
    public static List<InviteRecord> parseList(JSONArray array){
        List<InviteRecord> records = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++){
                InviteRecord record = parse(array.getJSONObject(i));
                records.add(record);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return  records;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
