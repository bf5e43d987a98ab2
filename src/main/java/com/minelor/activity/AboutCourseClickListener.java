/*
 * Opens YinDaoActivity when the attached view in AboutActivity is tapped. If an instance of that
 * activity already exists in the task, it is brought to the front instead of a new one being
 * stacked.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;

class AboutCourseClickListener implements View.OnClickListener {

	final AboutActivity activity;

	AboutCourseClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(),
				YinDaoActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
	}

}
