/*
 * Starts the weather list activity from the weather screen, building the intent with the
 * application context.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;

class WeatherListOpenClickListener implements View.OnClickListener {

	final WeatherActivity activity;
	
	WeatherListOpenClickListener(WeatherActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.getApplicationContext(), WeatherListActivity.class));
	}

}
