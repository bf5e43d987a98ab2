/*
 * Handles the reply to the phone and code check. The server message is toasted. On an "ok" result,
 * the typed phone number is passed as the "phone" extra to Password2Activity, which is opened, and
 * this screen finishes. Parse errors and HTTP failures show the network error text.
 */
package com.minelor.activity;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.minelor.huaping.R;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class PasswordVerifyCallback extends RequestCallBack<String> {
	
	final PasswordVerifyListener listener;
	
	PasswordVerifyCallback(PasswordVerifyListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			JSONObject json = new JSONObject(responseInfo.result);
			String result = json.getString("result");
			String msg = json.getString("msg");
			ToastUtil.show(listener.activity.getApplicationContext(), msg);
			if(result.equals("ok")) {
				Intent intent = new Intent(listener.activity.getApplicationContext(), Password2Activity.class);
				// The phone is read from the field when the reply arrives, so it is whatever the
				// field holds at that moment.
				intent.putExtra("phone", listener.activity.phoneEdit.getText().toString());
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				listener.activity.startActivity(intent);
				listener.activity.finish();
			}
			ToastUtil.show(listener.activity.getApplicationContext(), json.getString("msg"));
		} catch (JSONException e) {
			ToastUtil.show(listener.activity.getApplicationContext(), listener.activity.getString(R.string.net_error));
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.show(listener.activity.getApplicationContext(), listener.activity.getString(R.string.net_error));
	}
	
}
