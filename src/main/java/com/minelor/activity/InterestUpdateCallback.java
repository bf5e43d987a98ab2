/*
 * Handles the reply after the user's interests are saved. On "ok", the server's "msg" is shown as
 * a toast and ConfigApi fetches the dynamic config again. Any other result, or an unparseable
 * body, shows the network-error toast. A failed isNotLoginResult check logs out and closes
 * InterestActivity. A failed request shows the same network-error toast.
 */
package com.minelor.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.Logger;
import com.minelor.util.ConfigApi;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class InterestUpdateCallback extends RequestCallBack<String> {
	private final InterestActivity activity;

	InterestUpdateCallback(InterestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			JSONObject json = new JSONObject(responseInfo.result);
			Logger.debug("修改兴趣：" + responseInfo.result);
			if (TTHApplication.isNotLoginResult(json)) {
				if (json.getString("result").equals("ok")) {
					// The toast text comes straight from the server; if "msg" is missing,
					// getString throws JSONException, and the catch below shows the network-error
					// toast instead.
					ToastUtil.show(activity.getApplicationContext(), json.getString("msg"));
					// The config is fetched again only after the server has confirmed the save.
					ConfigApi.fetchDynamicConfig(activity.getApplicationContext());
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
		ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
	}

}
