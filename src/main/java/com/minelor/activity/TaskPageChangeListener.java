package com.minelor.activity;

import android.support.v4.view.ViewPager;

class TaskPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final MinelorTaskActivity activity;

	TaskPageChangeListener(MinelorTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
			case 0:
				this.activity.tab1Button.performClick();
				break;
			case 1:
				this.activity.tab2Button.performClick();
		}
	}

}
