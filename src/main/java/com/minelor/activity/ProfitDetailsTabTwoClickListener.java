package com.minelor.activity;

import android.view.View;

class ProfitDetailsTabTwoClickListener implements View.OnClickListener {
	final ProfitDetailsActivity activity;

	ProfitDetailsTabTwoClickListener(ProfitDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.activeLine.setVisibility(View.VISIBLE);
		this.activity.inactiveLine.setVisibility(View.GONE);
		this.activity.type = 1;
		v.setEnabled(false);
		this.activity.loadPage(true, this.activity.type);
	}
}
