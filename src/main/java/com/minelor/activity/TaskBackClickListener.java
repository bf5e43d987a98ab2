package com.minelor.activity;

import android.view.View;

class TaskBackClickListener implements View.OnClickListener {
	final MinelorTaskActivity activity;

	TaskBackClickListener(MinelorTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
