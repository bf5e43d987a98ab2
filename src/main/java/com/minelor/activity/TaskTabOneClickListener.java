package com.minelor.activity;

import android.view.View;

class TaskTabOneClickListener implements View.OnClickListener {
	final MinelorTaskActivity activity;

	TaskTabOneClickListener(MinelorTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.viewPager.setCurrentItem(0);
	}
}
