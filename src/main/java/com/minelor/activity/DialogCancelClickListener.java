package com.minelor.activity;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
	final ProfitItemClickListener parent;
	final AlertDialog dialog;

	DialogCancelClickListener(ProfitItemClickListener parent, AlertDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		this.dialog.cancel();
	}
}
