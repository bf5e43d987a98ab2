package com.minelor.ui;

import com.lidroid.xutils.c.b;
import com.lidroid.xutils.c.c;
import com.lidroid.xutils.d.a.d;
import com.lidroid.xutils.d.e;
import com.lidroid.xutils.db.b.i;
import com.minelor.app.TTHApplication;
import com.minelor.model.AdBanner;
import com.minelor.model.Announcement;
import com.minelor.sql.Setting;
import com.minelor.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class HomeDataCallback extends d<String> {
    final HomeFragment home;
    HomeDataCallback(final HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onFailure(c error, String msg) {

    }

    @Override
    public void onSuccess(e<String> responseInfo) {
        Logger.debug(""+responseInfo.a);
        JSONObject json;
        try {
            json = new JSONObject(responseInfo.a);
            if(TTHApplication.isNotLoginResult(json)) {
                if(json.has("adlist")){
                    home.adList = AdBanner.listFromJson(json.getJSONArray("adlist"));
                }
                if(json.has("noticelist")){
                    home.noticeList = Announcement.fromJsonArray(json.getJSONArray("noticelist"));
                }
                home.adapter.notifyDataSetChanged();
                if(home.isRefreshNeeded()){
                    home.refreshNotices();
                }
                Setting loginBean = new Setting();
                loginBean.setKey("home");
                loginBean.setValue(responseInfo.a);
                try {
                    TTHApplication.dbUtils.a(Setting.class, i.a("key", "=", "home"));
                    TTHApplication.dbUtils.c(loginBean);
                } catch (b dbError) {
                    dbError.printStackTrace();
                }
            }else{
                TTHApplication.logout(home.getActivity());
                home.getActivity().finish();
            }
        } catch (JSONException ex) {

        }

    }
}
