/*
 * Back button handler that finishes PasswordChangeActivity without sending any change.
 */
package com.minelor.activity;

import android.view.View;

class PasswordChangeBackListener implements View.OnClickListener {

	final PasswordChangeActivity activity;
	
	PasswordChangeBackListener(PasswordChangeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
