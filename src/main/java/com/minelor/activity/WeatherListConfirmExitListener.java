/*
 * Confirm handler of the exit dialog on the location list. It leaves edit mode and restores the
 * edit icon, saves the adapter's locations, removes cached weather for each deleted id, disables
 * dragging, then closes the dialog and finishes the activity.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.view.View;

import com.minelor.huaping.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minelor.sql.Location;
import com.minelor.sql.Setting;

import java.util.Iterator;

class WeatherListConfirmExitListener implements View.OnClickListener {

	final WeatherListActivity activity;
	final AlertDialog dialog;
	
	WeatherListConfirmExitListener(WeatherListActivity activity, AlertDialog dialog){
		this.activity=activity;
		this.dialog=dialog;
	}
	
	@Override
	public void onClick(View v) {
		activity.adapter.setMode(0);
		ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.edit_icon, activity.editButton);
		Location.addAll(activity.adapter.getLocations());
		if (activity.adapter.getDeletedIds().size() != 0) {
			Iterator<String> it = activity.adapter.getDeletedIds().iterator();
			while (it.hasNext()) {
				// The key "wt" plus the location id is the same one WeatherListQueryCallback uses
				// to cache a location's weather JSON.
				Setting.delete("wt" + it.next());
			}
		}
		activity.weatherGrid.setCanDrag(false);
		dialog.cancel();
		activity.finish();
	}

}
