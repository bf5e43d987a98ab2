/*
 * After an order succeeds, opens OrdersActivity with the new orders_id and the goods type, then
 * closes the result dialog and GoodsActivity.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class OrderDetailClickListener implements View.OnClickListener {

	final OrderSubmitCallback callback;

	final int orderId;
	
	final AlertDialog dialog;

	OrderDetailClickListener(OrderSubmitCallback callback,
			int orderId, AlertDialog dialog) {
		this.callback = callback;
		this.orderId = orderId;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(
				callback.submitter.activity.getApplicationContext(),
				OrdersActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("orders_id", orderId);
		intent.putExtra("type", callback.submitter.activity.goods.getGoodsType());
		dialog.cancel();
		// finish() only marks GoodsActivity for removal, so the startActivity call that follows
		// still launches from it.
		callback.submitter.activity.finish();
		callback.submitter.activity.startActivity(intent);
	}

}
