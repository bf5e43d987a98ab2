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
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if (activity.searchAdapter.getCity(arg2).getCityName() != null
				&& !"".equals(activity.searchAdapter.getCity(arg2).getCityName())) {
			CityInfo info = TTHApplication.cityDb.findCity(activity.searchAdapter
					.getCity(arg2).getCityName());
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
