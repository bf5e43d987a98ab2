/*
 * Sets up the change-password screen with a title and fields for the old, new and repeated
 * password. After the layout is set and the views are injected, the back and submit buttons each
 * get a listener object that receives the activity. changePwdPath holds a path segment for the
 * service.
 */
package com.minelor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.huaping.R;
import com.umeng.analytics.MobclickAgent;

public class PasswordChangeActivity extends Activity {
	private final String changePwdPath = "user/edditpwd";
	@ViewInject(R.id.title)
	TextView titleView;
	@ViewInject(R.id.old_password)
	EditText oldPasswordEdit;
	@ViewInject(R.id.new_password)
	EditText newPasswordEdit;
	@ViewInject(R.id.repeat_password)
	EditText repeatPasswordEdit;
	@ViewInject(R.id.edit)
	Button submitButton;
	@ViewInject(R.id.back)
	ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.password_change);
		ViewUtils.inject(this);
		initTitle();
		setupListeners();
	}

	private void setupListeners() {

		backButton.setOnClickListener(new PasswordChangeBackListener(this));
		// The submit listener holds the activity, so it can reach the old, new and repeated
		// password fields through it.
		submitButton.setOnClickListener(new PasswordChangeClickListener(this));
	}

	private void initTitle() {
		titleView.setText(getString(R.string.password_change));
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
