/*
 * Keeps the three invite tabs in step with the pager: when a page is selected, for example by
 * swiping, the matching tab button is clicked in code. Positions outside 0 to 2 are ignored.
 */
package com.minelor.activity;

import android.support.v4.view.ViewPager;

class InvitePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	private final InviteActivity activity;

	InvitePageChangeListener(InviteActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			// performClick runs the tab's click listener, which sets the pager to the page it
			// already shows.
			activity.tab1Button.performClick();
			break;
		case 1:
			activity.tab2Button.performClick();
			break;
		case 2:
			activity.tab3Button.performClick();
			break;
		}
	}

}
