/*
 * Filters the adapter's full city list and hands the matches back to the adapter for display:
 * performFiltering builds the match list, and publishResults swaps it into the adapter's
 * filteredCities and notifies the list.
 */
package com.minelor.adapter;

import android.widget.Filter;

import com.minelor.model.CityInfo;

import java.util.ArrayList;

/**
 * City Filter
 *
 */
class CityFilter extends Filter {

	final CitySearchAdapter adapter;

	CityFilter(CitySearchAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		final ArrayList<CityInfo> adapterFilteredCities = (ArrayList<CityInfo>) results.values;
		adapter.filteredCities = adapterFilteredCities;
		if (results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		// The query is upper-cased before matching, and each field test is a case-sensitive
		// substring search anywhere in the value, not only at its start.
		String prefix = constraint.toString().toUpperCase();
		FilterResults results = new FilterResults();
		ArrayList<CityInfo> filteredCities = new ArrayList<CityInfo>();

		if (adapter.allCities == null || adapter.allCities.size() == 0) {
			results.values = filteredCities;
			results.count = filteredCities.size();
		} else {
			for (CityInfo city : adapter.allCities) {
				if (city.getPinyin().indexOf(prefix) > -1
						|| city.getInitials().indexOf(prefix) > -1
						|| city.getCityName().indexOf(prefix) > -1) {
					filteredCities.add(city);
				}
			}
			results.values = filteredCities;
			results.count = filteredCities.size();
		}

		return results;
	}

}
