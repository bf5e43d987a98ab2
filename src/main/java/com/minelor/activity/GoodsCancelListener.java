/*
 * Cancel listener for a GoodsActivity dialog. Its onCancel does nothing, so cancelling leaves
 * activity state untouched.
 */
package com.minelor.activity;

import android.content.DialogInterface;

class GoodsCancelListener implements DialogInterface.OnCancelListener {

	final GoodsActivity activity;

	GoodsCancelListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}
}
