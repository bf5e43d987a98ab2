package com.minelor.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class TaskPagerAdapter extends FragmentStatePagerAdapter {
	final MinelorTaskActivity activity;

	TaskPagerAdapter(MinelorTaskActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	// pages are rebuilt on every data change
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Fragment getItem(int i) {
		// Elements are cast to Fragment, so the list must hold only Fragments.
		return (Fragment) this.activity.fragments.get(i);
	}

	/**
	 * The size is read on every call, and ViewPager expects the count to change only together with
	 * notifyDataSetChanged.
	 */
	@Override
	public int getCount() {
		return this.activity.fragments.size();
	}
}
