package com.minelor.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.huaping.R;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class PhoneChangeSendCodeCallback extends RequestCallBack<String> {
	final PhoneChangeActivity activity;

	PhoneChangeSendCodeCallback(PhoneChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		this.activity.codeButton.setEnabled(true);
		this.activity.codeButton.setText(R.string.code);
		this.activity.codeButton.setTextColor(this.activity.getResources().getColor(R.color.code));
		Logger.debug("" + responseInfo.result);
		try {
			JSONObject json = new JSONObject(responseInfo.result);
			String result = json.getString("result");
			String msg = json.getString("msg");

			if (result.equals("ok")) {
				// start the 60 second resend countdown
				this.activity.countdownSeconds = 60;
				this.activity.codeButton.setEnabled(false);
				// A zero delay runs the countdown task on the next handler turn, so the label
				// changes to the remaining seconds at once rather than after a second.
				this.activity.handler.postDelayed(this.activity.countdownTask, 0);
			}
			ToastUtil.show(this.activity.getApplicationContext(), msg);
		} catch (JSONException e) {
			this.activity.codeButton.setEnabled(true);
			this.activity.codeButton.setText(R.string.code);
			//定义按钮前景色
			this.activity.codeButton.setTextColor(this.activity.getResources().getColor(R.color.code));
			ToastUtil.show(this.activity.getApplicationContext(), "发送验证码失败");
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		this.activity.codeButton.setEnabled(true);
		this.activity.codeButton.setText(R.string.code);
		this.activity.codeButton.setTextColor(this.activity.getResources().getColor(R.color.code));
		ToastUtil.show(this.activity.getApplicationContext(), "发送验证码失败");

	}
}
