package com.minelor.activity;

import android.view.View;

class WeatherListRetryClickListener implements View.OnClickListener {

	final WeatherListActivity activity;
	
	WeatherListRetryClickListener(WeatherListActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.confirmExit();
	}

}
