/*
 * Pager adapter that serves the activity's fragments list by position. The page count is that
 * list's size, so the list must be filled before the pager asks for pages.
 */
package com.minelor.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class FeedbackPagerAdapter extends FragmentStatePagerAdapter {

	final FeedBackActivity activity;
	
	FeedbackPagerAdapter(FeedBackActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}

}
