/*
 * Click listener that closes the weather screen by calling the activity's exit method.
 */
package com.minelor.activity;

import android.view.View;

class WeatherBackClickListener implements View.OnClickListener {

	final WeatherActivity activity;
	
	WeatherBackClickListener(WeatherActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.exit();
	}

}
