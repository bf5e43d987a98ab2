/*
 * Handles the cancel button of the delete-confirmation dialog built by DeleteClickListener,
 * closing that dialog and leaving the phone list unchanged.
 */
package com.minelor.adapter;

import android.app.AlertDialog;
import android.view.View;

/**
 * 取消删除点击事件监听器
 *
 */
 class CancelClickListener implements View.OnClickListener {

	final DeleteClickListener parentListener;
	final AlertDialog dialog;

	CancelClickListener(DeleteClickListener parentListener,AlertDialog dialog) {
		this.parentListener = parentListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
