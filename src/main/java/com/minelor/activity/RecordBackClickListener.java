package com.minelor.activity;

import android.view.View;

class RecordBackClickListener implements View.OnClickListener {
	final RecordActivity activity;

	RecordBackClickListener(RecordActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
