/*
 * First registration step: collects phone and password, with a checkbox that toggles password
 * visibility and a link to the service agreement, and on submit asks the server for a verification
 * code. Each control gets its own listener class built with this activity. requestVerifyCode
 * disables nextButton, sends only the encoded phone as "info" to the message path, and hands phone
 * and password to RegSendCodeCallback.
 */
package com.minelor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.umeng.analytics.MobclickAgent;

public class RegActivity extends Activity {

	@ViewInject(R.id.title)
	TextView titleView;
	@ViewInject(R.id.phone)
	EditText phoneEdit;
	@ViewInject(R.id.password)
	EditText passwordEdit;
	@ViewInject(R.id.next)
	Button nextButton;
	@ViewInject(R.id.back)
	ImageView backButton;
	@ViewInject(R.id.xieyi)
	TextView agreementView;

	@ViewInject(R.id.pwd_show)
	CheckBox showPasswordCheck;
	@ViewInject(R.id.xieyi_check)
	CheckBox agreementCheck;

	private final String phonePath = "regist/phone";
	private final String messagePath = "regist/message";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.reg);
		ViewUtils.inject(this);
		initTitle();
		setListeners();
	}

	private void initTitle() {
		titleView.setText(this.getString(R.string.reg));
	}

	private void setListeners() {
		showPasswordCheck
				.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		agreementView.setOnClickListener(new ServiceAgreementClickListener(
				this));
		backButton.setOnClickListener(new RegCloseClickListener(this));
		nextButton.setOnClickListener(new RegSubmitClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * The password is not part of this request; it is only carried to the callback. nextButton is
	 * disabled first so a second tap cannot send another code request.
	 */
	final void requestVerifyCode(String phone,String password) {
		nextButton.setEnabled(false);

		RequestParams params = new RequestParams();
		StringBuilder info = new StringBuilder();
		info.append(phone);
		params.addQueryStringParameter("info",
				ParamEncoder.encode(info.toString(), ""));
		// Set on the shared httpUtils before sending, as every screen here does.
		TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());

		Logger.log("http://www.service.example/"+messagePath);
		TTHApplication.httpUtils.send(HttpMethod.GET,
				"http://www.service.example/" + messagePath, params,
				new RegSendCodeCallback(RegActivity.this, phone,password));
	}
}
