/*
 * Runnable that counts the resend button down once a second. It reposts itself on the activity's
 * handler until countdownSeconds reaches 0, then restores the button text and re-enables it.
 */
package com.minelor.activity;

import com.minelor.huaping.R;

class PasswordCountdownTask implements Runnable {

	final PasswordActivity activity;
	
	PasswordCountdownTask(PasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if(activity.countdownSeconds != 0) {
			activity.countdownSeconds --;
			activity.codeButton.setText("请等待" + activity.countdownSeconds + "秒");
			activity.handler.postDelayed(this, 1000);
		} else {
			activity.codeButton.setText(R.string.code_re);
			activity.codeButton.setEnabled(true);
			activity.handler.removeCallbacks(this);
		}
	}
	
}
