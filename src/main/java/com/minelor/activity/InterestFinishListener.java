/*
 * Closes the interest screen on click; neither selection list is saved here.
 */
package com.minelor.activity;

import android.view.View;

class InterestFinishListener implements View.OnClickListener {
	private final InterestActivity activity;

	InterestFinishListener(InterestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
