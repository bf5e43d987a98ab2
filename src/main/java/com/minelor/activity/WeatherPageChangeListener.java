/*
 * Reacts when the weather pager settles on a page: it shows that location's name, makes it the
 * current location and schedules a weather refresh message on the activity's handler. Scroll
 * callbacks do nothing.
 */
package com.minelor.activity;

import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;

class WeatherPageChangeListener implements ViewPager.OnPageChangeListener {

	final WeatherActivity activity;
	
	WeatherPageChangeListener(WeatherActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		activity.locationCityText.setText(activity.locations.get(position).getLocationName());
		activity.currentLocationId=activity.locations.get(position).getLocationId();
		Message msg=activity.handler.obtainMessage();
		msg.what=0;
		msg.obj=activity.currentLocationId;
		// Clearing pending message 0 first means that after quick swipes only the last selected
		// page's message survives, delivered 1000 ms after that last selection.
		activity.handler.removeMessages(0);
		activity.handler.sendMessageDelayed(msg, 1000);
		// The location icon shows only for an entry whose getLocate() is 1.
		if(activity.locations.get(position).getLocate()==1){
			activity.locationIcon.setVisibility(View.VISIBLE);
		}else{
			activity.locationIcon.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

}
