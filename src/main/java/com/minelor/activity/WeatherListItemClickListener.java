/*
 * In normal mode only, a tap on a location opens the weather screen with that location's id as
 * "current" and finishes this list; taps in edit mode do nothing.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class WeatherListItemClickListener implements AdapterView.OnItemClickListener {

	final WeatherListActivity activity;
	
	WeatherListItemClickListener(WeatherListActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(activity.adapter.getMode()==0){
			// Taps at positions at or beyond the location count are ignored, so get() cannot go
			// out of range.
			if(position<activity.adapter.getLocations().size()){
        	Intent intent = new Intent(activity, WeatherActivity.class);
            intent.putExtra("current", activity.adapter.getLocations().get(position).getLocationId());
            activity.startActivity(intent);
            activity.finish();
			}
		}
	}

}
