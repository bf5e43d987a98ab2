/*
 * Handler that fills the code field on PasswordActivity when a MSG_SMS_CODE message arrives, with
 * its obj carrying the code string; other message types are ignored.
 */
package com.minelor.activity;

import android.os.Handler;
import android.os.Message;

import com.minelor.util.SmsObserver;

class PasswordCodeHandler extends Handler {

	final PasswordActivity activity;
	
	PasswordCodeHandler(PasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == SmsObserver.MSG_SMS_CODE) {
			String code = (String) msg.obj;
			activity.codeEdit.setText(code);
		}
	}
	
}
