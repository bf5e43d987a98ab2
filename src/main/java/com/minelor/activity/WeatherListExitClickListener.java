/*
 * Cancels the given dialog, turns off dragging on the weather grid, then finishes the weather list
 * activity.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.view.View;

class WeatherListExitClickListener implements View.OnClickListener {

	final WeatherListActivity activity;
	final AlertDialog dialog;
	
	WeatherListExitClickListener(WeatherListActivity activity, AlertDialog dialog){
		this.activity=activity;
		this.dialog=dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.cancel();
		activity.weatherGrid.setCanDrag(false);
		activity.finish();
	}

}
