/*
 * Handles the home-data response for HomeFragment. When isNotLoginResult accepts the JSON, it
 * replaces the ad and notice lists whose keys are present, refreshes the views, and caches the raw
 * text as the "home" Setting row. Otherwise an attached fragment logs out and finishes its
 * activity. Network failures and unparsable JSON change nothing.
 */
package com.minelor.ui;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.minelor.app.TTHApplication;
import com.minelor.model.AdBanner;
import com.minelor.model.Announcement;
import com.minelor.sql.Setting;
import com.minelor.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class HomeDataCallback extends RequestCallBack<String> {
    final HomeFragment home;
    HomeDataCallback(final HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onFailure(HttpException error, String msg) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.debug(""+responseInfo.result);
        JSONObject json;
        try {
            json = new JSONObject(responseInfo.result);
            if(TTHApplication.isNotLoginResult(json)) {
                if(json.has("adlist")){
                    home.adList = AdBanner.listFromJson(json.getJSONArray("adlist"));
                }
                if(json.has("noticelist")){
                    home.noticeList = Announcement.fromJsonArray(json.getJSONArray("noticelist"));
                }
                // The adapter is notified even when neither key was present. refreshNotices runs
                // only while the fragment is attached.
                home.adapter.notifyDataSetChanged();
                if(home.isAdded()){
                    home.refreshNotices();
                }
                Setting loginBean = new Setting();
                loginBean.setKey("home");
                loginBean.setValue(responseInfo.result);
                try {
                    // Deleting the old "home" rows before saving leaves one cached copy of the
                    // latest response. A DbException only prints its trace, and the lists already
                    // shown stay in place.
                    TTHApplication.dbUtils.delete(Setting.class, WhereBuilder.b("key", "=", "home"));
                    TTHApplication.dbUtils.save(loginBean);
                } catch (DbException dbError) {
                    dbError.printStackTrace();
                }
            }else if(home.isAdded()){
                TTHApplication.logout(home.getActivity());
                home.getActivity().finish();
            }
        } catch (JSONException ex) {

        }

    }
}
