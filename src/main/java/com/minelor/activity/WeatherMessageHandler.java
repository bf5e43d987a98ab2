/*
 * Handles messages on the thread it was created on: a what-0 message whose obj, as a string,
 * equals the current location id redraws that location's weather; a null obj, null current id or
 * other what is ignored.
 */
package com.minelor.activity;

import android.os.Handler;
import android.os.Message;

class WeatherMessageHandler extends Handler {

	final WeatherActivity activity;
	
	WeatherMessageHandler(WeatherActivity activity){
		super();
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			if(msg.obj!=null){
				if(activity.currentLocationId!=null){
					if (activity.currentLocationId.equals(String.valueOf(msg.obj))) {
						activity.showWeather(activity.currentLocationId);
					}
				}
			}
			break;
		}
	}
}
