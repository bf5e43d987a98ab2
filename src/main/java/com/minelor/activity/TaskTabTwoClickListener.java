package com.minelor.activity;

import android.view.View;

class TaskTabTwoClickListener implements View.OnClickListener {
	final MinelorTaskActivity activity;

	TaskTabTwoClickListener(MinelorTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.viewPager.setCurrentItem(1);
	}
}
