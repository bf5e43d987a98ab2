/*
 * Second registration step: takes phone and password from the intent, holds the code button
 * through a 60-second countdown, and submits the SMS code with an optional invite code and device
 * details. onCreate resets countdownSeconds, disables the code button and posts countdownTask at
 * once. requestSmsCode asks for a new code, and submitRegistration sends the registration. Each
 * goes through the shared httpUtils, and the reply goes to a callback that receives this activity.
 * While the activity is resumed, smsObserver, built with smsHandler, is registered on the SMS
 * provider; it is unregistered on pause.
 */
package com.minelor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.AppUtils;
import com.minelor.util.ParamEncoder;
import com.minelor.util.SmsObserver;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class Reg2Activity extends Activity {

	@ViewInject(R.id.title)
	TextView titleView;
	@ViewInject(R.id.phone_text)
	TextView phoneText;
	@ViewInject(R.id.code_btn)
	TextView codeButton;
	@ViewInject(R.id.code)
	EditText codeEdit;
	@ViewInject(R.id.invite_code)
	EditText inviteCodeEdit;
	@ViewInject(R.id.next)
	Button nextButton;
	@ViewInject(R.id.back)
	ImageView backButton;

	String phone;
	String password;

	/**
	 * Seconds left on the countdown; onCreate sets it back to 60 before posting countdownTask.
	 */
	int countdownSeconds = 60;
	Handler handler;
	Runnable countdownTask;
	private SmsObserver smsObserver;
	private final String messagePath = "regist/message";
	private final String registPath = "regist";
	/**
	 * Created at field initialization, before onCreate, so it already exists when initData passes
	 * it to SmsObserver.
	 */
	private Handler smsHandler = new RegisterMessageHandler(Reg2Activity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.reg2);
		ViewUtils.inject(this);
		// Must run before the postDelayed below, because it creates handler and countdownTask;
		// posting first would throw NullPointerException.
		initData();
		setClickListeners();
		countdownSeconds = 60;
		codeButton.setEnabled(false);
		handler.postDelayed(countdownTask, 0);
	}

	private void initData() {
		smsObserver = new SmsObserver(this, smsHandler);
		phone = this.getIntent().getStringExtra("phone");
		String text = phoneText.getText().toString();
		// The layout text carries a #phone placeholder that is replaced by the number. A missing
		// phone extra makes replace throw NullPointerException.
		phoneText.setText(text.replace("#phone", phone));

		password = this.getIntent().getStringExtra("password");
		titleView.setText(this.getString(R.string.reg));

		handler = new Handler();
		countdownTask = new CodeCountdownTask(this);
	}

	private void setClickListeners() {
		codeButton.setOnClickListener(new Reg2SendCodeClickListener(this));
		backButton.setOnClickListener(new CloseClickListener(this));
		nextButton.setOnClickListener(new Reg2SubmitClickListener(this));
	}

	final void submitRegistration() {
		// An empty code only shows a toast. Otherwise nextButton is disabled first, so further
		// taps send nothing while this request runs.
		if (codeEdit.getText().toString().equals("")) {
			ToastUtil.show(getApplicationContext(), "请填写验证码");
		} else {
			nextButton.setEnabled(false);

			TelephonyManager telephonyManager = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);

			String channel = "";
			String hash = "";
			// If the package lookup throws, channel and hash keep their initial values and the
			// request is still sent.
			try {
				ApplicationInfo appInfo = getPackageManager()
						.getApplicationInfo(this.getPackageName(),
								PackageManager.GET_META_DATA);
				// Signatures are read for the literal package name rather than getPackageName(),
				// and only the first signature's bytes are hashed.
				PackageInfo packageInfo = this
						.getPackageManager()
						.getPackageInfo("com.minelor.huaping",
								PackageManager.GET_SIGNATURES);
				channel = appInfo.metaData.getString("CHANNEL");
				hash = ParamEncoder.hash(packageInfo.signatures[0].toByteArray());
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			RequestParams params = new RequestParams();
			// Thirteen pipe-joined fields in fixed order: phone, encoded password, code, invite
			// code, device ID, MAC, channel, package name, signature hash, model, subscriber ID,
			// brand, version name. Reordering them changes what each position carries.
			StringBuilder info = new StringBuilder();
			info.append(phone);
			info.append("|");
			info.append(ParamEncoder.encodePassword(password));
			info.append("|");
			info.append(codeEdit.getText().toString());
			info.append("|");
			info.append(inviteCodeEdit.getText().toString());
			info.append("|");
			info.append(telephonyManager.getDeviceId()); //IMEI
			info.append("|");
			info.append(TTHApplication.macAddress);
			info.append("|");
			info.append(channel);
			info.append("|");
			info.append(this.getPackageName());
			info.append("|");
			info.append(hash);
			info.append("|");
			info.append(android.os.Build.MODEL);
			info.append("|");
			info.append(telephonyManager.getSubscriberId()); // IMSI
			info.append("|");
			info.append(android.os.Build.BRAND);
			info.append("|");
			info.append(AppUtils.getVersionName(this.getApplicationContext()));
			params.addQueryStringParameter("info",
					ParamEncoder
							.encode(info.toString(),
									""));
			
			Logger.log("http://www.service.example/"+registPath);

			TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
			TTHApplication.httpUtils.send(HttpMethod.GET,
					"http://www.service.example/" + registPath, params,
					new RegisterCallback(Reg2Activity.this));
		}
	}

	/**
	 * Disables and greys the button while the request is sent. The number is read again from the
	 * intent, and "" + turns a missing extra into the text "null" rather than a null reference.
	 */
	final void requestSmsCode() {
		codeButton.setEnabled(false);
		codeButton.setText("正在发送...");
		codeButton
				.setTextColor(Reg2Activity.this.getResources().getColor(
						R.color.text_grey));

		RequestParams params = new RequestParams();
		String info = "" + this.getIntent().getStringExtra("phone");
		params.addQueryStringParameter("info",
				ParamEncoder.encode(info, ""));
		TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
		TTHApplication.httpUtils.send(HttpMethod.GET,
				"http://www.service.example/" + messagePath, params,
				new CodeCallback(Reg2Activity.this));

	}

	@Override
	public void onResume() {
		super.onResume();
		// notifyForDescendants is true, so smsObserver is notified of changes under any sub-URI of
		// the SMS provider.
		Uri SMS_INBOX = Uri.parse("content://sms");
		getContentResolver().registerContentObserver(SMS_INBOX, true,
				smsObserver);

		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the registration in onResume, so the observer is only attached while the
		// activity is in the foreground.
		getContentResolver().unregisterContentObserver(smsObserver);

		MobclickAgent.onPause(this);
	}

}
