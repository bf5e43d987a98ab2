/*
 * Click handler for the account screen that opens PhoneChangeActivity, bringing an existing
 * instance of it to the front of the task instead of stacking a new one.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;

class AccountPhoneChangeListener implements View.OnClickListener {

	final AccountActivity activity;
	
	AccountPhoneChangeListener(AccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), PhoneChangeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
	}
	
}
