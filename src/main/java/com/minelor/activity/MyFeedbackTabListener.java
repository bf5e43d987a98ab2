/*
 * Tab button on FeedBackActivity that shows the pager's second page, index 1.
 */
package com.minelor.activity;

import android.view.View;

class MyFeedbackTabListener implements View.OnClickListener {

	final FeedBackActivity activity;

	MyFeedbackTabListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pager.setCurrentItem(1);
	}
}
