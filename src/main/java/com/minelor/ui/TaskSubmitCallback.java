package com.minelor.ui;

import com.lidroid.xutils.c.c;
import com.lidroid.xutils.d.a.d;
import com.lidroid.xutils.d.e;
import com.minelor.app.TTHApplication;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class TaskSubmitCallback extends d<String> {
    final HomeFragment home;
    TaskSubmitCallback(final HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onFailure(c error, String msg) {
        home.hideLoading();
        home.showHongbaoError();
    }

    @Override
    public void onSuccess(e<String> responseInfo) {
        home.hideLoading();
        Logger.debug(""+responseInfo.a);
        JSONObject json;
        try {
            json = new JSONObject(responseInfo.a);
            if (TTHApplication.isNotLoginResult(json)) {
                if (json.has("result")) {
                    if("".equals(json.getString("result"))) {
                        home.showHongbaoDialog(json.getInt("type"), json.getString("title"), json.getString("rule"), json.getString("msg"));
                    }else{
                        ToastUtil.show(home.getActivity(), json.getString("msg"));
                    }
                } else {
                    home.showHongbaoError();
                }
            }else{
                TTHApplication.logout(home.getActivity());
                home.getActivity().finish();
            }
        } catch (JSONException ex) {
            home.showHongbaoError();
        }
    }
}
