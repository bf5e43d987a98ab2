/*
 * Close icon handler of the share sheet. It cancels the sheet without sharing and fires any cancel
 * listener on it.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.view.View;

class ShareDialogCloseListener implements View.OnClickListener {

	final ShareDialogClickListener parent;

	final AlertDialog dialog;

	ShareDialogCloseListener(ShareDialogClickListener parent,
			AlertDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
