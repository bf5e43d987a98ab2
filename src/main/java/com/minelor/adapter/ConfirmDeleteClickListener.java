/*
 * Deletes the phone at the listener's stored position once the user confirms in the dialog.
 */
package com.minelor.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.minelor.app.TTHApplication;

/**
 * 确定删除点击事件监听器
 * 
 */
 class ConfirmDeleteClickListener implements View.OnClickListener {

	final DeleteClickListener parentListener;
	final AlertDialog dialog;

	ConfirmDeleteClickListener(DeleteClickListener parentListener,AlertDialog dialog) {
		this.parentListener = parentListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The row is removed and the dialog closed only if TTHApplication.deletePhone reports
		// success; otherwise the dialog stays open and the list is unchanged.
		if (TTHApplication.deletePhone(parentListener.owner.phones.get(parentListener.position).getPhone())) {
			parentListener.owner.phones.remove(parentListener.position);
			parentListener.owner.notifyDataSetChanged();
			dialog.cancel();
		}
	}

}
