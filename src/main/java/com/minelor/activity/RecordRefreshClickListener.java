package com.minelor.activity;

import android.view.View;

class RecordRefreshClickListener implements View.OnClickListener {
	final RecordActivity activity;

	RecordRefreshClickListener(RecordActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View view) {
		this.activity.showLoading();
		this.activity.loadOrderPage(true);
	}
}
