/*
 * Back button handler that finishes PasswordActivity and returns to the previous screen.
 */
package com.minelor.activity;

import android.view.View;

class PasswordBackListener implements View.OnClickListener {

	final PasswordActivity activity;
	
	PasswordBackListener(PasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
