/*
 * Closes the TaskActivity it was built with when the view it is attached to is clicked.
 */
package com.minelor.activity;

import android.view.View;
import android.view.View.OnClickListener;

class TaskCloseListener implements OnClickListener {
	final TaskActivity activity ;
	
	TaskCloseListener(TaskActivity activity ) {
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		
	}
}
