/*
 * Share-sheet target that passes 4 to GoodsActivity.shareGoods through the parent's callback
 * chain, then cancels the sheet.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.view.View;

class ShareQqZoneClickListener implements View.OnClickListener {

	final ShareDialogClickListener parent;

	final AlertDialog dialog;

	ShareQqZoneClickListener(ShareDialogClickListener parent,
			AlertDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		parent.callback.submitter.activity.shareGoods(4);
		dialog.cancel();
	}

}
