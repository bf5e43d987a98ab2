/*
 * Turns JSON into InterestGroup objects. parseList walks an array and hands each element to parse.
 * parse copies id, name, img and the nested "interest" array (through Prize.parseList), each only
 * when its key is present. Exceptions are printed and swallowed, so callers get partial results
 * rather than errors.
 */
package com.minelor.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InterestGroup {
    private int id;
    private String name;
    private String img;
    private List<Prize> interest;

    public List<Prize> getInterest() {
        return interest;
    }

    public void setInterest(List<Prize> interest) {
        this.interest = interest;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * If one element fails, the loop stops there and returns the groups parsed so far. A null
     * array throws on length(), which is caught, so an empty list is returned.
     */
    public static List<InterestGroup> parseList(final JSONArray jsonArray) {
        List<InterestGroup> groups = new ArrayList<>();
        try {
            for(int i = 0;i < jsonArray.length();++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final InterestGroup group = parse(jsonObject);
                groups.add(group);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groups;
    }

    /**
     * Missing keys keep their defaults: id 0, other fields null. If a value fails to convert, such
     * as a non-numeric "id", the later keys are skipped but the group is still returned.
     */
    public static InterestGroup parse(final JSONObject jsonObject) {
        InterestGroup group = new InterestGroup();
        try {
            if(jsonObject.has("id")) {
                group.setId(jsonObject.getInt("id"));
            }
            if(jsonObject.has("name")) {
                group.setName( jsonObject.getString("name"));
            }
            if(jsonObject.has("img")) {
                group.setImg(jsonObject.getString("img"));
            }
            if(jsonObject.has("interest")) {
                group.setInterest(Prize.parseList(jsonObject.getJSONArray("interest")));
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return group;
    }
}
