/*
 * Follows the portrait upload. It disables the crop screen's save button when the request starts
 * and re-enables it on success or failure. A result of login logs out and closes the screen. error
 * shows the server message. ok shows the message, closes the screen and refetches the dynamic
 * config. A missing result or bad JSON shows the network error text.
 */
package com.minelor.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.ConfigApi;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class PortraitUploadCallback extends RequestCallBack<String> {
	
	final CropUploadListener outer;

	PortraitUploadCallback(CropUploadListener outer) {
		this.outer = outer;
	}
	
	@Override
	public void onStart() {
		// Disabling the button stops a second upload from starting while this one runs.
		outer.activity.saveButton.setEnabled(false);
		ToastUtil.show(outer.activity.getApplicationContext(), "正在上传头像...");
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		outer.activity.saveButton.setEnabled(true);
		Logger.debug("" + responseInfo.result);
		try {
			JSONObject json = new JSONObject(responseInfo.result);
			// A result value other than login, error or ok shows nothing.
			if (json.has("result")) {
				if (json.getString("result").equals("login")) {
					TTHApplication.logout(outer.activity.getApplicationContext());
					outer.activity.finish();
				} else if(json.getString("result").equals("error")) {
					ToastUtil.show(outer.activity.getApplicationContext(), json.getString("msg"));
				} else if(json.getString("result").equals("ok")) {
					ToastUtil.show(outer.activity.getApplicationContext(), json.getString("msg"));
					outer.activity.finish();
					// The config fetch gets the application context, so it runs even though the
					// activity was just finished.
					ConfigApi.fetchDynamicConfig(outer.activity.getApplicationContext());
				}
			} else {
				ToastUtil.show(outer.activity.getApplicationContext(), outer.activity.getString(R.string.net_error));
			}
		} catch (JSONException e) {
			ToastUtil.show(outer.activity.getApplicationContext(), outer.activity.getString(R.string.net_error));
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		outer.activity.saveButton.setEnabled(true);
		ToastUtil.show(outer.activity.getApplicationContext(), outer.activity.getString(R.string.net_error));
	}

}
