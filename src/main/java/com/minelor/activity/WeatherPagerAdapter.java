/*
 * Pager adapter whose count and fragments are read straight from the activity's pages list on
 * every call.
 */
package com.minelor.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

class WeatherPagerAdapter extends FragmentStatePagerAdapter {

	final WeatherActivity activity;
	
	WeatherPagerAdapter(WeatherActivity activity,FragmentManager fm){
		super(fm);
		this.activity=activity;
	}
	
	@Override
	public Fragment getItem(int position) {
		return activity.pages.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

	/**
	 * POSITION_NONE makes the pager treat every existing page as gone on notifyDataSetChanged, so
	 * all fragments are rebuilt after the pages list changes.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		return activity.pages.size();
	}

}
