/*
 * Runs the phone-number change screen, with fields for the old phone, new phone, code and
 * password, plus a send-code button and a submit button. requestCode sends the signed-in phone,
 * the user key and the new phone to the phone-message endpoint. An SMS content observer,
 * registered only while the screen is resumed, feeds PhoneChangeHandler. handler, countdownTask
 * and countdownSeconds form the countdown state that CountdownRunnable2 and the listeners share
 * through the activity reference they are given.
 */
package com.minelor.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.Logger;
import com.minelor.util.SmsObserver;
import com.umeng.analytics.MobclickAgent;

public class PhoneChangeActivity extends Activity {
	private final String changePhonePath = "user/editephone";
	private final String sendCodePath = "user/phonemessage";
	@ViewInject(R.id.title)
	TextView titleView;
	@ViewInject(R.id.code_btn)
	TextView codeButton;
	@ViewInject(R.id.back)
	ImageView backButton;
	@ViewInject(R.id.new_phone)
	EditText newPhoneEdit;
	@ViewInject(R.id.old_phone)
	EditText oldPhoneEdit;
	@ViewInject(R.id.code)
	EditText codeEdit;
	@ViewInject(R.id.password)
	EditText passwordEdit;
	@ViewInject(R.id.edit)
	Button submitButton;
	Handler handler;
	Runnable countdownTask;
	/**
	 * Countdown start in seconds.
	 */
	int countdownSeconds = 60;
	private SmsObserver smsObserver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_change);
		ViewUtils.inject(this);
		initViews();
		setupListeners();
	}

	private void setupListeners() {
		codeButton.setOnClickListener(new PhoneChangeSendCodeClickListener(this));
		backButton.setOnClickListener(new PhoneChangeBackClickListener(this));
		submitButton.setOnClickListener(new PhoneChangeSubmitClickListener(this));

	}

	/**
	 * Built at construction, before onCreate, so initViews can hand it to the SmsObserver.
	 */
	private Handler smsHandler = new PhoneChangeHandler(this);

	private void initViews() {
		smsObserver = new SmsObserver(this, smsHandler);
		titleView.setText(getString(R.string.phone_change_title));
		// Created on the main thread inside onCreate, so the countdown posts through the main
		// looper.
		handler = new Handler();
		countdownTask = new CountdownRunnable2(this);

	}

	final void requestCode() {
		// The button is disabled and greyed before the request so it cannot be tapped again while
		// the request is being sent.
		codeButton.setEnabled(false);
		codeButton.setText("正在发送...");
		codeButton.setTextColor(getResources().getColor(R.color.text_grey));
		RequestParams params = new RequestParams();
		StringBuilder json = new StringBuilder();
		// Example: the stored phone and key plus a new phone of 123 give phone|key|123. The third
		// field comes from newPhoneEdit as typed, not from the old-phone field.
		json.append(TTHApplication.phone).append("|");
		json.append(TTHApplication.userKey).append("|");
		json.append(newPhoneEdit.getText().toString());

		String paramAsJson = json.toString();
		params.addQueryStringParameter("info", com.minelor.util.ParamEncoder.encode(paramAsJson, ""));

		Logger.log("http://www.service.example/"+sendCodePath);

		Logger.log("http://www.service.example/"+sendCodePath);
		TTHApplication.httpUtils.configUserAgent(com.minelor.util.ParamEncoder.getUserAgent());

		TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://www.service.example/"+sendCodePath,
				params, new PhoneChangeSendCodeCallback(this));

	}

	@Override
	public void onResume() {
		super.onResume();
		// watch the SMS store only while the screen is visible
		Uri uri = Uri.parse("content://sms");
		getContentResolver().registerContentObserver(uri, true, smsObserver);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Unregistering mirrors the registration in onResume, so the ContentResolver stops calling
		// the observer once the screen pauses.
		getContentResolver().unregisterContentObserver(smsObserver);
		MobclickAgent.onPause(this);
	}

}
