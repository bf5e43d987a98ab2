package com.minelor.activity;

import android.view.View;

import com.minelor.util.Navigator;

class OrderAddCancelListener implements View.OnClickListener {

	final OrderSimpleAddActivity activity;
	
	OrderAddCancelListener(OrderSimpleAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Navigator.navigate(activity, 4);
		activity.finish();
	}
	
}
