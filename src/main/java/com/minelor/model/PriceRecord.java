/*
 * Holds one earnings record parsed from JSON: time, description, amount, status, type and task id.
 * listFromJson maps fromJson over an array, and fromJson copies each present key while absent ones
 * keep their defaults. The selected flag is never read from JSON and stays false until the caller
 * sets it.
 */
package com.minelor.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收益记录
 */
public class PriceRecord {

    /**
     * 时间
     */
    String createTime = "";

    /**
     * 记录名称
     */
    String content = "";

    /**
     * 价格
     */
    double price = 0;

    /**
     * 状态
     */
    int status = 0;

    /**
     * 收益类型
     */
    int type = 0;

    /**
     * 任务id
     */
    int taskId = 0;

    /**
     * 任务是否展开
     */
    boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Reads status first and task_id last inside one try block, so a bad value stops the later
     * keys; for example, a non-numeric price leaves type and taskId at 0.
     */
    public static PriceRecord fromJson(JSONObject json) {
        PriceRecord record = new PriceRecord();
        try {
            if (json.has("status")) {
                record.setStatus(json.getInt("status"));
            }
            if (json.has("create_time")) {
                record.setCreateTime(json.getString("create_time"));
            }
            if (json.has("content")) {
                record.setContent(json.getString("content"));
            }
            if (json.has("price")) {
                // getDouble also accepts integers and numeric strings, so "price":5 is stored as
                // 5.0.
                record.setPrice(json.getDouble("price"));
            }
            if (json.has("type")) {
                record.setType(json.getInt("type"));
            }
            if (json.has("task_id")) {
                record.setTaskId(json.getInt("task_id"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return record;
    }

    public static List<PriceRecord> listFromJson(JSONArray array) {
        List<PriceRecord> lst = new ArrayList<PriceRecord>();
        try {
            // Stops at the first element that is not an object and returns the records read before
            // it; an empty array yields an empty list.
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                PriceRecord priceRec = fromJson(obj);
                lst.add(priceRec);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lst;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
