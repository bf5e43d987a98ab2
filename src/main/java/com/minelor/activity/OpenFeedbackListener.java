/*
 * Opens the feedback screen from the about screen. REORDER_TO_FRONT brings an existing
 * FeedBackActivity forward instead of starting a second one.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;

class OpenFeedbackListener implements View.OnClickListener {

	final AboutActivity activity;
	
	OpenFeedbackListener(AboutActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent f = new Intent(activity.getApplicationContext(), FeedBackActivity.class);
		f.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(f);
	}

}
