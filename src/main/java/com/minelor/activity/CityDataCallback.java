/*
 * Handles the reply to CityActivity's region list request. The current level decides which
 * activity list the 'list' array replaces: provinces at 0, cities at 1, districts at 2. The
 * adapter is then told to redraw. A non-'ok' reply shows its msg and keeps the old list, a
 * logged-out reply logs out and closes the screen, and a parse or network failure shows
 * netErrorLayout.
 */
package com.minelor.activity;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.City;
import com.minelor.model.District;
import com.minelor.model.Province;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class CityDataCallback extends RequestCallBack<String> {
    final CityActivity activity;

    CityDataCallback(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The error layout is hidden before parsing and shown again only if parsing fails.
        activity.netErrorLayout.setVisibility(View.GONE);
        activity.hideLoading();
        try {
            JSONObject result = new JSONObject(responseInfo.result);
            Logger.debug(responseInfo.result);
            if (TTHApplication.isNotLoginResult(result)) {
                if (result.getString("result").equals("ok")) {
                    // 解析
                    switch (activity.level) {
                        case 0:
                            activity.provinces = Province
                                    .listFromJson(result
                                            .getJSONArray("list"));
                            break;
                        case 1:
                            activity.cities = City.listFromJson(result
                                    .getJSONArray("list"));
                            break;
                        case 2:
                            activity.districts = District.parseList(result
                                    .getJSONArray("list"));
                            break;
                    }
                    // This call is needed because the adapter reads the activity's lists directly
                    // and has no other way to learn they changed.
                    activity.adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(activity.getApplicationContext(),
                            result.getString("msg"));
                }
            } else {
                TTHApplication.logout(activity.getApplicationContext());
                activity.finish();
            }
        } catch (JSONException e) {
            activity.netErrorLayout.setVisibility(View.VISIBLE);
            ToastUtil.show(activity.getApplicationContext(),
                    activity.getString(R.string.net_error));
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.hideLoading();
        activity.netErrorLayout.setVisibility(View.VISIBLE);
        ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
    }
}
