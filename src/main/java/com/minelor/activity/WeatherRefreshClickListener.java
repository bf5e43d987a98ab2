package com.minelor.activity;

import android.view.View;

class WeatherRefreshClickListener implements View.OnClickListener {

	final WeatherActivity activity;
	
	WeatherRefreshClickListener(WeatherActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.exit();
	}

}
