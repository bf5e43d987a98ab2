/*
 * Opens InterestActivity when clicked, but only after TTHApplication.dynamicConfig has been
 * loaded; until then a click does nothing.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;

import com.minelor.app.TTHApplication;

class AccountOpenInterestListener implements View.OnClickListener {
	final AccountActivity activity;

	AccountOpenInterestListener(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (TTHApplication.dynamicConfig != null) {
			Intent intent = new Intent(this.activity.getApplicationContext(), InterestActivity.class);
			// REORDER_TO_FRONT brings an existing InterestActivity forward instead of stacking a
			// second copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			this.activity.startActivity(intent);
		}
	}
}
