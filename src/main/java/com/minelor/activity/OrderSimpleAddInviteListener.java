/*
 * Click handler that calls Navigator.navigate with code 4 and then finishes the order screen.
 */
package com.minelor.activity;

import android.view.View;

import com.minelor.util.Navigator;

class OrderSimpleAddInviteListener implements View.OnClickListener {

	final OrderSimpleAddActivity activity;
	
	OrderSimpleAddInviteListener(OrderSimpleAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Navigator.navigate(activity, 4);
		activity.finish();
	}
	
}
