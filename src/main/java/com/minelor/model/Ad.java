/*
 * Builds Ad objects from server JSON: parse copies each of the five known keys into its field only
 * when the key is present, and parseList runs parse over every object of an array, keeping array
 * order. Fields with no key stay at Java defaults, 0 for the id and null for the strings.
 */
package com.minelor.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ad implements Serializable{
    private int adId;
    private String adInfo;
    private String adUrl;
    private String adName;
    private String icon;

    /**
     * A value that can't be read as the requested type, such as ad_id holding "x", throws
     * JSONException; it is printed and the partly filled Ad is still returned, with the keys after
     * it left unread.
     */
    public static Ad parse(JSONObject json){
        Ad ad = new Ad();
        try{
            if (json.has("ad_id")){
                ad.setAdId(json.getInt("ad_id"));
            }
            if (json.has("ad_info")){
                ad.setAdInfo(json.getString("ad_info"));
            }
            if (json.has("ad_url")){
                ad.setAdUrl(json.getString("ad_url"));
            }
            if (json.has("ad_name")){
                ad.setAdName(json.getString("ad_name"));
            }
            if (json.has("icon")){
                ad.setIcon(json.getString("icon"));
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return ad;
    }

    /**
     * An element that isn't a JSON object ends the loop, and only the ads built before it are
     * returned; an empty array yields an empty list.
     */
    public static List<Ad> parseList(JSONArray arrays){
        List<Ad> ads = new ArrayList<>();
        try{
            for (int i = 0; i < arrays.length(); i++){
                JSONObject entry = arrays.getJSONObject(i);
                ads.add(Ad.parse(entry));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return ads;
    }


    public void setAdId(int adId){
        this.adId=adId;
    }
    public void setAdInfo(String info){
        this.adInfo=info;
    }
    public void setAdUrl(String url){
        this.adUrl=url;
    }
    public void setAdName(String name){
        this.adName=name;
    }
    public void setIcon(String icon){
        this.icon=icon;
    }
    public int getAdId(){
        return adId;
    }
    public String getAdInfo(){
        return adInfo;
    }
    public String getAdUrl(){
        return adUrl;
    }
    public String getAdName(){
        return adName;
    }
    public String getIcon(){
        return icon;
    }
}
