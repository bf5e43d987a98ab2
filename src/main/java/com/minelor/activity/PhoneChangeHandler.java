package com.minelor.activity;

import android.os.Handler;
import android.os.Message;

import com.minelor.util.SmsObserver;

class PhoneChangeHandler extends Handler {
	final PhoneChangeActivity activity;

	PhoneChangeHandler(PhoneChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == SmsObserver.MSG_SMS_CODE) {
			String code = (String) msg.obj;
			this.activity.codeEdit.setText(code);
		}
	}
}
