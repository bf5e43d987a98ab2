/*
 * Back button handler that leaves the feedback screen by finishing FeedBackActivity.
 */
package com.minelor.activity;

import android.view.View;

class FeedbackBackListener implements View.OnClickListener {

	final FeedBackActivity activity;
	 
	FeedbackBackListener(FeedBackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
