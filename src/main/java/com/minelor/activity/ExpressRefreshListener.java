/*
 * Click handler that requests the order tracking data again through the activity's loadExpress.
 */
package com.minelor.activity;

import android.view.View;

class ExpressRefreshListener implements View.OnClickListener {

	final ExpressActivity activity;
	
	ExpressRefreshListener(ExpressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.loadExpress();
	}
	
}
