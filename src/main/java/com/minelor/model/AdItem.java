/*
 * Models an ad or menu entry and converts it to and from JSON using snake_case keys such as ad_id,
 * is_home and packagename. fromJson and listFromJson read server data and keep field defaults for
 * absent keys. toJson and toJsonArray write the same keys back, so their text, once parsed as
 * JSON, can be fed to listFromJson again. mergeAds reconciles a freshly fetched server list into a
 * held list, using the home flag to separate server-managed menu entries from other ads.
 */
package com.minelor.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告
 */
public class AdItem implements Serializable {

    /**
     * 广告id
     */
    int adId = 0;

    /**
     * 任务id
     */
    int taskId = 0;

    /**
     * 广告类型
     */
    int adType = 0;

    /**
     * 广告名
     */
    String adName = "";

    /**
     * 广告信息
     */
    String adInfo = "";

    /**
     * 目标地址
     */
    String adUrl = "";

    /**
     * 广告图片
     */
    String adImg = "";

    /**
     * 0 下架 1 上架
     */
    int adStatus = 0;

    /**
     * 下载地址
     */
    String appUrl = "";

    /**
     * 包名
     */
    String packageName = "";

    /**
     * icon
     */
    String icon = "";

    /**
     * 页面
     */
    String activity = "";

    /**
     * adPrice 广告单价
     */
    String adPrice = "";

    /**
     * 任务名
     */
    String taskName = "";

    /**
     * true 1 菜单栏 false 0 广告
     */
    boolean home = false;

    /**
     * 壁纸id
     */
    int wallpaperId = 0;

    /**
     * Carried through the fav key unchanged; nothing here interprets its value, and it stays 0
     * when the key is absent.
     */
    int fav = 0;
    
    /**
     * Labels fields with their JSON key names for debugging, but the output is not JSON: strings
     * are single-quoted and unescaped, so use toJson for anything that must be parsed.
     */
    @Override
	public String toString() {
		return "Ad{" +
				"ad_id=" + adId +
				", ad_type=" + adType +
				", ad_name='" + adName + '\'' +
				", ad_info='" + adInfo + '\'' +
				", ad_url='" + adUrl + '\'' +
				", ad_img='" + adImg + '\'' +
				", ad_status=" + adStatus +
				", app_url='" + appUrl + '\'' +
				", packagename='" + packageName + '\'' +
				", icon='" + icon + '\'' +
				", activity='" + activity + '\'' +
				", ad_price='" + adPrice + '\'' +
				", is_home=" + home +
				", task_id=" + taskId +
				", task_name='" + taskName + '\'' +
				", fav=" + fav +
				", wallpaper_id=" + wallpaperId +
				'}';
	}

    public boolean isHome() {
        return home;
    }

