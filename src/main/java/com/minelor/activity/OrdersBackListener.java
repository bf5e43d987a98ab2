/*
 * Back button handler that finishes OrdersActivity and returns to the previous screen.
 */
package com.minelor.activity;

import android.view.View;

class OrdersBackListener implements View.OnClickListener {

	final OrdersActivity activity;
	
	OrdersBackListener(OrdersActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
