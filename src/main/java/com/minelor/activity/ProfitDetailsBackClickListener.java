package com.minelor.activity;

import android.view.View;

class ProfitDetailsBackClickListener implements View.OnClickListener {
	final ProfitDetailsActivity activity;

	ProfitDetailsBackClickListener(ProfitDetailsActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
