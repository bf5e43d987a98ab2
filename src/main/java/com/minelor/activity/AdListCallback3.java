package com.minelor.activity;

import com.minelor.app.TTHApplication;
import com.minelor.sql.Setting;
import com.minelor.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取广告列表
 *
 */
class AdListCallback3 extends com.lidroid.xutils.d.a.d<String> {

    final MainActivity activity;

    AdListCallback3(MainActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.d.e<String> result) {
        try {
            JSONObject jsObject = new JSONObject(result.a);
            Logger.log("广告列表：" + result.a);
            String info = jsObject.getString("result");
            if (info.equals("ok")) {
                try {
                    TTHApplication.dbUtils.a(Setting.class, com.lidroid.xutils.db.b.i.a("key", "=", "adlist"));
                    Setting config = new Setting();
                    config.setKey("adlist");
                    config.setValue(jsObject.getJSONArray("list").toString());
                    TTHApplication.dbUtils.c(config);
                } catch (com.lidroid.xutils.c.b e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.c.c error, String msg) {

    }
}
