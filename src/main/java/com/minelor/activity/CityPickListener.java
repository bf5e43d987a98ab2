/*
 * Handles a tap in the hot-city list. The chosen entry's city name and id are copied into a
 * CityInfo and saved as the location. The weather list screen is then opened and this screen
 * finishes.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.minelor.model.CityInfo;
import com.minelor.sql.Location;

class CityPickListener implements AdapterView.OnItemClickListener {
	private final LocationManagerActivity activity;

	CityPickListener(LocationManagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		CityInfo city = new CityInfo();
		// The position indexes hotCityList directly, so the adapter must show that list in the
		// same order.
		city.setCityName(activity.hotCityList.get(position).getCity());
		city.setCityId(activity.hotCityList.get(position).getId());
		Location.saveOrUpdate(city);
		Intent intent = new Intent(activity,
				WeatherListActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
