/*
 * Reads feedback entries, each with content, creation time and reply, from JSON: parse copies
 * whichever of the three keys are present and parseList applies it to each object of an array in
 * order. The fields have no initializers, so a missing key leaves null.
 */
package com.minelor.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Feedback {

    private String content;
    private String createTime;
    private String reply;
    /**
     * reply is read first; a value that fails conversion prints the exception and leaves that
     * field and the ones after it null.
     */
    public static Feedback parse(JSONObject json){
        Feedback entry = new Feedback();
        try{
            if (json.has("reply")){
                entry.setReply(json.getString("reply"));
            }
            if (json.has("content")){
                entry.setContent(json.getString("content"));
            }
            if (json.has("create_time")){
                entry.setCreateTime(json.getString("create_time"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return entry;
    }
    /**
     * The first element that isn't a JSON object ends the loop, returning the entries built before
     * it.
     */
    public static List<Feedback> parseList(JSONArray array){
        List<Feedback> list = new ArrayList<Feedback>();
        try{
            for (int i = 0; i < array.length(); i++){
                JSONObject jo = array.getJSONObject(i);
                Feedback entry = Feedback.parse(jo);
                list.add(entry);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
