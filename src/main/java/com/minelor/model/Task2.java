/*
 * Converts task records between JSON and Task2 objects in both directions. parse and parseList
 * read nine snake_case keys into fields, while toJson writes the same nine keys back and
 * toJsonArrayString does so for a list, so a task that toJson writes in full parses back to the
 * same values. Every field is initialized, so keys absent from the input leave 0 or an empty
 * string, and toJson then writes those defaults.
 */
package com.minelor.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Task2 {
    int taskId = 0;
    String taskIcon = "";
    String taskName = "";
    /**
     * Read with getDouble and written with put, so it travels as a JSON number.
     */
    double taskPrice = 0;
    String taskEndTime = "";
    int taskProgress = 0;
    String taskInfo = "";
    int taskType = 0;
    int adId = 0;
    /**
     * task_id is read first; a value that can't be converted, e.g. task_price holding "abc",
     * prints the exception and leaves task_price and every later field at its default.
     */
    public static Task2 parse(JSONObject row){
        Task2 task = new Task2();
        try {
            if (row.has("task_id")){
                task.setTaskId(row.getInt("task_id"));
            }
            if (row.has("task_icon")){
                task.setTaskIcon(row.getString("task_icon"));
            }
            if (row.has("task_name")){
                task.setTaskName(row.getString("task_name"));
            }
            if (row.has("task_price")){
                task.setTaskPrice(row.getDouble("task_price"));
            }
            if (row.has("task_end_time")){
                task.setTaskEndTime(row.getString("task_end_time"));
            }
            if (row.has("task_progress")){
                task.setTaskProgress(row.getInt("task_progress"));
            }
            if (row.has("task_info")){
                task.setTaskInfo(row.getString("task_info"));
            }
            if (row.has("task_type")){
                task.setTaskType(row.getInt("task_type"));
            }
            if (row.has("ad_id")){
                task.setAdId(row.getInt("ad_id"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return  task;
    }
    /**
     * Stops at the first element that isn't a JSON object and returns the tasks parsed before it.
     */
    public static List<Task2> parseList(JSONArray array){
        List<Task2> tasks = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++){
                Task2 task = parse(array.getJSONObject(i));
                tasks.add(task);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return  tasks;
    }


    /**
     * Each task is serialized by toJson, then reparsed into a JSONObject so it goes into the array
     * as an object, not a quoted string. An empty list yields "[]".
     */
    public static String toJsonArrayString(List<Task2> tasks){
        JSONArray array = new JSONArray();
        for (Task2 task : tasks){
            try {
                array.put(new JSONObject(Task2.toJson(task)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array.toString();
    }

    /**
     * JSONObject.put rejects a non-finite double, so a taskPrice of NaN throws after task_name is
     * written; the exception is ignored and the output holds only task_id, task_icon and
     * task_name.
     */
    public static String toJson(Task2 task){
        JSONObject json = new JSONObject();
        try {
            json.put("task_id",task.getTaskId());
            json.put("task_icon",task.getTaskIcon());
            json.put("task_name",task.getTaskName());
            json.put("task_price",task.getTaskPrice());
            json.put("task_end_time",task.getTaskEndTime());
            json.put("task_progress",task.getTaskProgress());
            json.put("task_info",task.getTaskInfo());
            json.put("task_type",task.getTaskType());
            json.put("ad_id",task.getAdId());
        } catch (JSONException e) {

        }
        return json.toString();
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public double getTaskPrice() {
        return taskPrice;
    }

    public void setTaskPrice(double taskPrice) {
        this.taskPrice = taskPrice;
    }

    public String getTaskEndTime() {
        return taskEndTime;
    }

    public void setTaskEndTime(String taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public int getTaskProgress() {
        return taskProgress;
    }

    public void setTaskProgress(int taskProgress) {
        this.taskProgress = taskProgress;
    }

    public String getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(String taskInfo) {
        this.taskInfo = taskInfo;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

}
