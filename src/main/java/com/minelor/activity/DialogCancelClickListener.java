package com.minelor.activity;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
	final ProfitItemClickListener parent;
	final AlertDialog dialog;

	DialogCancelClickListener(ProfitItemClickListener l, AlertDialog dialog) {
		this.parent = l;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		this.dialog.cancel();
	}
}
