/*
 * Loads one app task's details into AppActivity. A false isNotLoginResult logs the user out.
 * Result "ok" parses "list" into an AdItem, names the APK from ParamEncoder.hash of its URL,
 * enables download and renders. Any other result hides loading and toasts the server message.
 */
package com.minelor.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.AdItem;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.util.ToastUtil;

import org.json.JSONObject;

class AppDetailsCallback extends RequestCallBack<String> {
	final AppActivity activity;

	AppDetailsCallback(AppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		try {
			JSONObject json = new JSONObject(response.result);
			Logger.debug(response.result + "");
			if (!TTHApplication.isNotLoginResult(json)) {
				TTHApplication.logout(activity.getApplicationContext());
				activity.finish();
			} else if (json.getString("result").equals("ok")) {
				activity.task = AdItem.fromJson(json.getJSONObject("list"));
				activity.apkName = ParamEncoder.hash(activity.task.getAppUrl()) + ".apk";
				activity.downloadButton.setEnabled(true);
				activity.renderTask();
			} else {
				activity.hideLoading();
				ToastUtil.show(activity.getApplicationContext(), json.getString("msg"));
			}
		} catch (Exception e) {
			// Any parse or field error, including one thrown by renderTask, goes through onFailure
			// with no HttpException, so the user sees the network-error toast.
			onFailure(null, e.getMessage());
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.hideLoading();
		ToastUtil.show(activity.getApplicationContext(), R.string.net_error);
	}
}
