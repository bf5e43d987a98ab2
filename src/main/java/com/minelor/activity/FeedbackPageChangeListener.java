/*
 * Keeps the tab buttons in step with swipes. Selecting page 0 or 1 performs a click on the
 * matching tab, and any other page does nothing.
 */
package com.minelor.activity;

import android.support.v4.view.ViewPager;

class FeedbackPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	final FeedBackActivity activity;
	
	FeedbackPageChangeListener(FeedBackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			activity.feedbackTab.performClick();
			break;
		case 1:
			activity.myFeedbackTab.performClick();
			break;
		}
	}

}
