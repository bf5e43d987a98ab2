package com.minelor.activity;

import android.content.Intent;
import android.view.View;

import com.minelor.app.TTHApplication;

class AccountOpenInterestListener implements View.OnClickListener {
	final AccountActivity activity;

	AccountOpenInterestListener(AccountActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		if (TTHApplication.dynamicConfig != null) {
			Intent intent2 = new Intent(this.activity.getApplicationContext(), InterestActivity.class);
			intent2.addFlags(131072);
			this.activity.startActivity(intent2);
		}
	}
}
