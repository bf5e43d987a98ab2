/*
 * Supplies InviteActivity's fragments list to the invite ViewPager, one page per fragment in list
 * order. Pages are read from the activity's list on each call rather than held by the adapter.
 */
package com.minelor.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class InvitePagerAdapter extends FragmentStatePagerAdapter {
	private final InviteActivity activity;

	InvitePagerAdapter(InviteActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}
	
	// Always report the page as gone so pages are rebuilt on notifyDataSetChanged
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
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
