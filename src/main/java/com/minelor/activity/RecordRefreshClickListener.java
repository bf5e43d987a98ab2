package com.minelor.activity;

import android.view.View;

class RecordRefreshClickListener implements View.OnClickListener {
	final RecordActivity activity;

	RecordRefreshClickListener(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.showLoading();
		this.activity.loadOrderPage(true);
	}
}
