/*
 * Stores the ad list from the HTTP response. When the response's "result" field equals "ok", it
 * replaces the Setting row keyed "adlist" with the response's "list" array, saved as JSON text.
 * Any other result value, a body that is not a JSON object, or a missing field leaves the stored
 * list unchanged, and so does a failed request.
 */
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
class AdListCallback3 extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final MainActivity activity;

    AdListCallback3(MainActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> result) {
        try {
            JSONObject jsObject = new JSONObject(result.result);
            Logger.log("广告列表：" + result.result);
            String info = jsObject.getString("result");
            if (info.equals("ok")) {
                try {
                    // Deleting every "adlist" row before saving means each refresh leaves one
                    // current copy instead of adding another row.
                    TTHApplication.dbUtils.delete(Setting.class, com.lidroid.xutils.db.sqlite.WhereBuilder.b("key", "=", "adlist"));
                    Setting config = new Setting();
                    config.setKey("adlist");
                    config.setValue(jsObject.getJSONArray("list").toString());
                    TTHApplication.dbUtils.save(config);
                } catch (com.lidroid.xutils.exception.DbException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {

    }
}
