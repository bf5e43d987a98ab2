/*
 * Close button handler that finishes FeedBackActivity and returns to the previous screen.
 */
package com.minelor.activity;

import android.view.View;

class FeedbackCloseListener implements View.OnClickListener {

	final FeedBackActivity activity;
	
	FeedbackCloseListener(FeedBackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
