package com.minelor.activity;

import com.minelor.huaping.R;

/**
 * Runs the once-per-second resend countdown on PhoneChangeActivity's code button. It reposts
 * itself on the activity handler until countdownSeconds reaches zero, then restores the button.
 */
class CountdownRunnable2 implements Runnable {
	final PhoneChangeActivity activity;

	CountdownRunnable2(PhoneChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Starting from 60, the first run shows 59; after sixty decrements the run that finds 0
		// resets the label and enables the button.
		if (this.activity.countdownSeconds != 0) {
			this.activity.countdownSeconds--;
			this.activity.codeButton.setText("请等待" + this.activity.countdownSeconds + "秒");
			this.activity.handler.postDelayed(this, 1000);
			return;
		}
		this.activity.codeButton.setText(R.string.code_re);
		this.activity.codeButton.setEnabled(true);
		this.activity.handler.removeCallbacks(this);
	}
}
