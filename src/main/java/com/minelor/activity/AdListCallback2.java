/*
 * Handles the ad-list HTTP response for LockActivity2. The JSON body is parsed and logged. When
 * TTHApplication.isNotLoginResult accepts it and result is "ok", its list array replaces the
 * Setting row stored under key "adlist". When isNotLoginResult rejects it, the user is logged out
 * and the activity is closed.
 */
package com.minelor.activity;

import com.minelor.app.TTHApplication;
import com.minelor.sql.Setting;
import com.minelor.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class AdListCallback2 extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final LockActivity2 activity;

    AdListCallback2(final LockActivity2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(final com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        try {
            final JSONObject resultObject = new JSONObject(responseInfo.result);
            Logger.log("广告列表：" + responseInfo.result);

            if (TTHApplication.isNotLoginResult(resultObject)) {
                if (resultObject.getString("result").equals("ok")) {
                    try {
                        // The old row is deleted before saving, so at most one adlist row remains.
                        // A DbException from either step is printed and otherwise ignored.
                        TTHApplication.dbUtils.delete(Setting.class, com.lidroid.xutils.db.sqlite.WhereBuilder.b("key", "=", "adlist"));
                        final Setting listSetting = new Setting();
                        listSetting.setKey("adlist");
                        listSetting.setValue(resultObject.getJSONArray("list").toString());
                        TTHApplication.dbUtils.save(listSetting);
                    } catch (final com.lidroid.xutils.exception.DbException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Logout runs on the application context before finish, so it does not depend on
                // the closing activity.
                TTHApplication.logout(this.activity.getApplicationContext());
                this.activity.finish();
            }
        } catch (final JSONException e) {

        }
    }

    /**
     * Network failures are ignored, and the stored ad list stays as it was.
     */
    @Override
    public void onFailure(final com.lidroid.xutils.exception.HttpException error, final String msg) {

    }
}
