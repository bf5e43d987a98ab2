/*
 * Click handler for the success dialog's show button. It opens RecordActivity, cancels the dialog
 * and then finishes the order screen through the callback's listener chain.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class OrderSuccessDialogListener implements View.OnClickListener {

	final OrderSubmitCallback2 callback;
	final AlertDialog dialog;
	
	OrderSuccessDialogListener(OrderSubmitCallback2 callback, AlertDialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(callback.listener.activity.getApplicationContext(), RecordActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		callback.listener.activity.startActivity(intent);
		dialog.cancel();
		callback.listener.activity.finish();
	}
	
}
