/*
 * Click handler that moves the activity's pager to page 0, the first feedback page.
 */
package com.minelor.activity;

import android.view.View;

class FeedbackTabListener implements View.OnClickListener {

	final FeedBackActivity activity;
	
	FeedbackTabListener(FeedBackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.pager.setCurrentItem(0);
	}

}
