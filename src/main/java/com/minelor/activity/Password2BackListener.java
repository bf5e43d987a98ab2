/*
 * Back button handler that finishes Password2Activity without submitting anything.
 */
package com.minelor.activity;

import android.view.View;

class Password2BackListener implements View.OnClickListener {

	final Password2Activity activity;
	
	Password2BackListener(Password2Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
