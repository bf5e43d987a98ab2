/*
 * Confirms the typed city: it looks the name up in the city database, makes that city current, and
 * opens the weather screen for it.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;

import com.minelor.app.TTHApplication;
import com.minelor.model.CityInfo;
import com.minelor.sql.Location;

class CityConfirmListener implements View.OnClickListener {
	private final LocationManagerActivity activity;

	CityConfirmListener(LocationManagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Empty text, or a name the database can't match, does nothing and leaves this screen
		// open.
		if (activity.locationCityView.getText() != null
				&& !"".equals(activity.locationCityView.getText().toString())) {
			CityInfo info = TTHApplication.cityDb.findCity(activity.locationCityView.getText()
					.toString());
			if (info != null) {
				Location.changeCurrentCity(info);
				Intent intent = new Intent(activity.getApplicationContext(),
						WeatherActivity.class);
				// The city id goes under the "current" extra, and this screen is finished so back
				// doesn't return to it.
				intent.putExtra("current",
						info.getCityId());
				activity.startActivity(intent);
				activity.finish();
			}
		}
	}

}
