package com.minelor.activity;

import android.view.View;

import com.minelor.huaping.R;
import com.minelor.util.ToastUtil;

class PhoneChangeSendCodeClickListener implements View.OnClickListener {
	final PhoneChangeActivity activity;

	PhoneChangeSendCodeClickListener(PhoneChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.newPhoneEdit.getText().toString().equals("")) {
			ToastUtil.show(this.activity.getApplicationContext(), "请填写新手机号");
		} else {
			// Only length is checked, so any input of 11 or more characters passes, digits or not.
			if (this.activity.newPhoneEdit.getText().toString().length() < 11) {
				ToastUtil.show(this.activity.getApplicationContext(), this.activity.getString(R.string.phone_error));
			} else {
				this.activity.requestCode();
			}
		}
	}
}
