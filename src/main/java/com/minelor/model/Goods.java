/*
 * Holds one shop item read from org.json rows under snake_case keys, with parse filling a single
 * Goods and parseList collecting an array of them. Parsing never lets an exception out: each key
 * is optional, an absent key leaves the field at its default (0 or ""), and the first failing read
 * stops the rest of that row. Values can also be built directly with the ten-argument constructor
 * or changed through the setters.
 */
package com.minelor.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Goods implements Serializable {
    int goodsId = 0;
    String goodsName = "";
    double goodsPrice = 0;
    /**
     * Kept as the string delivered under goods_oldprice, while the current price is read as a
     * double.
     */
    String goodsOldPrice = "";
    int goodsStock = 0;
    int goodsType = 0;
    /**
     * Filled from the goods_count key.
     */
    int goodsCountTotal = 0;
    String goodsIcon = "";
    String goodsInfo = "";
    String goodsUrl = "";

    /**
     * Used by parse, which starts from the field defaults and overwrites only the keys present in
     * the row.
     */
    public Goods(){

    }

    public static Goods parse(JSONObject row){
        Goods goods = new Goods();
        try {
            // Reads run in this order, so for {"goods_id":7,"goods_price":"abc","goods_stock":3}
            // the id is set, getDouble throws on the price, and stock stays 0 though present.
            if (row.has("goods_id")){
                goods.setGoodsId(row.getInt("goods_id"));
            }
            if (row.has("goods_type")){
                goods.setGoodsType(row.getInt("goods_type"));
            }
            if (row.has("goods_name")){
                goods.setGoodsName(row.getString("goods_name"));
            }
            if (row.has("goods_price")){
                goods.setGoodsPrice(row.getDouble("goods_price"));
            }
            if (row.has("goods_oldprice")){
                goods.setGoodsOldPrice(row.getString("goods_oldprice"));
            }
            if (row.has("goods_stock")){
                goods.setGoodsStock(row.getInt("goods_stock"));
            }
            if (row.has("goods_count")){
                goods.setGoodsCountTotal(row.getInt("goods_count"));
            }
            if (row.has("goods_icon")){
                goods.setGoodsIcon(row.getString("goods_icon"));
            }
            if (row.has("goods_info")){
                goods.setGoodsInfo(row.getString("goods_info"));
            }
            if (row.has("goods_url")){
                goods.setGoodsUrl(row.getString("goods_url"));
            }
        }catch (Exception e){
            // Prints the trace and returns the object filled up to the failing key.
            e.printStackTrace();
        }
        return  goods;
    }

    /**
     * Each element goes through parse; if an element is not an object, getJSONObject throws, the
     * loop ends, and only the goods before it are returned.
     */
    public static List<Goods> parseList(JSONArray array){
        List<Goods> goodses = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++){
                Goods goods = parse(array.getJSONObject(i));
                goodses.add(goods);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return  goodses;
    }
    /**
     * Assigns every argument as given, so null strings stay null rather than taking the ""
     * defaults; the parameter order puts goodsType after goodsStock, unlike the key order in
     * parse.
     */
    public Goods(int goodsId, String goodsName, double goodsPrice, String goodsOldPrice, int goodsStock, int goodsType, int goodsCountTotal, String goodsIcon, String goodsInfo, String goodsUrl) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsPrice = goodsPrice;
        this.goodsOldPrice = goodsOldPrice;
        this.goodsStock = goodsStock;
        this.goodsType = goodsType;
        this.goodsCountTotal = goodsCountTotal;
        this.goodsIcon = goodsIcon;
        this.goodsInfo = goodsInfo;
        this.goodsUrl = goodsUrl;
    }

    public int getGoodsCountTotal() {
        return goodsCountTotal;
    }

    public void setGoodsCountTotal(int goodsCountTotal) {
        this.goodsCountTotal = goodsCountTotal;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsOldPrice() {
        return goodsOldPrice;
    }

    public void setGoodsOldPrice(String goodsOldPrice) {
        this.goodsOldPrice = goodsOldPrice;
    }

    public int getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(int goodsStock) {
        this.goodsStock = goodsStock;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public void setGoodsIcon(String goodsIcon) {
        this.goodsIcon = goodsIcon;
    }

    public String getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(String goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }
}
