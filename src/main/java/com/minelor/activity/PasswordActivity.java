/*
 * Drives an SMS-code verification step. requestCode sends the typed phone number to the message
 * endpoint and locks the code button. A content observer on the SMS store feeds a handler that
 * deals with incoming messages. handler, countdownTask and countdownSeconds hold a 60-second
 * countdown state that the listener and runnable objects share through the activity they receive.
 * The observer is registered in onResume and removed in onPause.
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

public class PasswordActivity extends Activity {
	private final String messagePath = "user/message";
	private final String checkMsgPath = "user/checkmsg";
	Handler handler;
	Runnable countdownTask;

	@ViewInject(R.id.title)
	TextView titleView;
	@ViewInject(R.id.code_btn)
	TextView codeButton;
	@ViewInject(R.id.back)
	ImageView backButton;
	@ViewInject(R.id.phone)
	EditText phoneEdit;
	@ViewInject(R.id.code)
	EditText codeEdit;
	@ViewInject(R.id.sure)
	Button sureButton;

	private SmsObserver smsObserver;

	/**
	 * Starting value of the countdown, in seconds.
	 */
	int countdownSeconds = 60;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.password);
		ViewUtils.inject(this);
		initViews();
		setupListeners();
	}

	private void initViews() {
		// smsHandler is a field initializer, so it has already been built at construction when
		// this runs inside onCreate, and the observer never receives null.
		smsObserver = new SmsObserver(this, smsHandler);
		titleView.setText(getString(R.string.password));
		// Created in onCreate on the main thread, so this Handler is bound to the main looper that
		// the countdown runnable will use.
		handler = new Handler();
		countdownTask = new PasswordCountdownTask(this);
	}

	private void setupListeners() {

		codeButton.setOnClickListener(new PasswordSendCodeListener(this));
		backButton.setOnClickListener(new PasswordBackListener(this));
		sureButton.setOnClickListener(new PasswordVerifyListener(this));

	}

	final void requestCode() {
		// Disabling the button before the request goes out stops repeated taps while it is being
		// sent.
		codeButton.setEnabled(false);
		codeButton.setText("正在发送...");
		codeButton.setTextColor(getResources().getColor(R.color.text_grey));

		RequestParams params = new RequestParams();
		StringBuilder json = new StringBuilder();
		// The info value here is only the phone number as typed, with no separator and no user
		// key.
		json.append(phoneEdit.getText().toString());

		String paramAsJson = json.toString();
		params.addQueryStringParameter("info", com.minelor.util.ParamEncoder.encode(paramAsJson, ""));

		Logger.log("http://www.service.example/"+messagePath);

		Logger.log("http://www.service.example/"+messagePath);
		TTHApplication.httpUtils.configUserAgent(com.minelor.util.ParamEncoder.getUserAgent());

		TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://www.service.example/"+messagePath,
				params, new PasswordSendCodeCallback(this));

	}

	private Handler smsHandler = new PasswordCodeHandler(this);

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
		getContentResolver().unregisterContentObserver(smsObserver);
		MobclickAgent.onPause(this);
	}

}
