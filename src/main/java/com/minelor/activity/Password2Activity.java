/*
 * Sets up a password entry screen with a title, new and repeated password fields, and a submit
 * view. The layout is set and the views injected before the back and submit views each get a
 * listener object holding the activity, through which the two fields are reachable.
 */
package com.minelor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.huaping.R;
import com.umeng.analytics.MobclickAgent;

public class Password2Activity extends Activity {
	private final String resetPwdPath = "user/resetpwd";
	@ViewInject(R.id.title)
	TextView titleView;
	/**
	 * Injected as a TextView, but it acts as the submit control once Password2SubmitListener is
	 * attached.
	 */
	@ViewInject(R.id.edit)
	TextView submitButton;
	@ViewInject(R.id.back)
	ImageView backButton;
	@ViewInject(R.id.new_password)
	EditText newPasswordEdit;
	@ViewInject(R.id.repeat_password)
	EditText repeatPasswordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.password2);
		ViewUtils.inject(this);
		initTitle();
		setupListeners();
	}

	private void initTitle() {
		titleView.setText(getString(R.string.password));
	}

	private void setupListeners() {

		backButton.setOnClickListener(new Password2BackListener(this));
		submitButton.setOnClickListener(new Password2SubmitListener(this));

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

}