    /**
     * mergeAds forces this to true on every server item, and the flag decides which entries
     * mergeAds may replace or remove.
     */
    public void setHome(boolean home) {
        this.home = home;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public int getWallpaperId() {
        return wallpaperId;
    }

    public void setWallpaperId(int wallpaperId) {
        this.wallpaperId = wallpaperId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getAdPrice() {
        return adPrice;
    }

    public void setAdPrice(String adPrice) {
        this.adPrice = adPrice;
    }

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(String adInfo) {
        this.adInfo = adInfo;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getAdImg() {
        return adImg;
    }

    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }

    public int getAdStatus() {
        return adStatus;
    }

    public void setAdStatus(int adStatus) {
        this.adStatus = adStatus;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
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

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    /**
     * 从JSON对象生成广告对象
     *
     * @param json
     * @return
     */
    public static AdItem fromJson(JSONObject json) {
        // Starts from defaults, so a missing key leaves 0, an empty string or false rather than
        // null.
        AdItem ad = new AdItem();
        try {
            // Keys are read in order inside one try block. A wrong-typed value such as
            // "ad_id":"abc" makes getInt throw, every later key is skipped, and the partly filled
            // item is still returned.
            if (json.has("ad_id")) {
                ad.setAdId(json.getInt("ad_id"));
            }
            if (json.has("task_id")) {
                ad.setTaskId(json.getInt("task_id"));
            }
            if (json.has("ad_type")) {
                ad.setAdType(json.getInt("ad_type"));
            }
            if (json.has("ad_name")) {
                ad.setAdName(json.getString("ad_name"));
            }
            if (json.has("ad_info")) {
                ad.setAdInfo(json.getString("ad_info"));
            }
            if (json.has("ad_url")) {
                ad.setAdUrl(json.getString("ad_url"));
            }
            if (json.has("ad_img")) {
                ad.setAdImg(json.getString("ad_img"));
            }
            if (json.has("ad_status")) {
                ad.setAdStatus(json.getInt("ad_status"));
            }
            if (json.has("app_url")) {
                ad.setAppUrl(json.getString("app_url"));
            }
            if (json.has("packagename")) {
                ad.setPackageName(json.getString("packagename"));
            }
            if (json.has("icon")) {
                ad.setIcon(json.getString("icon"));
            }
            if (json.has("activity")) {
                ad.setActivity(json.getString("activity"));
            }
            if (json.has("ad_price")) {
                ad.setAdPrice(json.getString("ad_price"));
            }
            if (json.has("task_name")) {
                ad.setTaskName(json.getString("task_name"));
            }
            // getBoolean accepts true/false or their string forms; a numeric 1 or 0 throws here,
            // which leaves wallpaper_id and fav at their defaults.
            if (json.has("is_home")) {
                ad.setHome(json.getBoolean("is_home"));
            }
            if (json.has("wallpaper_id")) {
                ad.setWallpaperId(json.getInt("wallpaper_id"));
            }
            if (json.has("fav")) {
            	ad.setFav(json.getInt("fav"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ad;
    }

    /**
     * 从JSON数组生成广告对象列表
     *
     * @param array
     * @return
     */
    public static List<AdItem> listFromJson(JSONArray array) {
        // A non-object element makes getJSONObject throw, which ends the loop. Only the items
        // parsed before it are returned, e.g. 2 of 5 if index 2 is bad.
        List<AdItem> lst = new ArrayList<AdItem>();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                AdItem ad = fromJson(obj);
                lst.add(ad);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lst;
    }

    /**
     * 服务端菜单项全部设置为菜单栏，替换广告列表中同id的菜单项，否则追加；
     * 之后移除广告列表中服务端已不包含的菜单项
     *
     * @param serverAdItems
     * @param adItems
     */
    public static void mergeAds(List<AdItem> serverAdItems, List<AdItem> adItems) {
        // Collects every server id so the pruning pass can tell which local menu items the server
        // still lists.
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < serverAdItems.size(); i++) {
            // Mutates the caller's server items; after the merge the same objects sit in adItems,
            // so later changes to them show through both lists.
            serverAdItems.get(i).setHome(true);
            ids.add(serverAdItems.get(i).getAdId());

            boolean save = true;
            // Only local items already flagged home can be replaced; a non-home ad with the same
            // id is left alone, and the server item is appended beside it.
            for (int j = 0; j < adItems.size(); j++) {
                if (adItems.get(j).isHome() && adItems.get(j).getAdId() == serverAdItems.get(i).getAdId()) {

                    // The inner loop does not break, so every matching home entry is overwritten,
                    // e.g. two local home items with id 7 both become the one server item 7.
                    adItems.set(j, serverAdItems.get(i));
                    save = false;
                }
            }
            // No home item matched, so the server item is appended at the end and the existing
            // order is kept.
            if (save) {
                adItems.add(serverAdItems.get(i));
            }
        }

        // Prunes home items whose id the server no longer sends, while non-home ads are never
        // removed; with an empty server list every home item is dropped.
        for (int i = 0; i < adItems.size(); i++) {
            if (adItems.get(i).isHome()) {
                if (!ids.contains(adItems.get(i).getAdId())) {
                    adItems.remove(i);
                    // Steps back after remove because later elements shift left. Removing index 2
                    // of [a,b,c,d] puts d at index 2, and the decrement makes the next iteration
                    // check it instead of skipping it.
                    i--;
                }
            }
        }
    }

    /**
     * Serialises each item with toJson and parses the string back into an object; an item whose
     * text fails to parse is logged and left out.
     */
    public static String toJsonArray(List<AdItem> adItems) {
        JSONArray adItemArray = new JSONArray();
        for (AdItem item : adItems) {
            try {
                adItemArray.put(new JSONObject(AdItem.toJson(item)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return adItemArray.toString();
    }


    /**
     * 返回Json对象
     *
     * @param ad
     * @return
     */
    public static String toJson(AdItem ad) {
        // Writes the same 17 keys that fromJson reads, with is_home as a boolean, so parsing the
        // output restores the same field values.
        JSONObject json = new JSONObject();
        try {
            json.put("ad_id", ad.getAdId());
            json.put("ad_type", ad.getAdType());
            json.put("ad_name", ad.getAdName());
            json.put("ad_info", ad.getAdInfo());
            json.put("ad_url", ad.getAdUrl());
            json.put("ad_img", ad.getAdImg());
            json.put("ad_status", ad.getAdStatus());
            json.put("app_url", ad.getAppUrl());
            json.put("packagename", ad.getPackageName());
            json.put("icon", ad.getIcon());
            json.put("activity", ad.getActivity());
            json.put("ad_price", ad.getAdPrice());
            json.put("is_home", ad.isHome());
            json.put("task_id", ad.getTaskId());
            json.put("task_name", ad.getTaskName());
            json.put("fav", ad.getFav());
            json.put("wallpaper_id", ad.getWallpaperId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }


}
