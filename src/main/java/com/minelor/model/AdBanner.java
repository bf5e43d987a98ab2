/*
 * Holds a banner's id, link and image, and builds banners from JSON. listFromJson calls fromJson
 * for each array element. fromJson copies only the keys that are present, so absent keys keep the
 * defaults of 0 and empty strings.
 */
package com.minelor.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告宣传板
 *
 */
public class AdBanner implements Serializable {

	/**
	 * id
	 */
	int adId = 0;

	/**
	 * 链接地址
	 */
	String url = "";

	/**
	 * 图片
	 */
	String img = "";

	public static AdBanner fromJson(JSONObject json){
		AdBanner adBanner = new AdBanner();
		try {
			// A value of the wrong type makes getInt or getString throw; the catch then returns
			// the banner with only the fields set before the failure.
			if (json.has("ad_id")) {
				adBanner.setAdId(json.getInt("ad_id"));
			}
			if (json.has("url")) {
				adBanner.setUrl(json.getString("url"));
			}
			if (json.has("img")) {
				adBanner.setImg(json.getString("img"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return adBanner;
	}

	public static List<AdBanner> listFromJson(JSONArray array){
		List<AdBanner> lst = new ArrayList<AdBanner>();
		try {
			// A non-object element ends the loop through the catch, so only the banners before it
			// are returned.
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				AdBanner adBanner = fromJson(obj);
				lst.add(adBanner);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lst;
	}

	public int getAdId() {
		return adId;
	}

	public void setAdId(int adId) {
		this.adId = adId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

}
