/*
 * Sends the phone number and the typed verification code to the server for checking. An empty
 * phone, a phone shorter than 11 characters and an empty code are rejected in that order, each
 * with its own toast. Otherwise phone and code are joined as phone|code, encoded through
 * ParamEncoder and sent as the "info" query parameter of a GET. PasswordVerifyCallback handles the
 * reply.
 */
package com.minelor.activity;

import android.view.View;

import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.RequestParams;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.util.ToastUtil;

class PasswordVerifyListener implements View.OnClickListener {

	final PasswordActivity activity;
	
	PasswordVerifyListener(PasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.phoneEdit.getText().toString().equals("")) {
			ToastUtil.show(activity.getApplicationContext(), "请填写手机号");
		} else if(activity.phoneEdit.getText().toString().length() < 11) {
			ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.phone_error));
		} else if(activity.codeEdit.getText().toString().equals("")) {
			ToastUtil.show(activity.getApplicationContext(), "请填写验证码");
		} else {
			RequestParams params = new RequestParams();
			StringBuilder sb = new StringBuilder();
			sb.append(activity.phoneEdit.getText().toString());
			sb.append("|");
			sb.append(activity.codeEdit.getText().toString());
			params.addQueryStringParameter("info", ParamEncoder.encode(sb.toString(), ""));
			Logger.log("http://www.orderservice.example/user/checkmsg");
			// The user agent is set on the shared httpUtils before the send, as the other request
			// listeners here also do.
			TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
			TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://www.orderservice.example/user/checkmsg", params, new PasswordVerifyCallback(this));
		}
	}
	
}
