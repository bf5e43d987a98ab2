/*
 * Toggles the weather list between normal mode 0 and editing mode 1. Entering edit allows dragging
 * and shows the save icon; leaving it turns dragging off, restores the edit icon, saves the
 * adapter's locations and deletes the stored setting keyed "wt" plus each id the adapter marked as
 * deleted.
 */
package com.minelor.activity;

import android.view.View;

import com.minelor.huaping.R;
import com.minelor.sql.Location;
import com.minelor.sql.Setting;

import java.util.Iterator;

class WeatherEditClickListener implements View.OnClickListener {

	final WeatherListActivity activity;
	
	WeatherEditClickListener(WeatherListActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		// mode 1: editing, mode 0: normal
		if(activity.adapter.getMode()==1){
			activity.adapter.setMode(0);
			activity.weatherGrid.setCanDrag(false);
			activity.editButton.setImageResource(R.mipmap.edit_icon);
			Location.addAll(activity.adapter.getLocations());
			if(activity.adapter.getDeletedIds().size()!=0){
				Iterator<String> it= activity.adapter.getDeletedIds().iterator();
				while(it.hasNext()){
					Setting.delete("wt" + it.next());
				}
			}
		}else{
			activity.adapter.setMode(1);
			activity.weatherGrid.setCanDrag(true);
			activity.editButton.setImageResource(R.mipmap.edit_save);
		}
	}

}
