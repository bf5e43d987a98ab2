package com.minelor.activity;

import android.view.View;

class FeedBackTabListener implements View.OnClickListener {

	final FeedBackActivity activity;

	FeedBackTabListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pager.setCurrentItem(1);
	}
}
