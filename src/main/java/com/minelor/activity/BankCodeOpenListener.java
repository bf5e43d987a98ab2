/*
 * Starts BankCodeActivity from GoodsActivity on a click. REORDER_TO_FRONT brings an existing
 * BankCodeActivity forward in the task rather than stacking a new one.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;

class BankCodeOpenListener implements View.OnClickListener {

	final GoodsActivity activity;

	BankCodeOpenListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(),
				BankCodeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
	}

}
