/*
 * Closes the location manager screen on click, without changing the current city.
 */
package com.minelor.activity;

import android.view.View;

class LocationCloseListener implements View.OnClickListener {
	private final LocationManagerActivity activity;

	LocationCloseListener(LocationManagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
