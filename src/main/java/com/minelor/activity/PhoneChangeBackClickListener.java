package com.minelor.activity;

import android.view.View;

class PhoneChangeBackClickListener implements View.OnClickListener {
	final PhoneChangeActivity activity;

	PhoneChangeBackClickListener(PhoneChangeActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
