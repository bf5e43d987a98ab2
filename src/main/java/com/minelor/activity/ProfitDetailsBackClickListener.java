package com.minelor.activity;

import android.view.View;

class ProfitDetailsBackClickListener implements View.OnClickListener {
	final ProfitDetailsActivity activity;

	ProfitDetailsBackClickListener(ProfitDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
