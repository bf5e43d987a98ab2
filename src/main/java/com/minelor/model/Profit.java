/*
 * Holds earnings figures read from a JSON object: eight double amounts plus a list of seven floats
 * for the weekly figures. fromJson starts from a new instance whose amounts are zero and whose
 * list holds seven zeros, then copies only the keys present in the JSON. Weekly values are written
 * into that list by index. Any exception while parsing is printed, and the partly filled instance
 * is still returned.
 */
package com.minelor.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Profit {
    /**
     * 总收益
     */
    double allPrice = 0;

    /**
     * 昨日收益
     */
    double yesterdayPrice = 0;

    /**
     * 截止现在收益
     */
    double nowPrice = 0;

    /**
     * 今日收益
     */
    double todayPrice = 0;

    /**
     * 左滑收益
     */
    double leftPrice = 0;

    /**
     * 右滑收益
     */
    double rightPrice = 0;

    /**
     * 注册奖励收益
     */
    double regPrice = 0;

    /**
     * 邀请收益
     */
    double invitePrice = 0;

    /**
     * 每周收益
     */
    List<Float> priceList = new ArrayList<>();

    /**
     * Seven zeros are placed up front because fromJson writes entries with set(i, ...), which
     * needs the slot to exist already; set on an empty ArrayList would throw
     * IndexOutOfBoundsException.
     */
    public Profit() {
        priceList.add((float) 0);
        priceList.add((float) 0);
        priceList.add((float) 0);
        priceList.add((float) 0);
        priceList.add((float) 0);
        priceList.add((float) 0);
        priceList.add((float) 0);
    }

    /**
     * A missing key leaves that field at zero. If getDouble cannot convert a value, it throws, and
     * every key checked after that one is skipped.
     */
    public static Profit fromJson(JSONObject json) {
        Profit profit = new Profit();
        try {
            if (json.has("all_price")) {
                profit.setAllPrice(json.getDouble("all_price"));
            }
            if (json.has("yesterday_price")) {
                profit.setYesterdayPrice(json.getDouble("yesterday_price"));
            }
            if (json.has("now_price")) {
                profit.setNowPrice(json.getDouble("now_price"));
            }
            if (json.has("today_price")) {
                profit.setTodayPrice(json.getDouble("today_price"));
            }
            if (json.has("left_price")) {
                profit.setLeftPrice(json.getDouble("left_price"));
            }
            if (json.has("right_price")) {
                profit.setRightPrice(json.getDouble("right_price"));
            }
            if (json.has("reg_price")) {
                profit.setRegPrice(json.getDouble("reg_price"));
            }
            if (json.has("invite_price")) {
                profit.setInvitePrice(json.getDouble("invite_price"));
            }
            // A price_list that is not an array makes getJSONArray throw, so the weekly list stays
            // at its seven zeros.
            if (json.has("price_list") && !json.get("price_list").equals("null")) {
                for (int i = 0; i < json.getJSONArray("price_list").length(); i++) {
                    // Null entries, and entries equal to the string "null", are skipped, so their
                    // slots keep 0; for example, [1.5, null, 2] gives [1.5, 0.0, 2.0, 0.0, 0.0,
                    // 0.0, 0.0].
                    if (!json.getJSONArray("price_list").isNull(i) && !"null".equals(json.getJSONArray("price_list").get(i))) {
                        // An array longer than seven makes set throw at index 7; the catch below
                        // absorbs it, keeping the first seven values. The double is narrowed to
                        // float here.
                        profit.getPriceList().set(i, (float) json.getJSONArray("price_list").getDouble(i));
                    }
                }
            }
        } catch (Exception e) {
            // The exception is only printed, and any fields set before the failure keep their
            // values.
            e.printStackTrace();
        }
        return profit;
    }

    @Override
    public String toString() {
        // Labels each figure with its JSON key name and puts the numbers in quotes.
        return "Profit{" +
                "all_price='" + allPrice + '\'' +
                ", yesterday_price='" + yesterdayPrice + '\'' +
                ", now_price='" + nowPrice + '\'' +
                ", today_price='" + todayPrice + '\'' +
                ", left_price='" + leftPrice + '\'' +
                ", right_price='" + rightPrice + '\'' +
                ", reg_price='" + regPrice + '\'' +
                ", invite_price='" + invitePrice + '\'' +
                ", price_list=" + priceList +
                '}';
    }

    public double getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(double allPrice) {
        this.allPrice = allPrice;
    }

    public double getYesterdayPrice() {
        return yesterdayPrice;
    }

    public void setYesterdayPrice(double yesterdayPrice) {
        this.yesterdayPrice = yesterdayPrice;
    }

    public double getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(double nowPrice) {
        this.nowPrice = nowPrice;
    }

    public double getTodayPrice() {
        return todayPrice;
    }

    public void setTodayPrice(double todayPrice) {
        this.todayPrice = todayPrice;
    }

    public double getLeftPrice() {
        return leftPrice;
    }

    public void setLeftPrice(double leftPrice) {
        this.leftPrice = leftPrice;
    }

    public double getRightPrice() {
        return rightPrice;
    }

    public void setRightPrice(double rightPrice) {
        this.rightPrice = rightPrice;
    }

    public double getRegPrice() {
        return regPrice;
    }

    public void setRegPrice(double regPrice) {
        this.regPrice = regPrice;
    }

    public double getInvitePrice() {
        return invitePrice;
    }

    public void setInvitePrice(double invitePrice) {
        this.invitePrice = invitePrice;
    }

    /**
     * Returns the list object the instance holds, so changes made through it, like fromJson's set
     * calls, change this Profit.
     */
    public List<Float> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<Float> priceList) {
        this.priceList = priceList;
    }
}
