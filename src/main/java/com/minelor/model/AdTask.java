/*
 * Turns JSON rows describing ad tasks into AdTask objects, one row at a time through parse or a
 * whole array through parseList. parse fills eight fields from the keys that are present; rank,
 * sortOrder, progress and finish have no key there and change only through their setters. Every
 * field has an initializer, so a missing key leaves 0 or an empty string rather than null.
 */
package com.minelor.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdTask implements Serializable{
    int taskId = 0;
    int adId = 0;
    String name = "";
    String packageName = "";
    String icon = "";
    String size = "";
    String createTime = "";
    String appUrl = "";
    int rank = 0;


    /**
     * Not read from JSON by parse, so each of these stays 0 until a caller sets it.
     */
    int sortOrder = 0;
    int progress = 0;
    int finish = 0;

    /**
     * Keys are read in a fixed order, ad_id first; if one can't be converted, e.g. task_id holding
     * "x", the exception is printed and every key after it keeps its default. The package name
     * comes from the lowercase key packagename.
     */
    public static AdTask parse(JSONObject row){
        AdTask task = new AdTask();
        try {
            if (row.has("ad_id")){
                task.setAdId(row.getInt("ad_id"));
            }
            if (row.has("task_id")){
                task.setTaskId(row.getInt("task_id"));
            }
            if (row.has("app_url")){
                task.setAppUrl(row.getString("app_url"));
            }
            if (row.has("name")){
                task.setName(row.getString("name"));
            }
            if (row.has("packagename")){
                task.setPackageName(row.getString("packagename"));
            }
            if (row.has("icon")){
                task.setIcon(row.getString("icon"));
            }
            if (row.has("size")){
                task.setSize(row.getString("size"));
            }
            if (row.has("create_time")){
                task.setCreateTime(row.getString("create_time"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return  task;
    }
    /**
     * Stops at the first element that isn't a JSON object and returns the tasks parsed so far;
     * parse catches its own errors, so a bad field never ends the loop.
     */
    public static List<AdTask> parseList(JSONArray array){
        List<AdTask> tasks = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++){
                AdTask task = parse(array.getJSONObject(i));
                tasks.add(task);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return  tasks;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }
}
