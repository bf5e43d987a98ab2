/*
 * Handles a tap on a city search result. A non-empty city name is looked up in the local city
 * database and, when found, saved as the location. The weather list then opens and this screen
 * finishes. An empty name or a failed lookup leaves the screen unchanged.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.minelor.app.TTHApplication;
import com.minelor.model.CityInfo;
import com.minelor.sql.Location;

class CitySearchItemListener implements AdapterView.OnItemClickListener {
	private final LocationManagerActivity activity;

	CitySearchItemListener(LocationManagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.searchAdapter.getCity(position).getCityName() != null
				&& !"".equals(activity.searchAdapter.getCity(position).getCityName())) {
			// Only the name is taken from the search row; the CityInfo that gets saved is the one
			// returned by the database lookup.
			CityInfo info = TTHApplication.cityDb.findCity(activity.searchAdapter
					.getCity(position).getCityName());
			if (info != null) {
				Location.saveOrUpdate(info);
				Intent intent = new Intent(activity,
						WeatherListActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}
		}
	}

}
