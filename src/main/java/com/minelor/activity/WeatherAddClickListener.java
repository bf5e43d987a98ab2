package com.minelor.activity;

import android.content.Intent;
import android.view.View;

class WeatherAddClickListener implements View.OnClickListener {

	final WeatherActivity activity;
	
	WeatherAddClickListener(WeatherActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.getApplicationContext(), WeatherListActivity.class));
	}

}
