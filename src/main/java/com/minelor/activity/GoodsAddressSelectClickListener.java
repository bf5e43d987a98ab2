/*
 * Opens AddressSelectActivity for a result from GoodsActivity. The chosen address comes back
 * through the activity's onActivityResult under request code 1.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;

class GoodsAddressSelectClickListener implements View.OnClickListener {

	final GoodsActivity activity;

	GoodsAddressSelectClickListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(),
				AddressSelectActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivityForResult(intent, 1);
	}

}
