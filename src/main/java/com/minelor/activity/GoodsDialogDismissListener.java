/*
 * Closes the given AlertDialog by cancelling it. Any OnCancelListener attached to that dialog
 * therefore runs as well as the dismissal.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.view.View;

class GoodsDialogDismissListener implements View.OnClickListener {

	final GoodsActivity activity;

	final AlertDialog dialog;

	GoodsDialogDismissListener(GoodsActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
