/*
 * Closes the given dialog by cancelling it. Unlike dismiss, this also fires the dialog's
 * OnCancelListener, such as one that resets the quantity.
 */
package com.minelor.activity;

import android.app.Dialog;
import android.view.View;

class GoodsDialogCloseListener implements View.OnClickListener {

	final GoodsActivity activity;

	final Dialog dialog;

	GoodsDialogCloseListener(GoodsActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
