/*
 * Fills LocationManagerActivity's hot-city list from the server reply. A "result" of "ok" appends
 * the parsed regions to hotCityList and refreshes the adapter. Any other result, or a body that
 * cannot be parsed, shows a network-error toast. A failed isNotLoginResult check logs out and
 * closes the screen. A failed request shows a separate hot-city failure toast.
 */
package com.minelor.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.Region;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class HotCityCallback extends RequestCallBack<String> {
	private final LocationManagerActivity activity;

	HotCityCallback(LocationManagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			JSONObject json = new JSONObject(responseInfo.result);
			Logger.debug("热门城市列表：" + responseInfo.result);
			if (TTHApplication.isNotLoginResult(json)) {
				if (json.getString("result").equals("ok")) {
					List<Region> cities = Region.parseList(json.getJSONArray("list"));
					// A null or empty list changes nothing, so the list keeps whatever it already
					// held.
					if (cities != null && cities.size() != 0) {
						// addAll appends, so a second successful reply would add its cities after
						// those already shown.
						activity.hotCityList.addAll(cities);
						activity.hotCityAdapter.notifyDataSetChanged();
					}
				} else {
					ToastUtil.show(activity.getApplicationContext(),
							activity.getString(R.string.net_error));
				}
			} else {
				TTHApplication.logout(activity.getApplicationContext());
				activity.finish();
			}
		} catch (JSONException e) {
			ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.get_hot_city_fail));
	}

}
