/*
 * Prizes are parsed from JSON with an id, a name and a randomly chosen offset, written back to
 * JSON by id and name only, and pruned from a list by id. parse shares the static lastIndex across
 * all calls, so each offset depends on the one given to the prize parsed just before.
 */
package com.minelor.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Prize {


    int id = 0;
    String name = "";
    private  int offset;
    public Prize(){

    }


    /**
     * For each prize in from, removes the first entry in rules with the same id; break leaves the
     * inner loop right after the removal, so the for-each never advances over the changed list.
     * Example: from ids [1,1] and rules [1,1,2] leave rules [2]; a single 1 in from would leave
     * [1,2].
     */
    public static  void removeMatching(List<Prize> from,List<Prize> rules){
        for (Prize toRemove : from) {
            for(Prize prize:rules){
                if (toRemove.getId() == prize.getId()) {
                    rules.remove(prize);
                    break;
                }
            }
        }
    }

    public static List<Prize> parseList(JSONArray array){
        List<Prize> prizes = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++){
                Prize prize = parse(array.getJSONObject(i));
                prizes.add(prize);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return  prizes;
    }
    /**
     * lastIndex times 20 always equals the offset given to the previous prize.
     */
    public static int lastIndex = 0;
    public static  Prize parse(JSONObject row){
        Prize prize = new Prize();
        try {
            if (row.has("id")){
                prize.setId(row.getInt("id"));
            }
            if (row.has("name")){
                prize.setName(row.getString("name"));
            }
            // direction is 0 to 3; when it repeats lastIndex it is bumped by one, so two prizes
            // parsed in a row never share an offset. Example: lastIndex 3 and direction 3 give
            // offset 80 and lastIndex 4, after which any direction differs.
            int direction =  ((int)(Math.random()*10))%4;
            if (direction == lastIndex){
                prize.setOffset((lastIndex+1) * 20);
                lastIndex = lastIndex + 1;
            }else{
                prize.setOffset((direction) * 20);
                lastIndex = direction;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return  prize;
    }


    /**
     * Writes only id and name, so offset is not carried; a JSONException is ignored.
     */
    public static  String toJson(Prize prize){
        JSONObject json = new JSONObject();
        try {
            json.put("id",prize.getId());
            json.put("name",prize.getName());
        } catch (JSONException e) {

        }
        return json.toString();
    }

    /**
     * Each prize goes through its JSON string and back to a JSONObject before being added; parsing
     * the result again assigns fresh random offsets.
     */
    public static  String toJsonArrayString(List<Prize> prizes){
        JSONArray array = new JSONArray();
        for (Prize prize : prizes){
            try {
                array.put(new JSONObject(Prize.toJson(prize)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array.toString();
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

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
