package com.minelor.activity;

import com.lidroid.xutils.c.c;
import com.lidroid.xutils.d.a.d;
import com.lidroid.xutils.d.e;
import com.minelor.huaping.R;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class PasswordSendCodeCallback extends d<String> {
	
	final PasswordActivity activity;
	
	PasswordSendCodeCallback(PasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(e<String> responseInfo) {
		activity.codeButton.setEnabled(true);
		activity.codeButton.setText(R.string.code);
		activity.codeButton.setTextColor(activity.getResources().getColor(R.color.code));
		try {
			JSONObject json = new JSONObject(responseInfo.a);
			Logger.log(responseInfo.a);
			String result = json.getString("result");
			String msg = json.getString("msg");
			if(result.equals("")) {
				activity.countdownSeconds = 60;
				activity.codeButton.setEnabled(false);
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
	public void onFailure(c error, String msg) {
		activity.codeButton.setEnabled(true);
		activity.codeButton.setText(R.string.code);
		activity.codeButton.setTextColor(activity.getResources().getColor(R.color.code));
		ToastUtil.show(activity.getApplicationContext(), "发送验证码失败");
	}
	
}
