/*
 * Click handler that asks OrdersActivity to request the order info again.
 */
package com.minelor.activity;

import android.view.View;

class OrdersRefreshListener implements View.OnClickListener {

	final OrdersActivity activity;

	OrdersRefreshListener(OrdersActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.requestOrderInfo();
	}
	
}
