package com.minelor.activity;

import android.view.View;

class PhoneChangeBackClickListener implements View.OnClickListener {
	final PhoneChangeActivity activity;

	PhoneChangeBackClickListener(PhoneChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
