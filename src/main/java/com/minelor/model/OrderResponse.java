/*
 * Parses an order response: a result string, one nested order and a list of log entries, each from
 * its own key. parse hands the order object to Order.parse and the list array to
 * LogEntry.parseList, which calls LogEntry.parse per element. Each parser sets a field only when
 * its key is present, so absent parts stay null or zero and callers must check getOrder and
 * getList for null.
 */
package com.minelor.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderResponse {
    private String result;
    private List<LogEntry> list;
    private Order order;

    /**
     * order is read before list, so if order exists but is not a JSON object, getJSONObject
     * throws, the exception is printed and list is never read. The nested parsers catch their own
     * errors, so a bad field inside the order does not stop list from being read.
     */
    public static OrderResponse parse(JSONObject json){
        OrderResponse response = new OrderResponse();
        try{
            if (json.has("result")){
                response.setResult(json.getString("result"));
            }
            if (json.has("order")){
                response.setOrder(Order.parse(json.getJSONObject("order")));
            }
            if (json.has("list")){
                response.setList(LogEntry.parseList(json.getJSONArray("list")));
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return response;
    }

    public void setResult(String result){
        this.result=result;
    }
    public void setList(List<LogEntry> list){
        this.list=list;
    }
    public void setOrder(Order order){
        this.order=order;
    }
    public String getResult(){
        return result;
    }
    public List<LogEntry> getList(){
        return list;
    }
    public Order getOrder(){
        return order;
    }
     /**
      * Holds one order's goods and shipping details. Several getters are named differently from
      * their setters: getOrderTime, getExchangeNums, getExchangeName and getExchangeImg return
      * createTime, expressNum, expressName and expressIcon.
      */
     public static  class Order
     {
         private  String goodsName;
         private String goodsIcon;
         private String createTime;
         private String expressNum;
         /**
          * Filled through getDouble, so a price sent as a JSON number or a numeric string ends up
          * here; left unset it is 0.0.
          */
         private  double goodsPrice;
         private String expressName;
         private String expressIcon;
         private int goodsType;
         private int goodsCount;
         private int goodsId;
         /**
          * Reads present keys only and stops at the first failed conversion. goods_id is read
          * first, so for example goods_price holding "abc" leaves the five fields read before it
          * set, while the price and every later field stay 0 or null.
          */
         public static Order parse(JSONObject json)
         {
             Order order = new Order();
             try{
                 if (json.has("goods_id"))
                 {
                     order.setGoodsId(json.getInt("goods_id"));
                 }
                if (json.has("goods_name"))
                {
                    order.setGoodsName(json.getString("goods_name"));
                }
                 if (json.has("goods_icon"))
                 {
                     order.setGoodsIcon(json.getString("goods_icon"));
                 }
                 if (json.has("create_time"))
                 {
                     order.setCreateTime(json.getString("create_time"));
                 }
                 if (json.has("express_num"))
                 {
                     order.setExpressNum(json.getString("express_num"));
                 }
                 if (json.has("goods_price"))
                 {
                     order.setGoodsPrice(json.getDouble("goods_price"));
                 }
                 if (json.has("express_name"))
                 {
                     order.setExpressName(json.getString("express_name"));
                 }
                 if (json.has("express_icon"))
                 {
                     order.setExpressIcon(json.getString("express_icon"));
                 }
                 if (json.has("goods_type"))
                 {
                     order.setGoodsType(json.getInt("goods_type"));
                 }
                 if (json.has("goods_count"))
                 {
                     order.setGoodsCount(json.getInt("goods_count"));
                 }
             }catch (JSONException e){
                 e.printStackTrace();
             }

             return order;
         }

         public int getGoodsId() {
             return goodsId;
         }

         public void setGoodsId(int goodsId) {
             this.goodsId = goodsId;
         }

         public void setGoodsName(String goodsName)
         {
             this.goodsName = goodsName;
         }
         public void setGoodsIcon(String goodsIcon)
         {
             this.goodsIcon = goodsIcon;
         }
         public void setCreateTime(String createTime)
         {
             this.createTime = createTime;
         }
         public void setExpressNum(String expressNum)
         {
             this.expressNum = expressNum;
         }
         public void setGoodsPrice(double goodsPrice)
         {
             this.goodsPrice = goodsPrice;
         }
         public void setExpressName(String expressName)
         {
             this.expressName = expressName;
         }
         public void setExpressIcon(String expressIcon)
         {
             this.expressIcon = expressIcon;
         }
         public void setGoodsType(int goodsType)
         {
             this.goodsType = goodsType;
         }
         public void setGoodsCount(int goodsCount)
         {
             this.goodsCount = goodsCount;
         }
         public String getGoodsName()
         {
             return goodsName ;
         }
         public String getGoodsIcon()
         {
             return goodsIcon ;
         }
         /**
          * Returns the value parsed from create_time.
          */
         public String getOrderTime()
         {
             return createTime ;
         }
         /**
          * Returns the value parsed from express_num.
          */
         public String getExchangeNums()
         {
             return expressNum ;
         }
         public double getGoodsPrice()
         {
             return goodsPrice ;
         }
         /**
          * Returns the value parsed from express_name.
          */
         public String getExchangeName()
         {
             return expressName ;
         }
         /**
          * Returns the value parsed from express_icon.
          */
         public String getExchangeImg()
         {
             return expressIcon ;
         }
         public int getGoodsType()
         {
             return goodsType ;
         }
         public int getGoodsCount()
         {
             return goodsCount ;
         }
     }
    /**
     * One entry of the response's list, with a time and a context string; unlike the outer class
     * it is Serializable.
     */
    public static class LogEntry implements Serializable{

        private String time;
        private String context;

        /**
         * Missing keys leave time or context null; getContent returns the context value.
         */
        public static LogEntry parse(JSONObject json){
            LogEntry en = new LogEntry();
            try{
                if (json.has("time")){
                    en.setTime(json.getString("time"));
                }
                if (json.has("context")){
                    en.setContext(json.getString("context"));
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
            return en;
        }

        /**
         * Collects entries in array order, returning those built before the first element that
         * isn't a JSON object; an empty array gives an empty list.
         */
        public static List<LogEntry> parseList(JSONArray arrays){
            List<LogEntry> list = new ArrayList<>();
            try{
                for (int i = 0; i < arrays.length(); i++){
                    JSONObject json = arrays.getJSONObject(i);
                    list.add(LogEntry.parse(json));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return list;
        }

        public void setTime(String time) {
            this.time = time;
        }
        public void setContext(String context){
            this.context=context;
        }
        public String getTime(){
            return time;
        }
        public String getContent(){
            return context;
        }
    }
}
