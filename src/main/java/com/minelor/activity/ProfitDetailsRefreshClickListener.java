package com.minelor.activity;

import android.view.View;

class ProfitDetailsRefreshClickListener implements View.OnClickListener {
	final ProfitDetailsActivity activity;

	ProfitDetailsRefreshClickListener(ProfitDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.loadPage(true, this.activity.type);
	}
}
