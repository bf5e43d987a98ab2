/*
 * When the dialog it listens to is cancelled, resets GoodsActivity's purchase quantity to 1 for
 * the next purchase.
 */
package com.minelor.activity;

import android.content.DialogInterface;

class GoodsQuantityResetListener implements DialogInterface.OnCancelListener {

	final GoodsActivity activity;

	GoodsQuantityResetListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.quantity = 1;
	}

}
