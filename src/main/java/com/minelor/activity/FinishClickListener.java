package com.minelor.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	private final GoodsActivity activity;

	FinishClickListener(GoodsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
