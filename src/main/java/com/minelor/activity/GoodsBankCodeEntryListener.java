/*
 * Opens BankCodeActivity from GoodsActivity on a click. An existing instance in the task is
 * reordered to the front rather than duplicated.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;

class GoodsBankCodeEntryListener implements View.OnClickListener {

	final GoodsActivity activity;

	GoodsBankCodeEntryListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.getApplicationContext(),
				BankCodeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
	}
}
