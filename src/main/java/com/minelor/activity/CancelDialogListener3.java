/*
 * When the dialog is cancelled, turns the owner's activity exit button back on so it can be
 * pressed again.
 */
package com.minelor.activity;

import android.content.DialogInterface;

class CancelDialogListener3 implements DialogInterface.OnCancelListener {

	final AccountExitClickListener owner;
	
	CancelDialogListener3(AccountExitClickListener owner){
		this.owner=owner;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		owner.activity.exitButton.setEnabled(true);
	}

}
