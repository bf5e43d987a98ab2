/*
 * Maps one order record from the server's JSON into a bean, and parses arrays of such records into
 * a list. Every field has a default (0, 0.00 or an empty string), and fromJson overwrites only the
 * fields whose keys are present, so callers get a usable object even from a sparse or partly
 * broken record. Prices and totals are doubles, while times, icons and texts stay as the raw
 * strings the JSON holds.
 */
package com.minelor.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Order {

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    private String goodsName = "";

    public String getGoodsName() {
        return this.goodsName;
    }

    public void setGoodsName(String paramString) {
        this.goodsName = paramString;
    }

    private int ordersId = 0;

    public int getOrdersId() {
        return this.ordersId;
    }

    public void setOrdersId(int paramInt) {
        this.ordersId = paramInt;
    }

    private String address = "";

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String paramString) {
        this.address = paramString;
    }

    /**
     * Kept as the server's string; nothing here parses or checks its format.
     */
    private String createTime = "";

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String paramString) {
        this.createTime = paramString;
    }

    private String goodsInfo = "";

    public String getGoodsInfo() {
        return this.goodsInfo;
    }

    public void setGoodsInfo(String paramString) {
        this.goodsInfo = paramString;
    }

    /**
     * Raw numeric code from orders_status; this bean holds the number exactly as given.
     */
    private int ordersStatus = 0;

    public int getOrdersStatus() {
        return this.ordersStatus;
    }

    public void setOrdersStatus(int paramInt) {
        this.ordersStatus = paramInt;
    }

    /**
     * Held as a double from getDouble, so amounts such as 0.1 are binary approximations and need
     * rounding or formatting before display.
     */
    private double goodsPrice = 0.00;

    public double getGoodsPrice() {
        return this.goodsPrice;
    }

    public void setGoodsPrice(double paramInt) {
        this.goodsPrice = paramInt;
    }

    private String remark = "";

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String paramString) {
        this.remark = paramString;
    }

    private String goodsIcon = "";

    public String getGoodsIcon() {
        return this.goodsIcon;
    }

    public void setGoodsIcon(String paramString) {
        this.goodsIcon = paramString;
    }

    private double goodsTotal = 0.00;

    public double getGoodsTotal() {
        return this.goodsTotal;
    }

    public void setGoodsTotal(double paramInt) {
        this.goodsTotal = paramInt;
    }

    private String phone = "";

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String paramString) {
        this.phone = paramString;
    }

    private String ordersInfo = "";

    public String getOrdersInfo() {
        return this.ordersInfo;
    }

    public void setOrdersInfo(String paramString) {
        this.ordersInfo = paramString;
    }

    private String name = "";

    public String getName() {
        return this.name;
    }

    public void setName(String paramString) {
        this.name = paramString;
    }

    /**
     * These are declared after the accessors that use them but, like the other fields, stay 0 when
     * their key is missing.
     */
    private int goodsType = 0;
    private int goodsCount = 0;
    private int goodsId = 0;

    public static Order fromJson(JSONObject jObj){

        Order b = new Order();
        // Keys are read top to bottom. If a read throws, as when orders_id holds "x", control
        // jumps to the catch: goods_name and goods_id keep their parsed values, and every field
        // after orders_id stays at its default.
        try {
            if (jObj.has("goods_name"))b.setGoodsName(jObj.getString("goods_name"));
            if (jObj.has("goods_id"))b.setGoodsId(jObj.getInt("goods_id"));
            if (jObj.has("orders_id"))b.setOrdersId(jObj.getInt("orders_id"));
            if (jObj.has("address"))b.setAddress(jObj.getString("address"));
            if (jObj.has("create_time"))b.setCreateTime(jObj.getString("create_time"));
            if (jObj.has("goods_icon"))b.setGoodsIcon(jObj.getString("goods_icon"));
            if (jObj.has("goods_info"))b.setGoodsInfo(jObj.getString("goods_info"));
            if (jObj.has("orders_status"))b.setOrdersStatus(jObj.getInt("orders_status"));
            if (jObj.has("goods_type"))b.setGoodsType(jObj.getInt("goods_type"));
            if (jObj.has("goods_count"))b.setGoodsCount(jObj.getInt("goods_count"));
            if (jObj.has("name"))b.setName(jObj.getString("name"));
            if (jObj.has("goods_price"))b.setGoodsPrice(jObj.getDouble("goods_price"));
            if (jObj.has("remark"))b.setRemark(jObj.getString("remark"));
            // The total is read from the key goods_totle, not goods_total, so a record that uses
            // the other spelling leaves goodsTotal at 0.00.
            if (jObj.has("goods_totle"))b.setGoodsTotal(jObj.getDouble("goods_totle"));
            if (jObj.has("phone"))b.setPhone(jObj.getString("phone"));
            if (jObj.has("orders_info"))b.setOrdersInfo(jObj.getString("orders_info"));

        } catch (Exception e) {
            // Parse errors are only printed, and so is a null jObj, because has() throws on it. In
            // both cases the method still returns the object built so far.
            e.printStackTrace();
        }

        return b;

    }

    public static List<Order> fromJsonArray(JSONArray jsonObjects){

        List<Order> users = new ArrayList<Order>();
        try {
            // If element i is not a JSON object, getJSONObject throws and the loop stops. For
            // three elements where the second is a string, the result holds only the first order.
            for (int i = 0; i < jsonObjects.length(); i++) {
                users.add(Order.fromJson(jsonObjects.getJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return users;
    }
}
