/*
 * Turns a server JSON object, or an array of them, into simple announcement holders with an id, a
 * url and an info text. Each field starts at 0 or an empty string, so any key the JSON lacks keeps
 * that default.
 */
package com.minelor.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Announcement {

    private int id = 0;
    private String url = "";
    private String info = "";

    public static Announcement fromJson(JSONObject jObj){

        Announcement b = new Announcement();
        try {
            // Keys are read in the order id, url, info. If one read throws, such as a non-numeric
            // id, the catch leaves that field and every later one at its default, and the partly
            // filled object is still returned.
            if (jObj.has("id"))b.setId(jObj.getInt("id"));
            if (jObj.has("url"))b.setUrl(jObj.getString("url"));
            if (jObj.has("info"))b.setInfo(jObj.getString("info"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return b;

    }

    public static List<Announcement> fromJsonArray(JSONArray jsonObjects){

        List<Announcement> users = new ArrayList<Announcement>();

        try {

            for (int i = 0; i < jsonObjects.length(); i++) {
                // A non-object element throws here and ends the loop, so the list holds only the
                // entries before it.
                users.add(Announcement.fromJson(jsonObjects.getJSONObject(i)));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return users;

    }

    public void setId(int paramInt) {
        this.id = paramInt;
    }

    public void setUrl(String paramString) {
        this.url = paramString;
    }

    public void setInfo(String paramString) {
        this.info = paramString;
    }

    public int getId() {
        return this.id;
    }

    public String getUrl() {
        return this.url;
    }

    public String getInfo() {
        return this.info;
    }
}
