/*
 * Describes a task offer tied to an ad. It holds the task id, progress, name and end time,
 * together with the ad's name, icon, price, size, download count, description and id. fromJson
 * copies each key that is present, and listFromJson applies it to every element of an array.
 * Unlike AdItem, the price here is a double, and the class has no method that writes JSON back.
 */
package com.minelor.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 任务广告
 *
 */
public class TaskAd {

	/**
	 * 任务id
	 */
	int taskId = 0;

	/**
	 * 任务进度
	 */
	int taskProgress = 0;

	/**
	 * 任务名
	 */
	String taskName = "";

	/**
	 * 任务结束时间
	 */
	String taskEndTime = "";

	/**
	 * 广告名
	 */
	String adName = "";

	/**
	 * icon 地址
	 */
	String icon = "";

	/**
	 * 单次广告价格
	 */
	double adPrice = 0d;

	/**
	 * 大小
	 */
	String adSize = "";

	/**
	 * 下载数量
	 */
	int adDownloadCount = 0;

	/**
	 * 广告描述
	 */
	String adInfo = "";

	/**
	 * 广告id
	 */
	int adId = 0;

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public int getTaskProgress() {
		return taskProgress;
	}

	public void setTaskProgress(int taskProgress) {
		this.taskProgress = taskProgress;
	}

	public String getTaskEndTime() {
		return taskEndTime;
	}

	public void setTaskEndTime(String taskEndTime) {
		this.taskEndTime = taskEndTime;
	}

	public String getAdName() {
		return adName;
	}

	public void setAdName(String adName) {
		this.adName = adName;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public double getAdPrice() {
		return adPrice;
	}

	public void setAdPrice(double adPrice) {
		this.adPrice = adPrice;
	}

	public String getAdSize() {
		return adSize;
	}

	public void setAdSize(String adSize) {
		this.adSize = adSize;
	}

	public int getAdDownloadCount() {
		return adDownloadCount;
	}

	public void setAdDownloadCount(int adDownloadCount) {
		this.adDownloadCount = adDownloadCount;
	}

	public String getAdInfo() {
		return adInfo;
	}

	public void setAdInfo(String adInfo) {
		this.adInfo = adInfo;
	}

	public int getAdId() {
		return adId;
	}

	public void setAdId(int adId) {
		this.adId = adId;
	}

	/**
	 * Reads keys in a fixed order within one try block. If one value has the wrong type, e.g. a
	 * non-numeric task_progress, every key after it, from task_name through ad_id, stays at its
	 * default.
	 */
	public static TaskAd fromJson(JSONObject json) {
		TaskAd advertisement = new TaskAd();
		try {
			if (json.has("task_id")) {
				advertisement.setTaskId(json.getInt("task_id"));
			}
			if (json.has("task_progress")) {
				advertisement.setTaskProgress(json.getInt("task_progress"));
			}
			if (json.has("task_name")) {
				advertisement.setTaskName(json.getString("task_name"));
			}
			if (json.has("task_end_time")) {
				advertisement.setTaskEndTime(json.getString("task_end_time"));
			}
			if (json.has("ad_name")) {
				advertisement.setAdName(json.getString("ad_name"));
			}
			if (json.has("icon")) {
				advertisement.setIcon(json.getString("icon"));
			}
			if (json.has("ad_price")) {
				// getDouble takes integers too, so "ad_price":2 becomes 2.0.
				advertisement.setAdPrice(json.getDouble("ad_price"));
			}
			if (json.has("ad_size")) {
				advertisement.setAdSize(json.getString("ad_size"));
			}
			if (json.has("ad_download_count")) {
				// Stored as an int; getInt truncates a fractional value such as 3.7 to 3.
				advertisement.setAdDownloadCount(json.getInt("ad_download_count"));
			}
			if (json.has("ad_info")) {
				advertisement.setAdInfo(json.getString("ad_info"));
			}
			if (json.has("ad_id")) {
				advertisement.setAdId(json.getInt("ad_id"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return advertisement;
	}

	public static List<TaskAd> listFromJson(JSONArray array) {
		List<TaskAd> lst = new ArrayList<TaskAd>();
		try {
			// The catch surrounds the whole loop, so the first non-object element ends it and only
			// earlier tasks are returned; an empty array gives an empty list.
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				TaskAd advertisement = fromJson(obj);
				lst.add(advertisement);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lst;
	}

}
