/*
 * Click handler that checks the phone field before asking PasswordActivity to request a code. An
 * empty field and a number shorter than 11 characters each get their own toast.
 */
package com.minelor.activity;

import android.view.View;

import com.minelor.huaping.R;
import com.minelor.util.ToastUtil;

class PasswordSendCodeListener implements View.OnClickListener {

	final PasswordActivity activity;
	
	PasswordSendCodeListener(PasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.phoneEdit.getText().toString().equals("")) {
			ToastUtil.show(activity.getApplicationContext(), "请填写手机号");
		} else if(activity.phoneEdit.getText().toString().length() < 11) {
			ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.phone_error));
		} else {
			activity.requestCode();
		}
	}

}
