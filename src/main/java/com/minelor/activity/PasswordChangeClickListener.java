package com.minelor.activity;

import android.view.View;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.minelor.app.TTHApplication;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.util.ToastUtil;

class PasswordChangeClickListener implements View.OnClickListener {
	final PasswordChangeActivity activity;

	PasswordChangeClickListener(PasswordChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.oldPasswordEdit.getText().toString().equals("")) {
			ToastUtil.show(this.activity.getApplicationContext(), "请填写原密码");
		} else {
			if (this.activity.newPasswordEdit.getText().toString().equals("")) {
				ToastUtil.show(this.activity.getApplicationContext(), "请填写新密码");
			} else {
				if (this.activity.newPasswordEdit.getText().toString().length() < 6) {
					ToastUtil.show(this.activity.getApplicationContext(), "密码不能小于6位");
				} else {
					if (this.activity.oldPasswordEdit.getText().toString().length() < 6) {
						ToastUtil.show(this.activity.getApplicationContext(), "密码不能小于6位");
					} else {
						if (!this.activity.newPasswordEdit.getText().toString().equals(this.activity.repeatPasswordEdit.getText().toString())) {
							ToastUtil.show(this.activity.getApplicationContext(), "两次密码不一致");
						} else {
							// Blocks duplicate submits while the request is pending;
							// PasswordChangeCallback re-enables the button on success, parse
							// failure and network failure alike.
							this.activity.submitButton.setEnabled(false);

							RequestParams params = new RequestParams();
							// The info value is phone|userKey|encodedOld|encodedNew, with each
							// password passed through ParamEncoder.encodePassword. The joined
							// string then goes through ParamEncoder.encode with an empty second
							// argument.
							StringBuilder s = new StringBuilder();

							s.append(TTHApplication.phone);
							s.append("|");
							s.append(TTHApplication.userKey);
							s.append("|");
							s.append(ParamEncoder.encodePassword(this.activity.oldPasswordEdit.getText().toString()));
							s.append("|");
							s.append(ParamEncoder.encodePassword(this.activity.newPasswordEdit.getText().toString()));

							params.addQueryStringParameter("info", ParamEncoder.encode(s.toString(), ""));
							Logger.debug("http://www.service.example/user/edditpwd");
							TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
							TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://www.service.example/user/edditpwd", params, new PasswordChangeCallback(this));
						}
					}
				}
			}
		}
	}
}
