package com.minelor.activity;

import android.view.View;

class ProfitDetailsTabOneClickListener implements View.OnClickListener {
	final ProfitDetailsActivity activity;

	ProfitDetailsTabOneClickListener(ProfitDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.activeLine.setVisibility(View.GONE);
		this.activity.inactiveLine.setVisibility(View.VISIBLE);
		this.activity.type = 0;
		v.setEnabled(false);
		this.activity.loadPage(true, this.activity.type);
	}
}
