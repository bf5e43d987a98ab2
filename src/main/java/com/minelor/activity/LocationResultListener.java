/*
 * Receives the address found by the location lookup, puts it in the city field, and stops the
 * shared location client after that one result.
 */
package com.minelor.activity;

import com.minelor.app.TTHApplication;
import com.minelor.callback.CityLocationListener.CityCallback;

class LocationResultListener implements CityCallback {
	private final LocationManagerActivity activity;

	LocationResultListener(LocationManagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCityReceived(String address) {
		activity.locationCityView.setText(address);
		TTHApplication.locationClient.stop();
	}

}
