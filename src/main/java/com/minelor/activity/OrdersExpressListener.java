/*
 * Click handler that opens ExpressActivity for the current order, passing the activity's orderId
 * and orderType as the "orders_id" and "type" extras.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;

class OrdersExpressListener implements View.OnClickListener {

	final OrdersActivity activity;
	
	OrdersExpressListener(OrdersActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), ExpressActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("orders_id", activity.orderId);
		intent.putExtra("type", activity.orderType);
		activity.startActivity(intent);
	}
	
}
