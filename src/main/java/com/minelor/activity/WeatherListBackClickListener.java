/*
 * Click listener for the location list's back button that calls the activity's confirmExit instead
 * of closing directly.
 */
package com.minelor.activity;

import android.view.View;

class WeatherListBackClickListener implements View.OnClickListener {

	final WeatherListActivity activity;
	
	WeatherListBackClickListener(WeatherListActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.confirmExit();
	}

}
