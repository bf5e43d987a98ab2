/*
 * Handles the reply to the new-password request sent by Password2SubmitListener. The submit button
 * is re-enabled first in every outcome. For a parsed reply the server "msg" is toasted whatever
 * the result, and an "ok" result also finishes the screen. A false result from isNotLoginResult
 * logs the user out instead.
 */
package com.minelor.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class Password2ResetCallback extends RequestCallBack<String> {
	
	final Password2SubmitListener listener;
	
	Password2ResetCallback(Password2SubmitListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		listener.activity.submitButton.setEnabled(true);
		try {
			JSONObject json = new JSONObject(responseInfo.result);
			Logger.log(responseInfo.result);
			if(TTHApplication.isNotLoginResult(json)) {
				// finish() only schedules the close, so the toast on the next line still shows,
				// since it uses the application context.
				if(json.getString("result").equals("ok"))
					listener.activity.finish();
				ToastUtil.show(listener.activity.getApplicationContext(), json.getString("msg"));
			} else {
				TTHApplication.logout(listener.activity.getApplicationContext());
				listener.activity.finish();
			}
		} catch (JSONException e) {
			ToastUtil.show(listener.activity.getApplicationContext(), listener.activity.getString(R.string.net_error));
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		listener.activity.submitButton.setEnabled(true);
		ToastUtil.show(listener.activity.getApplicationContext(), listener.activity.getString(R.string.net_error));
	}
	
}
