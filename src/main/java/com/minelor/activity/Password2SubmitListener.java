/*
 * Validates the new password on Password2Activity and sends it to be reset. The checks run in
 * order: not empty, at least 6 characters, and equal to the repeated entry; the first failure
 * shows a toast and stops. When all pass, the button is disabled, and the phone number from the
 * launching intent is joined with the encoded password by "|". The result is encoded and sent as
 * the "info" query parameter of a GET.
 */
package com.minelor.activity;

import android.view.View;

import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.RequestParams;
import com.minelor.app.TTHApplication;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.util.ToastUtil;

class Password2SubmitListener implements View.OnClickListener {

	final Password2Activity activity;
	
	Password2SubmitListener(Password2Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.newPasswordEdit.getText().toString().equals("")) {
			ToastUtil.show(activity.getApplicationContext(), "请填写新密码");
		} else if(activity.newPasswordEdit.getText().toString().length() < 6) {
			ToastUtil.show(activity.getApplicationContext(), "密码不能小于6位");
		} else if(!activity.newPasswordEdit.getText().toString().equals(activity.repeatPasswordEdit.getText().toString())) {
			ToastUtil.show(activity.getApplicationContext(), "两次密码不一致");
		} else {
			activity.submitButton.setEnabled(false);
			RequestParams params = new RequestParams();
			StringBuilder sb = new StringBuilder();
			// The "phone" extra is set by PasswordVerifyCallback when it opens this screen.
			sb.append(activity.getIntent().getStringExtra("phone"));
			sb.append("|");
			sb.append(ParamEncoder.encodePassword(activity.newPasswordEdit.getText().toString()));
			params.addQueryStringParameter("info", ParamEncoder.encode(sb.toString(), ""));
			Logger.log("http://www.orderservice.example/user/resetpwd");
			TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
			TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://www.orderservice.example/user/resetpwd", params, new Password2ResetCallback(this));
		}
	}
	
}
