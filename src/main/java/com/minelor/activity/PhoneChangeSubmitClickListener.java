package com.minelor.activity;

import android.view.View;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.util.ToastUtil;

class PhoneChangeSubmitClickListener implements View.OnClickListener {
	final PhoneChangeActivity activity;

	PhoneChangeSubmitClickListener(PhoneChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.newPhoneEdit.getText().toString().equals("")) {
			ToastUtil.show(this.activity.getApplicationContext(), "请填写新手机号");
		} else {
			if (this.activity.newPhoneEdit.getText().toString().length() < 11) {
				ToastUtil.show(this.activity.getApplicationContext(), this.activity.getString(R.string.phone_error));
			} else {
				if (this.activity.oldPhoneEdit.getText().toString().equals("")) {
					ToastUtil.show(this.activity.getApplicationContext(), "请填写旧手机号");
				} else {
					if (this.activity.oldPhoneEdit.getText().toString().length() < 11) {
						ToastUtil.show(this.activity.getApplicationContext(), this.activity.getString(R.string.phone_error));
					} else {
						if (this.activity.codeEdit.getText().toString().equals("")) {
							ToastUtil.show(this.activity.getApplicationContext(), "请填写验证码");
						} else {
							if (this.activity.passwordEdit.getText().toString().equals("")) {
								ToastUtil.show(this.activity.getApplicationContext(), "请填写密码");
							} else {
								// The button stays disabled until PhoneChangeCallback re-enables
								// it on success, parse failure or network failure, so repeated
								// taps cannot send duplicate requests.
								this.activity.submitButton.setEnabled(false);

								// info is oldPhone|userKey|newPhone|encodedPassword|code. Only the
								// password goes through ParamEncoder.encodePassword; the code is
								// sent as typed. The joined string is then passed through
								// ParamEncoder.encode with an empty second argument.
								StringBuilder s = new StringBuilder();
								RequestParams params = new RequestParams();

								s.append(this.activity.oldPhoneEdit.getText().toString());
								s.append("|");
								s.append(TTHApplication.userKey);
								s.append("|");
								s.append(this.activity.newPhoneEdit.getText().toString());
								s.append("|");
								s.append(ParamEncoder.encodePassword(this.activity.passwordEdit.getText().toString()));
								s.append("|");
								s.append(this.activity.codeEdit.getText().toString());

								params.addQueryStringParameter("info", ParamEncoder.encode(s.toString(), ""));
								Logger.debug("http://www.service.example/user/editephone");
								// The user agent is set on the shared httpUtils before each send.
								TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
								TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://www.service.example/user/editephone", params, new PhoneChangeCallback(this));
							}
						}
					}
				}
			}
		}
	}
}
