/*
 * Empties the search field on click; nothing else on the screen is reset here.
 */
package com.minelor.activity;

import android.view.View;

class ClearSearchListener implements View.OnClickListener {
	private final LocationManagerActivity activity;

	ClearSearchListener(LocationManagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.searchEdit.setText("");
	}

}
