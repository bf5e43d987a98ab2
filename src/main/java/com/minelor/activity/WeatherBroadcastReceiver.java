/*
 * Broadcast receiver for the weather screen that handles two actions: "action_weather" redraws the
 * weather when its "id" extra equals the current location id, and "unlock" sets the activity's
 * screenUnlocked flag.
 */
package com.minelor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WeatherBroadcastReceiver extends BroadcastReceiver {

	final WeatherActivity activity;
	
	WeatherBroadcastReceiver(WeatherActivity activity){
		super();
		this.activity=activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if ("action_weather".equals(intent.getAction())) {
			// With no current location, weather broadcasts are ignored.
			if (activity.currentLocationId != null) {
				if (activity.currentLocationId.equals(intent.getExtras().getString("id"))) {
					activity.showWeather(activity.currentLocationId);
				}
			}
		}
		if("unlock".equals(intent.getAction())){
			activity.screenUnlocked=true;
		}
	}

}
