/*
 * Rebuilds the city search results on every text change, filtering the hot-city list by the typed
 * text and switching between the default layout and the result list.
 */
package com.minelor.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.minelor.adapter.CitySearchAdapter;

class CitySearchWatcher implements TextWatcher {
	private final LocationManagerActivity activity;

	CitySearchWatcher(LocationManagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// A new adapter over the hot-city list replaces the stored one on each keystroke, before
		// its filter is run.
		activity.searchAdapter = new CitySearchAdapter(activity, activity.hotCities);
		activity.searchResultList.setAdapter(activity.searchAdapter);
		activity.searchResultList.setTextFilterEnabled(true);
		// Empty text, or no hot cities at all, shows the default layout instead of results.
		if (activity.hotCities.size() >= 1 && !TextUtils.isEmpty(s)) {
			activity.defaultLayout.setVisibility(View.GONE);
			activity.searchResultList.setVisibility(View.VISIBLE);
			activity.searchAdapter.getFilter().filter(s);
		} else {
			activity.defaultLayout.setVisibility(View.VISIBLE);
			activity.searchResultList.setVisibility(View.GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
