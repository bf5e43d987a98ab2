/*
 * Handles the reply to the verification code request. The code button is first restored to its
 * enabled default look. On an "ok" result the button is disabled again and the 60-second countdown
 * starts on the activity's handler. The server message is toasted either way, while a parse error
 * or HTTP failure restores the button and shows a send-failed toast.
 */
package com.minelor.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.minelor.huaping.R;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class PasswordSendCodeCallback extends RequestCallBack<String> {
	
	final PasswordActivity activity;
	
	PasswordSendCodeCallback(PasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.codeButton.setEnabled(true);
		activity.codeButton.setText(R.string.code);
		activity.codeButton.setTextColor(activity.getResources().getColor(R.color.code));
		try {
			JSONObject json = new JSONObject(responseInfo.result);
			Logger.log(responseInfo.result);
			String result = json.getString("result");
			String msg = json.getString("msg");
			if(result.equals("ok")) {
				activity.countdownSeconds = 60;
				activity.codeButton.setEnabled(false);
				// Posting with zero delay runs PasswordCountdownTask at once, which shows 59 and
				// then reposts itself every second until it reaches 0.
				activity.handler.postDelayed(activity.countdownTask, 0);
			}
			ToastUtil.show(activity.getApplicationContext(), msg);
		} catch (JSONException e) {
			activity.codeButton.setEnabled(true);
			activity.codeButton.setText(R.string.code);
			activity.codeButton.setTextColor(activity.getResources().getColor(R.color.code));
			ToastUtil.show(activity.getApplicationContext(), "发送验证码失败");
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.codeButton.setEnabled(true);
		activity.codeButton.setText(R.string.code);
		activity.codeButton.setTextColor(activity.getResources().getColor(R.color.code));
		ToastUtil.show(activity.getApplicationContext(), "发送验证码失败");
	}
	
}
