/*
 * Click listener that opens WeatherListActivity from the weather screen without finishing the
 * weather screen.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;

class WeatherLocationClickListener implements View.OnClickListener {

	final WeatherActivity activity;
	
	WeatherLocationClickListener(WeatherActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.getApplicationContext(), WeatherListActivity.class));
	}

}
