/*
 * Shows the cities that the last CityFilter run matched, listing each with its province and city
 * name. The complete list in allCities is only read by the filter; filteredCities is what the list
 * displays, and it starts empty, so nothing appears until a filter result arrives.
 */
package com.minelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.minelor.huaping.R;
import com.minelor.model.CityInfo;

import java.util.ArrayList;
import java.util.List;

public class CitySearchAdapter extends BaseAdapter implements Filterable {

	private Context context;
	List<CityInfo> allCities;
	List<CityInfo> filteredCities;
	private LayoutInflater inflater;

	public CitySearchAdapter(Context context, List<CityInfo> cities) {
		this.context = context;
		this.allCities = cities;
		this.filteredCities = new ArrayList<CityInfo>();
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return filteredCities.size();
	}

	@Override
	public Object getItem(int position) {
		return getCity(position);
	}

	public CityInfo getCity(int position) {
		return filteredCities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are recycled when convertView is given, but both text views are looked up again
			// on every call.
			convertView = inflater.inflate(R.layout.search_city_item, null);

		}
		TextView provinceTv = (TextView) convertView
				.findViewById(R.id.search_province);
		provinceTv.setText(filteredCities.get(position).getProvince());
		TextView cityTv = (TextView) convertView.findViewById(R.id.column_title);
		cityTv.setText(filteredCities.get(position).getCityName());
		return convertView;
	}

	@Override
	public Filter getFilter() {
		// Each call returns a new CityFilter bound to this adapter.
		return new CityFilter(this);
	}

}
