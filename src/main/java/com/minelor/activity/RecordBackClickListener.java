package com.minelor.activity;

import android.view.View;

class RecordBackClickListener implements View.OnClickListener {
	final RecordActivity activity;

	RecordBackClickListener(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
