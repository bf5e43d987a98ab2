/*
 * Opens CertificationActivity, then cancels the given dialog. Because it uses cancel rather than
 * dismiss, any OnCancelListener registered on that dialog also runs.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class GoodsCertifyClickListener implements View.OnClickListener {

	final GoodsActivity activity;

	final AlertDialog dialog;

	GoodsCertifyClickListener(GoodsActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity,
				CertificationActivity.class));
		dialog.cancel();
	}
}
