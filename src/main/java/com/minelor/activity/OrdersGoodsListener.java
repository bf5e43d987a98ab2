/*
 * Click handler that opens GoodsActivity for the goods in the loaded order, passing its goods id
 * as the "goods_id" extra.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;

class OrdersGoodsListener implements View.OnClickListener {

	final OrdersActivity activity;
	
	OrdersGoodsListener(OrdersActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The order field stays null until OrdersLoadCallback fills it, so clicks made before a
		// successful load are ignored.
		if(activity.order != null) {
			Intent intent = new Intent(activity.getApplicationContext(), GoodsActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("goods_id", activity.order.getGoodsId());
			activity.startActivity(intent);
		}
	}
	
}
