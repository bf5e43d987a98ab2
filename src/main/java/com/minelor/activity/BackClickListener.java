/*
 * Back button for AppActivity2; finishing the activity is all it does.
 */
package com.minelor.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final AppActivity2 activity;

	BackClickListener(AppActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
